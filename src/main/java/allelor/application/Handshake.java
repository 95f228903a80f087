package allelor.application;

/**
 * Simple handshake between two threads.
 * awaitClear() waits while ready is set, until another thread calls toggle()
 * to notify it.
 */
public class Handshake {
	boolean ready = false;

	synchronized void awaitClear() throws InterruptedException {
		if(ready)
			wait();
	}

	/**
	 * Alternates between two states: it either sets ready, or clears it and wakes one thread
	 * waiting in awaitClear.
	 */
	synchronized void toggle() {
		if(ready) {
			ready = false;
			notify();
		} else {
			ready = true;
		}
	}
}
