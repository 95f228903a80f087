/*
 * Builds an AgreementDialog for the given file on a low-priority thread, centers it over the owner
 * frame and shows it modally.
 */
package allelor.application;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JFrame;

import allelor.api.Workspace;

public class AgreementDialogThread extends Thread {
   File file;
   Workspace owner;
   ResourceBundle messages;

   AgreementDialogThread(File file, Workspace owner, ResourceBundle messages) {
      this.file = file;
      this.owner = owner;
      this.messages = messages;
      setPriority(Thread.MIN_PRIORITY);
   }

   public void run() {
      AgreementDialog dialog = new AgreementDialog(owner, messages, file);
      Dimension preferredsize = dialog.getPreferredSize();
      Dimension osize = ((JFrame) owner).getSize();
      Point lpoint = ((JFrame) owner).getLocation();
      // The dialog's left edge is the owner's x plus half the width difference: an 800-wide owner
      // at x=100 and a 400-wide dialog give x=300. The owner must be a JFrame, or the casts throw.
      dialog.setLocation((osize.width - preferredsize.width) / 2 + lpoint.x, (osize.height - preferredsize.height) / 2 + lpoint.y);
      dialog.setModal(true);
      dialog.pack();
      dialog.show();
   }
}// end of class AgreementDialogThread
