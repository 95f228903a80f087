/*
 * Drives the start, pause and stop buttons around a shared Handshake worker, and each of the three
 * methods is synchronized so button changes from different threads don't interleave.
 * togglePauseResume toggles the worker and swaps the pause label, while stop and reset toggle the
 * worker only when its ready flag is set and put the buttons back to start-enabled.
 */
package allelor.application;

import java.util.ResourceBundle;

import javax.swing.JButton;

import allelor.api.Workspace;

/**
 * Keeps the start, pause and stop buttons in step with the worker's state.
 */
public class ProgressControls {
   Workspace owner;
   protected ResourceBundle messages;
   Handshake worker;

   JButton startButton;
   JButton pauseButton;
   JButton stopButton;

   public ProgressControls(Workspace owner, ResourceBundle messages, Handshake worker, JButton startButton, JButton pauseButton, JButton stopButton) {
      this.owner = owner;
      this.messages = messages;
      this.worker = worker;

      this.startButton = startButton;
      this.pauseButton = pauseButton;
      this.stopButton = stopButton;
   }

   synchronized void togglePauseResume() {
      pauseButton.setEnabled(false);
      // The label is read before toggling, and it alone picks the new text: pause text becomes
      // continue, continue becomes pause, and any other label is left as it is.
      String pause = pauseButton.getText();

      worker.toggle();

      if (pause.equals(messages.getString("pauseButtonText"))) {
         pauseButton.setText(messages.getString("continueButtonText"));
      }
      else if (pause.equals(messages.getString("continueButtonText"))) {
         pauseButton.setText(messages.getString("pauseButtonText"));
      }

      startButton.setEnabled(false);
      stopButton.setEnabled(true);
      pauseButton.setEnabled(true);
      pauseButton.requestFocusInWindow();
   }

   synchronized void stop() {
      // Only stop clears the owner's busy flag; reset leaves it as it was.
      owner.setBusy(false);
      if (worker.ready)
         worker.toggle();

      pauseButton.setText(messages.getString("pauseButtonText"));
      pauseButton.setEnabled(false);
      stopButton.setEnabled(false);
      startButton.setEnabled(true);
   }

   synchronized void reset() {
      if (worker.ready)
         worker.toggle();

      pauseButton.setText(messages.getString("pauseButtonText"));
      pauseButton.setEnabled(false);
      stopButton.setEnabled(false);
      startButton.setEnabled(true);

   }

}// end of class ProgressControls
