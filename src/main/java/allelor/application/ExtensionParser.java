package allelor.application;

import java.io.File;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ExtensionParser extends RuleParser {

	public ExtensionParser(FileSorterFrame mainWindow) {
		super(mainWindow);
	}

	/**
	 * Returns "ok", or the message of the first bad element, and stops there. Entries added before
	 * the error stay in the list. Children other than extension and names starting with "dir",
	 * such as text nodes, are skipped.
	 */
	public String parseElement(Element elem, ArrayList list, String path, String file, int priorityMin) {
		NodeList childNodes = elem.getChildNodes();
		int len = childNodes.getLength();
		for (int i = 0; i < len; i++) {
			Node node = childNodes.item(i);
			final String name = node.getNodeName();
			if (name.equals("extension")) {
				// find a extension element, get this element's attribute
				Element extensionElement = (Element) node;
				String value = extensionElement.getAttribute("value");
				// One leading dot is dropped, so ".txt" and "txt" give the same entry. A lone "."
				// becomes empty and is rejected below.
				if (value.length() > 0 && value.charAt(0) == '.') {
					value = value.substring(1);
				}
				if (value.length() == 0) {
					return messages.getString("extensionElementAttributesRequiredText");
				}
				list.add(new ExtensionEntry(path, value, file));
			} else if (name.startsWith("dir")) {
				// find a dir element, recursively parse it
				Element dirElement = (Element) node;
				// Any element whose name starts with "dir" is treated as a directory, not only
				// "dir" itself.
				String dir = dirElement.getAttribute("value");
				String targetDir = dirElement.getAttribute("targetDir");
				if (dir.length() == 0) {
					return messages.getString("dirElementAttributesRequiredText");
				}
				// By default a dir nests under the parent path. A targetDir replaces the parent
				// path instead. It must start with / or \, or have a colon as its second
				// character, as in "C:".
				String currentPath = path + dir + File.separator;
				// If Element has targetDir attribute.change the default target path
				if (targetDir.length() != 0) {
					// check targetDir path is absolute path
					if (targetDir.charAt(0) != '/' && targetDir.charAt(0) != '\\'
							&& (targetDir.length() < 2 || targetDir.charAt(1) != ':')) {
						return messages.getString("dirElementTargetDirSetErrorText") + dir;
					}
					if(!targetDir.endsWith(File.separator)) {
						targetDir += File.separator;
					}
					currentPath = targetDir + dir + File.separator;
				}
				String returnContent = parseElement(dirElement, list, currentPath, file, priorityMin);
				if (!"ok".equals(returnContent)) {
					return returnContent;
				}
			}
		}
		return "ok";
	}

	/**
	 * Extension rules need no further checking.
	 *
	 * @param list A list record matched element
	 * @return if return value is true, continue next step. More information, consult loadRules in RuleParser
	 */
	public boolean validate(ArrayList list) {
		return true;
	}


	public class ExtensionEntry extends RuleEntry {
		public ExtensionEntry(String layer, String value, String file) {
			// The key is the lowercased extension, so "JPG" and "jpg" share a key.
			super(value, value.toLowerCase(), layer, file, "");
		}

		/**
		 * The measure is the extension's length, e.g. "jpeg" gives 4.
		 */
		public double getValue() {
			return value.length();
		}
	}
}
