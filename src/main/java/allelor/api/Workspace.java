package allelor.api;

import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 * A state or a collection of data which is operated on.
 */
public interface Workspace {

	public ResourceBundle getResourceBundle();

	public void setBusy(boolean state);

	/**
	 * Return a scale multiplier for the workspace.
	 */
	public float getScale();

	public Thread createThread(char[] stipulator);

	/**
	 * Used to indicate that the workspace is ready.
	 */
	public boolean isReady();

	/**
	 * Return the name of the workspace.
	 */
	public String getName();

	public void reset();

	/**
	 * Hashtable rejects null keys and values, so neither can be stored here.
	 */
	public Hashtable getProperties();

}
