/*
 * Gives each file that is not a directory the icon at classpath resource /img/<suffix>.gif, or no
 * icon if that resource is absent.
 */
package allelor.swing;

import java.io.File;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileView;

public class ExtensionFileView extends FileView {
	public Icon getIcon(File f) {
		if (!f.isDirectory()) {
			String name = f.getName().toLowerCase();
			// With no dot, i is -1, so the whole lowercased name becomes the suffix: "readme"
			// looks up /img/readme.gif.
			int i = name.lastIndexOf('.');
			String suffix = name.substring(i + 1);
			URL url = this.getClass().getResource(new StringBuffer("/img/").append(suffix).append(".gif").toString());
			if (url == null)
				return null;
			else
				return new ImageIcon(url);
		} else
			return null;
	}
}
