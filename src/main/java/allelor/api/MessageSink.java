package allelor.api;

/**
 * Receives string messages.
 */
public interface MessageSink {
	/**
	 * Handle a message.
	 *
	 * @param cmd the command string sent.
	 */
	public void onMessage(String cmd);
}
