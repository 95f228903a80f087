package allelor.application;

import java.io.File;
import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DateRuleParser extends RuleParser {

	public DateRuleParser(FileSorterFrame mainWindow) {
		super(mainWindow);
	}


	/**
	 * See parseElement in KeywordRuleParser.java
	 * Parse Element from an XML file which records the date rule
	 *
	 * @param elem an element of document
	 * @param list a list to store date entries
	 * @param path path contains the elements which have been reviewed
	 * @param file file name
	 * @param priorityMin not used for date rules, only passed on to nested elements
	 * @return return a diagnoses: what will be the next step
	 */
	public String parseElement(Element elem, ArrayList list, String path, String file, int priorityMin) {
		NodeList childNodes = elem.getChildNodes();
		int len = childNodes.getLength();
		for (int i = 0; i < len; i++) {
			Node node = childNodes.item(i);
			final String name = node.getNodeName();
			if (name.equals("date")) {
				// find a date element, get this element's attribute
				Element dateElement = (Element) node;
				String value = dateElement.getAttribute("value");
				// The unit is lowercased, so "Day_Ago" is accepted.
				String unit =  dateElement.getAttribute("unit").toLowerCase();
				if (value.length() == 0 || unit.length() == 0) {
					return messages.getString("dateElementAttributesRequiredText");
				}
				int multiplier = 0;
				// Units are turned into days with fixed lengths: a month is 30 days and a year is
				// 360.
				if (unit.equals("day_ago")) {
					multiplier = 1;
				} else if (unit.equals("month_ago")) {
					multiplier = 30;
				} else if (unit.equals("year_ago")) {
					multiplier = 360;
				} else {
					return messages.getString("dateElementUnitAttributMustBeDayMonthYearText");
				}
				int start = 0, end = 0;
				// '-' is tried first, then '_'. Because of this a value cannot be negative: "-5"
				// is rejected as a range with an empty start.
				int delimIndex = value.indexOf('-');
				if (delimIndex == -1) {
					delimIndex = value.indexOf('_');
				}

				try {
					if (delimIndex == -1) {
						start = end = Integer.parseInt(value);
					} else {
						// A leading or trailing delimiter, as in "5-" or "_5", gets the range
						// message.
						if (delimIndex == 0 || delimIndex == value.length() - 1) {
							return messages.getString("elementValueAttributeMustBeIntegerOrRangeText");
						}
						start = Integer.parseInt(value.substring(0, delimIndex));
						end = Integer.parseInt(value.substring(delimIndex + 1));
					}
				} catch (NumberFormatException nfe) {
					return messages.getString("elementValueAttributeMustBeIntegerOrRangeText");
				}
				// set start <= end
				start *= multiplier;
				// Example: value "3-1" with year_ago gives 1080 and 360, which are swapped to
				// 360..1080.
				end *= multiplier;				
				if (start > end) {
					int swapValue = start;
					start = end;
					end = swapValue;
				}
				// value and unit are kept as written for the log. The range is kept in days.
				list.add(new DateEntry(path, start, end, file, value, unit));
			} else if (name.startsWith("dir")) {
				// find a dir element, recursively parse it
				Element dirElement = (Element) node;
				// Any element whose name starts with "dir" is treated as a directory.
				String dir = dirElement.getAttribute("value");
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
	 * check if a date element intersects with some other date element,
	 * and log each intersecting pair found by findOverlaps
	 *
	 * @param list all date elements which are going to be analyzed 
	 * @return if return value is true, continue next step. More information, consult loadRules in RuleParser
	 */
	public boolean validate(ArrayList list) {
		// Fails if any pair overlaps, after logging every reported pair.
		ArrayList overlaps = findOverlaps(list);
		if (overlaps != null) {
			logArea.append(messages.getString("tempFileFindNonDirectRelativeIntersectElementText"));
			// there are problems when finding overlaps.
			int count = overlaps.size();
			for (int i = 0; i < count; i++) {
				DateEntry[] entries = (DateEntry[]) overlaps.get(i);
				DateEntry A = entries[0], B = entries[1];
				logArea.append(messages.getString("xmlFileText") + ":" +  A.file + "\n");
				logArea.append(messages.getString("locateLayerText") + ":" +  A.layer + "\n");
				logArea.append(messages.getString("elementText") + ":" +  A.value + A.unit + "\n");
				logArea.append("--------------------" + "\n");
				logArea.append(messages.getString("xmlFileText") + ":" +  B.file + "\n");
				logArea.append(messages.getString("locateLayerText") + ":" +  B.layer + "\n");
				logArea.append(messages.getString("elementText") + ":" +  B.value + B.unit + "\n");
				logArea.append("=========================" + "\n");
			}
			return false;
		}
		return true;
	}
	/**
	 * find pairs of date elements which intersect.
	 * A and B intersect if A.start < B.end && A.end > B.start || A.start == B.start.
	 * Such a pair is reported unless one range contains the other and the layer of the
	 * inner one contains the layer of the outer one while the layers differ.
	 *
	 * @param list all date elements which are going to be analyzed 
	 * @return the list of intersecting pairs, or null if there is none
	 */
	private ArrayList findOverlaps(ArrayList list) {
		ArrayList overlaps = new ArrayList();
		int len = list.size();
		for(int i = 0; i < len; i++) {
			DateEntry A = (DateEntry) list.get(i);
			for(int j = i+1; j < len; j++) {
				DateEntry B = (DateEntry) list.get(j);
				// Ranges touching only at an end, like 0-30 and 30-60, do not overlap. Equal
				// starts always do, which catches two equal single days such as 5-5 and 5-5.
				boolean shouldAppend = false;
				// A and B is intersect : A.start < B.end && A.end > B.start || A.start == B.start
				if ((A.start < B.end && A.end > B.start) || A.start == B.start) {
					// A is a part of B
					if (A.start >= B.start && A.end <= B.end) {
						//if (A.layer.indexOf(B.layer) == -1): A's layer is not a part of B's layer
						if (A.layer.indexOf(B.layer) == -1 || A.layer.equals(B.layer)) {
							// A nested range is allowed when its layer contains the outer layer as
							// a substring and differs from it. Identical layers are always
							// reported.
							shouldAppend = true;
						}
					// B is a part of A
					} else if (A.start <= B.start && A.end >= B.end) {
						//if (B.layer.indexOf(A.layer) == -1): B's layer is not a part of A's layer
						if (B.layer.indexOf(A.layer) == -1 || A.layer.equals(B.layer)) {
							shouldAppend = true;
						}
					} else {
						// A not part of B and B not part of A
						shouldAppend = true;
					}
					if (shouldAppend) {
						overlaps.add(new DateEntry[] {A, B});
					}
				}
			}
		}
		// Null, not an empty list, means no overlaps.
		if (overlaps.size() == 0) {
			return null;
		}
		return overlaps;
	}
	
	/**
	 * DateEntry is a sub class of RuleEntry
	 * it contains 'value', 'key', 'layer', 'file' and 'unit' from RuleEntry
	 * start, end: the range in days ago, start <= end
	 */
	public class DateEntry extends RuleEntry {
		int start;
		int end;

		public DateEntry(String path, int start, int end, String file, String value, String unit) {
			// The key is the day range, e.g. "30-30". So "1" month_ago and "30" day_ago have the
			// same key.
			super(value, start + "-" + end, path, file, unit);
			this.start = start;
			this.end = end;
		}
		
		/**
		 * Narrower ranges score higher, e.g. 30..90 gives MAX_VALUE - 60.
		 */
		public double getValue() {
			if (start == end) {
				return Integer.MAX_VALUE;
			}
			return Integer.MAX_VALUE - end + start;
		}
	}
}
