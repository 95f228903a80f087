/*
 * Looks up /img/<suffix>.gif icons as the extension-based view does, but only for files the given
 * filter accepts. Directories and rejected files get no icon.
 */
package allelor.swing;

import java.io.File;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileView;

public class FilteredFileView extends FileView {

	private FileFilter theFilter;
	private ImageIcon theIcon;

	public FilteredFileView(FileFilter theFilter) {
		this.theFilter = theFilter;
	}

	public Icon getIcon(File f) {
		if (!f.isDirectory() && theFilter.accept(f)) {
			String name = f.getName().toLowerCase();
			int i = name.lastIndexOf('.');
			String suffix = name.substring(i + 1);
			URL url = this.getClass().getResource(new StringBuffer("/img/").append(suffix).append(".gif").toString());
			if (url == null)
				return null;
			else {
				// theIcon holds the icon loaded most recently, and each call loads a new
				// ImageIcon.
				theIcon = new ImageIcon(url);
				return theIcon;
			}
		} else
			return null;
	}

}
