package allelor.html;

import java.io.File;

/**
 * Marks the companion folder of a saved web page, which is handled together with its page.
 */
public class PathFilter {

	/**
	 * True for a folder named "page_files" or "page.files" that stands beside "page.htm" or
	 * "page.html".
	 */
	public boolean isExcluded(String folderPath) {
		File folder = new File(folderPath);
		String name = folder.getName();
		if (name.length() <= 6 || !(name.endsWith("_files") || name.endsWith(".files")))
			return false;
		String page = name.substring(0, name.length() - 6);
		File parent = folder.getAbsoluteFile().getParentFile();
		return new File(parent, page + ".htm").isFile() || new File(parent, page + ".html").isFile();
	}
}
