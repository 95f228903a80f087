/*
 * Opens a URL in a web browser, choosing how from the os.name property. Windows uses the rundll32
 * URL handler, Mac OS uses the FileManager class looked up by reflection, and other systems use
 * the first browser in a fixed list that `which` can locate. Failures are shown to the user in an
 * error dialog instead of being thrown.
 */
package allelor.html;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JOptionPane;

public class BrowserLauncher {

	static String osName = System.getProperty("os.name");
	static String browsers[] = { "firefox", "netscape", "mozilla", "opera", "konqueror", "epiphany"};
	static Runtime runtime = Runtime.getRuntime();

	public static void openUrl(String url) {
		if (osName.startsWith("Windows")) {
			try {
				runtime.exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", url});
			} catch (IOException e) {
				showError(e);
			}

		} else if (osName.startsWith("Mac OS")) {

			Class fileMgr = null;
			try {
				fileMgr = Class.forName("com.apple.eio.FileManager");
			} catch (ClassNotFoundException e) {
				showError(e);
			}

			Method openURL = null;
			try {
				openURL = fileMgr.getDeclaredMethod("openURL", new Class[] {String.class});
			} catch (SecurityException e) {
				showError(e);
			} catch (NoSuchMethodException e) {
				showError(e);
			}

			try {
				// openURL is static, so the invoke call needs no target object.
				openURL.invoke(null, new Object[] {url});
			} catch (InvocationTargetException e) {
				showError(e);
			} catch (IllegalArgumentException e) {
				showError(e);
			} catch (IllegalAccessException e) {
				showError(e);
			}

		} else {

			String browser = null;

			// Browsers are probed in list order, and the loop stops at the first one whose `which`
			// exits with 0. A probe that cannot start is reported and skipped.
			for (int count = 0, len = browsers.length; count < len && browser == null; count++) {
				Process process = null;
				try {
					process = runtime.exec(new String[] {"which", browsers[count]});
				} catch (IOException e) {
					showError(e);
					continue;
				}
				try {
					if (process.waitFor() == 0)
						browser = browsers[count];
				} catch (InterruptedException e) {
					showError(e);
				}
			}

			if (browser == null)
				JOptionPane.showMessageDialog(null, "Cann't find browser!", "Error", JOptionPane.ERROR_MESSAGE);
			else
				try {
					runtime.exec(new String[] {browser, url});
				} catch (IOException e) {
					showError(e);
				}
		}

	}

	private static void showError(Exception e) {
		JOptionPane.showMessageDialog(null, e.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
	}

}
