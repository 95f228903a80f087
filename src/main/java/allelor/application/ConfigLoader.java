package allelor.application;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the config file into the frame's filter settings and, until the agreement has been
 * accepted, opens the agreement dialog.
 */
public class ConfigLoader {

	/**
	 * Reads the config name/value children of the file's root. The list settings are split on "|"
	 * into the lists already held in the settings, the others are kept as strings. Returns "ok",
	 * or the error text.
	 */
	public String loadConfig(File file, FileOperateFrame frame, ResourceBundle bundle) {
		boolean agreed = false;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			NodeList childNodes = builder.parse(file).getDocumentElement().getChildNodes();
			for (int i = 0; i < childNodes.getLength(); i++) {
				Node child = childNodes.item(i);
				if (!child.getNodeName().equals("config"))
					continue;
				String name = ((Element) child).getAttribute("name");
				String value = ((Element) child).getAttribute("value");
				Object setting = frame.filterSettings.get(name);
				// The agreement flag stays out of the settings, which the dialogs write back.
				if (name.equals("agreementReadAlready")) {
					agreed = "yes".equals(value);
				} else if (setting instanceof ArrayList) {
					((ArrayList) setting).clear();
					StringTokenizer tokenizer = new StringTokenizer(value, "|");
					while (tokenizer.hasMoreTokens())
						((ArrayList) setting).add(tokenizer.nextToken());
				} else {
					frame.filterSettings.put(name, value);
				}
			}
		} catch (ParserConfigurationException e) {
			return e.toString();
		} catch (IOException e) {
			return e.toString();
		} catch (SAXException e) {
			return e.toString() + "\n note XML encoding";
		}
		if (!agreed)
			new AgreementDialogThread(file, frame, bundle).start();
		return "ok";
	}
}
