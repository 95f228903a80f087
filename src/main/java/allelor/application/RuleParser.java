package allelor.application;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import allelor.api.Measurable;
import allelor.dedupe.ListPostProcessor;
import allelor.dedupe.RepeatFinder;

/**
 * Base class of the rule parsers, which read rule XML files into lists of entries
 * 1. variables
 *    mainWindow, messages and logArea
 * 2. methods
 *    abstract methods: parseElement, validate
 *    other methods: parseFiles, loadRules, splitList
 * 3. inner class
 *    RuleEntry, extended by ExtensionParser.ExtensionEntry,
 *    DateRuleParser.DateEntry, KeywordRuleParser.KeywordEntry and SizeRuleParser.SizeEntry
 */
public abstract class RuleParser {
	FileSorterFrame mainWindow;
	ResourceBundle messages;
	JTextArea logArea;
	
	public RuleParser(FileSorterFrame mainWindow) {
		this.mainWindow = mainWindow;
		this.messages = mainWindow.resourceBundle;
		this.logArea = mainWindow.logArea;
	}

	/**
	 * paths are '|'-separated files, parsed in order into the same list with an empty top layer.
	 * The first failure stops the loop and names the file. Entries from earlier files stay in the
	 * list. ListPostProcessor runs only when every file parsed.
	 */
	public String parseFiles(String paths, ArrayList list, int priorityMin) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			String[] files = splitList(paths, "|");
			int num = files.length;
			for (int i = 0; i < num; i++) {
				Document doc = builder.parse(new File(files[i]));
				Element elem = doc.getDocumentElement();
				String returnContent = parseElement(elem, list, "", files[i], priorityMin);
				if (!"ok".equals(returnContent)) {
					return messages.getString("wrongXMLFilesText") + files[i] + "\n" + returnContent;
				}
			}
			ListPostProcessor.process(list);
		} catch (ParserConfigurationException pce) {
			return pce.toString();
		} catch (IOException ioe) {
			return ioe.toString();
		} catch (SAXException se) {
			// A SAXException gets an added note about the XML encoding.
			return se.toString() + messages.getString("noteXMLEncodeText");
		}

		return "ok";
	}

	/**
	 * parseElement parses an element of a rule file into entries;
	 * it is implemented by the sub classes.
	 */
	public abstract String parseElement(Element elem, ArrayList list, String path, String file, int priorityMin);
	
	public boolean loadRules(ArrayList rules, int ruleType) {
		int minPriority = 0;
		// rule type 1 takes the minimum priority from the filter settings
		if (ruleType == 1) {
			// Only rule type 1 reads a minimum priority. An empty setting keeps every priority,
			// and other types pass 0.
			String priorityMinText = mainWindow.filterSettings.get("byFileNameKeywordAdvancedSet_priorityMin").toString();
			minPriority = Integer.MIN_VALUE;
			if (priorityMinText.length() != 0) {
				try {
					minPriority = Integer.parseInt(priorityMinText);
				} catch (NumberFormatException e) {
					mainWindow.toolkit.beep();
					// Brings the window forward so the error dialog is seen.
					if (!mainWindow.isActive()) {
						mainWindow.toFront();
					}
					JOptionPane.showMessageDialog(mainWindow, messages.getString("priorityMustIntText"), "input invalid", JOptionPane.ERROR_MESSAGE);
					mainWindow.executeButton.setEnabled(true);
					logArea.append(messages.getString("checkInputFailureText"));
					return false;
				}
			}
		}
		logArea.append(messages.getString("xmlFileParsingText"));
		//check template file, load its rules
		String parseResult = parseFiles(mainWindow.templatePath, rules, minPriority);
		// the parseResult is ok to mean format is right
		if (!"ok".equals(parseResult)) {
			// Order matters: parse, then the empty check, then duplicates, then validate. The
			// first failure shows a dialog and returns false.
			if (!mainWindow.isActive()) {
				mainWindow.toFront();
			}
			JOptionPane.showMessageDialog(mainWindow, messages.getString("xmlFileParseErrorText") + parseResult, "parse error", JOptionPane.ERROR_MESSAGE);
			mainWindow.executeButton.setEnabled(true);
			logArea.append(messages.getString("checkInputFailureText"));
			return false;
		}
		// A template with no entries counts as a failure.
		if (rules.size() == 0) {
			logArea.append(messages.getString("tempFileHasNotElementText"));
			if (!mainWindow.isActive()) {
				mainWindow.toFront();
			}
			JOptionPane.showMessageDialog(mainWindow, messages.getString("tempFileHasNotElementText"), "message", JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		// A non-null result means duplicates were found. Its items are read as RuleEntry for the
		// log.
		ArrayList duplications = RepeatFinder.findDuplicates(rules, false, false);
		if (duplications != null) {
			logArea.append(messages.getString("tempFileElementRepeatedText"));
			int count = duplications.size();
			for (int i = 0; i < count; i++) {
				RuleEntry entry = (RuleEntry) duplications.get(i);
				logArea.append(messages.getString("xmlFileText") + ":" +  entry.file + "\n");
				logArea.append(messages.getString("locateLayerText") + ":" +  entry.layer + "\n");
				logArea.append(messages.getString("elementText") + ":" +  entry.value + entry.unit + "\n");
				logArea.append("--------------------" + "\n");
			}
			if (!mainWindow.isActive()) {
				mainWindow.toFront();
			}
			JOptionPane.showMessageDialog(mainWindow, messages.getString("tempFileFindRepeatedElementText"), "message", JOptionPane.INFORMATION_MESSAGE);
			logArea.append(messages.getString("tempFileFindRepeatedElement2Text"));
			return false;
		}
		if (!validate(rules)) {
			if (!mainWindow.isActive()) {
				mainWindow.toFront();
			}
			JOptionPane.showMessageDialog(mainWindow, messages.getString("tempFileFindErrorElement1Text"), "message", JOptionPane.INFORMATION_MESSAGE);
			logArea.append(messages.getString("tempFileFindErrorElement2Text"));
			return false;
		}
		logArea.append(messages.getString("xmlFileParseCompleteText") + rules.size() + "\n");
		return true;
	}

	/**
	 * check the parsed entries for errors
	 * it is implemented by the sub classes
	 */
	public abstract boolean validate(ArrayList list);

	/**
	 * a simple version of split
	 */
	public String[] splitList(String string, String delimiter) {
		// Each character of delimiter separates, and empty tokens are skipped: "a||b|" gives ["a",
		// "b"], and "" gives an empty array.
		StringTokenizer stringTokenizer = new StringTokenizer(string, delimiter);
		// the number of token
		int numberOfToken = stringTokenizer.countTokens();
		String[] list = new String[numberOfToken];
		int index = 0;
		while (stringTokenizer.hasMoreTokens()) {
			list[index] = stringTokenizer.nextToken();
			index++;
		}
		return list;
	}

	/**
	 * five parameters: value, key, layer, file and unit will be concluded in this constructor   
	 * there is a abstract method: getValue()
	 */
	public abstract class RuleEntry implements Measurable {
		String value;
		String key;
		String layer;
		String file;
		String unit;
		
		public RuleEntry(String value, String key, String layer, String file, String unit) {
			this.value = value;
			this.key = key;
			this.layer = layer;
			this.file = file;
			this.unit = unit;
		}
		
		public abstract double getValue();
		public String toString() {
			return key;
		}
	}
}
