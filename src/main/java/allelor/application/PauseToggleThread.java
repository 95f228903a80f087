/*
 * Runs the task's pause/resume toggle once on its own lower-priority thread.
 */
package allelor.application;

public class PauseToggleThread extends Thread {
	ProgressControls task;
	PauseToggleThread(ProgressControls task) {
		this.task = task;
		setPriority(Thread.NORM_PRIORITY - 2);
	}

	public void run() {
		task.togglePauseResume();
	}
}
