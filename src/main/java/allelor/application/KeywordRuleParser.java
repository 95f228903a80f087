package allelor.application;

import java.io.File;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parse in keyword rules with their priorities
 */
public class KeywordRuleParser extends RuleParser {

	public KeywordRuleParser(FileSorterFrame mainWindow) {
		super(mainWindow);
	}
	
	/**
	 * parse elements recursively
	 * the layer of each element is the path of the dir elements it is nested in
	 *
	 * @param elem an element of document
	 * @param list a list to store keyword entries
	 * @param path path contains the elements which have been reviewed
	 * @param file file name
	 * @param priorityMin what element can be added to list, only priority is equal or bigger than priorityMin
	 * @return return a diagnoses: what will be the next step
	 */
	public String parseElement(Element elem, ArrayList list, String path, String file, int priorityMin) {
		NodeList childNodes = elem.getChildNodes();
		int len = childNodes.getLength();
		for (int i = 0; i < len; i++) {
			Node node = childNodes.item(i);
			String name = node.getNodeName();
			if (name.equals("keyword")) {
				// find a keyword element, get this element's attribute
				Element keywordElement = (Element) node;
				String value = keywordElement.getAttribute("value");
				String priorityString = keywordElement.getAttribute("priority");
				if (value.length() == 0 || priorityString.length() == 0) {
					return messages.getString("keywordElementAttributesRequiredText");
				}
				// Entries below priorityMin are dropped without a message. Integer.MIN_VALUE keeps
				// all of them.
				int priority = Integer.parseInt(priorityString);
				if (priority >= priorityMin) {
					list.add(new KeywordEntry(path, value, priority, file));
				}
			} else if (name.startsWith("dir")) {
				// find a dir element, recursively parse it
				Element dirElement = (Element) node;
				// Obtain the value of the attribute
				String dir = dirElement.getAttribute("value");
				// Any element whose name starts with "dir" is treated as a directory.
				String targetDir = dirElement.getAttribute("targetDir");
				if (dir.length() == 0) {
					return messages.getString("dirElementAttributesRequiredText");
				}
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
	 * If priority checking is enabled and reorderByPriority changed the list,
	 * log every entry whose suggested priority differs from its priority and fail
	 *
	 * @param list A list record matched element
	 * @return if return value is true, continue next step. More information, consult loadRules in RuleParser
	 */
	public boolean validate(ArrayList list) {
		// The setting must be present, since get() is followed by toString().
		String checkPriority = mainWindow.filterSettings.get("byFileNameKeywordAdvancedSet_checkPriority").toString();
		if ("yes".equals(checkPriority)) {
			// reorderByPriority moves an entry whose key contains every keyword of a later entry behind that entry
			if(reorderByPriority(list)) {
				// Only entries whose suggested priority differs are logged. A moved entry whose
				// suggestion equals its own priority is not shown.
				int len = list.size();
				logArea.append(messages.getString("xmlFileKeywordMatchesEachOtherText"));
				for (int i = 0; i < len; i++) {
					KeywordEntry entry = (KeywordEntry) list.get(i);
					if (entry.priority != entry.suggestedPriority) {
						logArea.append(messages.getString("xmlFileText") + ":" + entry.file + "\n");
						logArea.append(messages.getString("locateLayerText") + ":" + entry.layer + "\n");
						logArea.append(messages.getString("elementText") + ":"+entry.value + "\n");
						logArea.append("priority:" + entry.priority + "\n");
						logArea.append("suggestion priority: " + entry.suggestedPriority + "\n");
						logArea.append("--------------------" + "\n");
					}
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Walk the list from the end. For each entry, search the entries before it for one whose key
	 * contains all of its keywords; such an entry is moved right behind it and gets the
	 * suggested priority of the current entry's priority + 1.
	 *
	 * @param list A list included keywored which is in need of rorder
	 * @return true if any entry was moved, else false
	 */
	private boolean reorderByPriority(ArrayList list) {
		// Example: for ["a|b", "a"], the key "a|b" contains "a". The list becomes ["a", "a|b"],
		// and "a|b" is suggested the priority of "a" plus 1. Matching is by substring on
		// lowercased keys.
		boolean flag = false;
		int searchStart = 0;
		boolean doReLoop = false;
		int len = list.size();

		// Stops at index 1 because index 0 has no entries before it.
		for(int i = len - 1; i > 0; i--) {
			if(!doReLoop) {
				searchStart = i - 1;
			}
			doReLoop = false;

			KeywordEntry current = (KeywordEntry) list.get(i);
			String[] currentKeywords = current.keywords;
			int kwLen = currentKeywords.length;
			int j = searchStart;
			while(j >= 0) {
				KeywordEntry kw = (KeywordEntry) list.get(j); // get from right to left
				boolean isContainMax = true;
				for(int k = 0; k < kwLen; k++) {
					if(kw.key.indexOf(currentKeywords[k]) == -1) {
						isContainMax = false;
						break;
					}
				}
				// kw contains all keywords of current
				if(isContainMax) {
					// After the remove, current shifts to i-1, and the add puts kw right behind it
					// at i.
					list.remove(j);
					// has been reorderd
					kw.suggestedPriority = current.priority + 1; // update this priority
					list.add(i, kw);
					// Offsets the loop's i--, so the moved entry at i is checked next. Its search
					// resumes below the old position j.
					i++;
					doReLoop = true;
					flag = true;
					searchStart = j - 1;
					break;
				}
				j--;
			}
		}

		return flag;
	}


	/**
	 * KeywordEntry is a sub class of RuleEntry
	 * it contains 'value', 'key', 'layer' and 'file' from RuleEntry
	 * keywords: the key which is split by '|';
	 * priority: the priority level which used to match
	 * suggestedPriority: the priority after reordering by function reorderByPriority
	 */
	public class KeywordEntry extends RuleEntry {
		String[] keywords;
		int priority;
		int suggestedPriority;

		public KeywordEntry(String path, String keywordsString, int priority, String file) {
			super(keywordsString, keywordsString.toLowerCase(), path, file, "");
			// Split from the lowercased key, so matching ignores case. Empty pieces are dropped:
			// "a||b" gives ["a", "b"].
			this.keywords = splitList(key, "|");
			this.priority = priority;
			this.suggestedPriority = priority;
		}

		public double getValue() {
			return priority;
		}
	}
}
