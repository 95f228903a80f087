/*
 * Shows the agreement text from two resource bundles in a read-only, word-wrapped scrolling area
 * above accept and refuse buttons. The dialog listens to its own buttons. Accepting sets the value
 * attribute of the agreementReadAlready config element in the given XML file to yes, writes the
 * file back and closes the dialog. Refusing ends the JVM. The window's close button does nothing,
 * so one of the two buttons must be chosen.
 */
package allelor.application;

import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class AgreementDialog extends JDialog implements ActionListener {
	allelor.api.Workspace owner;
	ResourceBundle fallbackBundle;
	ResourceBundle bundle;
	File agreementFile;
	JPanel contentPanel = new JPanel();
	JTextArea agreementArea;
	JScrollPane scrollPane = new JScrollPane();
	JPanel buttonPanel = new JPanel();
	JButton acceptButton = new JButton();
	JButton refuseButton = new JButton();

	public AgreementDialog(allelor.api.Workspace owner, ResourceBundle fallbackBundle, File agreementFile) {
		// The owner must be a JFrame at run time, or this cast throws ClassCastException before
		// any field is set.
		super((JFrame) owner);
		this.owner = owner;
		this.bundle = owner.getResourceBundle();
		this.fallbackBundle = fallbackBundle;
		this.agreementFile = agreementFile;
		
		setTitle(bundle.getString("agreementText"));
		// A failure while building the layout is only printed, so the dialog may still be shown
		// partly built.
		try {
			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			buildLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildLayout() throws Exception {
		// for agreementArea initialization
		agreementArea = new JTextArea(30, (int) (50.0F * owner.getScale()));
		scrollPane.getViewport().add(agreementArea, null);
		// The two bundles' texts are joined with no separator, the owner's bundle first.
		String agreement = bundle.getString("agreementContentText")
			+ fallbackBundle.getString("agreementContentText");
		agreementArea.setText(agreement);
		// Set layout. Line break is based on the placement of words;
		// the view can only be scrolled vertically, no transverse scrolling;
		// can not be edited.
		agreementArea.setLineWrap(true);
		agreementArea.setWrapStyleWord(true);
		agreementArea.setEditable(false);

		// Scroll to the top-left corner so reading starts at the beginning of the text.
		Point pt = new Point();
		pt.setLocation(0, 0);
		scrollPane.getViewport().setViewPosition(pt);

		// for buttonPanel initialization
		acceptButton.setText(bundle.getString("acceptText"));
		refuseButton.setText(bundle.getString("refuseText"));
		// apply this AgreementDialog listenes two buttons of itself
		acceptButton.addActionListener(this);
		refuseButton.addActionListener(this);
		buttonPanel.add(acceptButton);
		buttonPanel.add(refuseButton);

		// for contentPanel(include scrollPanel and buttonPanel) initialization
		BoxLayout contentLayout = new BoxLayout(contentPanel, BoxLayout.Y_AXIS);
		contentPanel.setLayout(contentLayout);
		contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		contentPanel.add(scrollPane, null);
		contentPanel.add(buttonPanel, null);

		getContentPane().add(contentPanel, null);
	}

	/**
	 * if accepted, set agreementReadAlready to yes in the agreement file and close the dialog,
	 * else end the process directly
	 */
	public void actionPerformed(ActionEvent evt) {
		if(evt.getSource() == acceptButton) {
			// If the file cannot be written, which includes when it does not exist, the user is
			// told and the dialog stays open without saving.
			if(!agreementFile.canWrite()) {
				JOptionPane.showMessageDialog((Frame)owner, "disk Which Program Exists Must Can Write!");
				return;
			}
			try{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// external entities are not resolved
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document doc = builder.parse(agreementFile);
				NodeList childNodes = doc.getDocumentElement().getChildNodes();
				int len = childNodes.getLength();
				// Only direct children of the root are checked. The first config element named
				// agreementReadAlready is changed, and if there is none the document is written
				// back unchanged.
				for(int i = 0; i < len; ++i){
					Node child = childNodes.item(i);
					if(child.getNodeName().equals("config")){
						Element elem = (Element)child;
						if(elem.getAttribute("name").equals("agreementReadAlready")){
							elem.setAttribute("value", "yes");
							break;
						}
					}
				}
				// write the document back to the agreement file
				DOMSource source = new DOMSource(doc);
				StreamResult result = new StreamResult(agreementFile);
				// A default Transformer copies the whole document as is, overwriting the agreement
				// file.
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				transformer.transform(source, result);
			} catch(ParserConfigurationException e){
				JOptionPane.showMessageDialog((Frame)owner, e.toString());
			} catch(IOException e){
				JOptionPane.showMessageDialog((Frame)owner, e.toString());
			} catch(SAXException e){
				JOptionPane.showMessageDialog((Frame)owner, e.toString()+"\n note XML encoding");
			} catch(TransformerConfigurationException e){
				JOptionPane.showMessageDialog((Frame)owner, "Transformer Configuration Exception");
			} catch(TransformerException e){
				JOptionPane.showMessageDialog((Frame)owner, "TransformerException");
			}
			// AgreementDialog closed
			dispose();
		}
		else if(evt.getSource() == refuseButton) {
			// Refusing ends the whole JVM with status 0 rather than just closing the dialog.
			System.exit(0);
		}
	}
}
