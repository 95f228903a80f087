/*
 * A file chooser filter that accepts directories and any file whose lowercased name ends with one
 * of the registered extensions.
 */
package allelor.swing;

import java.io.File;
import java.util.ArrayList;

import javax.swing.filechooser.FileFilter;

public class ExtensionFilter extends FileFilter {

	private String description = "";
	private ArrayList extensions = new ArrayList();

	public void addExtension(String extension) {
		// Extensions are stored lowercased with a leading dot, so "TXT" becomes ".txt", which
		// matches "notes.Txt" but not "notestxt".
		if (!extension.startsWith("."))
			extension = new StringBuffer(".").append(extension).toString();
		extensions.add(extension.toLowerCase());
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}

		String s = f.getName().toLowerCase();
		for (int i = 0; i < extensions.size(); i++)
			if (s.endsWith((String) extensions.get(i)))
				return true;
		return false;
	}
}
