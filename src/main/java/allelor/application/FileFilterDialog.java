/*
 * Shows the source-file filter settings for editing: a minimum file-name length, plus keyword,
 * extension, size-range and date-range lists that each have an include/exclude choice.
 * buildComponents copies the values from the settings Hashtable into four DefaultListModels, and
 * those models are the working copy from then on. AddItemAction, RemoveItemAction and
 * NumberFieldKeyListener change only those models and the button states, never the settings. OK
 * copies the models back into the settings' own ArrayLists, records the combo choices and the
 * length text, and calls saveSettings to rewrite matching config elements in basePath +
 * "_config.xml". Size ranges are held as "from-to" strings in KB and date ranges as day counts;
 * two renderers turn these back into unit tooltips.
 */
package allelor.application;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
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

import allelor.api.Measurable;
import allelor.api.Workspace;
import allelor.dedupe.ListHelper;
import allelor.swing.ButtonKeyListener;

/**
 * The dialog is its own listener for the OK and Cancel buttons and for selection changes in all
 * four lists. Adding and removing list items is done by the nested action classes, which reach
 * straight into these package-visible fields.
 */
public class FileFilterDialog extends JDialog implements ActionListener, ListSelectionListener {
    /**
     * messages comes from the owner Workspace and supplies every label and message text built
     * here.
     */
    ResourceBundle messages, resourceBundle;
    Workspace owner;
    /**
     * Maps each of the four JLists to its remove button so that valueChanged can enable or disable
     * the right button from the event source alone.
     */
    Hashtable actionButtons = new Hashtable();
    JPanel mainPanel = new JPanel();
    JComboBox keywordActionCombo, extensionActionCombo, sizeActionCombo, dateActionCombo, sizeFromUnitCombo, sizeToUnitCombo, dateFromUnitCombo, dateToUnitCombo;
    JTextField fileNameLengthField, keywordField, extensionField, sizeFromField, sizeToField, dateFromField, dateToField;
    JLabel fileNameLengthLabel, keywordLabel, extensionLabel, sizeFromLabel, sizeToLabel, dateFromLabel, dateToLabel;
    JPanel fileNameLengthPanel = new JPanel(), keywordPanel = new JPanel(), keywordInputPanel = new JPanel(), keywordFieldRow = new JPanel(), keywordButtonRow = new JPanel();
    /**
     * Working copy of the keyword list; the settings list is only replaced from it when OK is
     * pressed. The extension, size and date models below follow the same rule.
     */
    DefaultListModel keywordModel = new DefaultListModel();
    JList keywordList = new JList(keywordModel);
    JScrollPane keywordScroll = new JScrollPane(keywordList, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    JButton addKeywordButton = new JButton(), removeKeywordButton = new JButton();
    JPanel extensionPanel = new JPanel(), extensionInputPanel = new JPanel(), extensionFieldRow = new JPanel(), extensionButtonRow = new JPanel(), extensionTypeButtons = new JPanel();
    DefaultListModel extensionModel = new DefaultListModel();
    JList extensionList = new JList(extensionModel);
    JScrollPane extensionScroll = new JScrollPane(extensionList, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    JButton addExtensionButton = new JButton(), addDocumentButton = new JButton(),addAudioButton = new JButton(),addVideoButton = new JButton(),  addImageButton = new JButton(), removeExtensionButton = new JButton();
    JPanel sizePanel = new JPanel(), sizeInputPanel = new JPanel(), sizeFieldRow = new JPanel(), sizeButtonRow = new JPanel();
    DefaultListModel sizeModel = new DefaultListModel();
    JList sizeList = new JList(sizeModel);
    JScrollPane sizeScroll = new JScrollPane(sizeList, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    JButton addSizeButton = new JButton(), removeSizeButton = new JButton();
    JPanel datePanel = new JPanel(), dateInputPanel = new JPanel(), dateFieldRow = new JPanel(), dateToRow = new JPanel(), dateButtonRow = new JPanel();
    DefaultListModel dateModel = new DefaultListModel();
    JList dateList = new JList(dateModel);
    JScrollPane dateScroll = new JScrollPane(dateList, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    JButton addDateButton = new JButton(), removeDateButton = new JButton();
    JButton okButton = new JButton(), cancelButton = new JButton();
    JPanel buttonPanel = new JPanel();
    FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
    /**
     * One shared instance serves all four size and date number fields; it works out which field
     * fired from the event source.
     */
    NumberFieldKeyListener numberFieldKeyListener = new NumberFieldKeyListener();
    /**
     * Shared with the caller. OK mutates it in place, so the caller sees the new values without
     * any return value.
     */
    Hashtable settings;
    String basePath;
    /**
     * Column multiplier for the text fields, read from the owner; for example 1.5 gives the
     * keyword field 18 columns.
     */
    float scale = 0.0F;
    /**
     * True only when the runtime reports specification version exactly "1.4".
     * NumberFieldKeyListener uses it to treat a typed character code 8 differently.
     */
    boolean legacyJava = false;

    /**
     * Builds and shows the dialog immediately. JDialog(Frame) creates a non-modal dialog, so the
     * constructor returns while the dialog is still open, and all further work happens in
     * listeners.
     */
    public FileFilterDialog(Workspace frame, ResourceBundle resourceBundle, Hashtable settings, String basePath, Locale locale) {
        super((JFrame) frame);
        // Matches the specification version string exactly, so only "1.4" sets the flag; values
        // such as "1.8" or "11" leave it false.
        legacyJava = System.getProperties().getProperty("java.specification.version").equals("1.4");
        owner = frame;
        this.settings = settings;
        this.basePath = basePath;
        messages = owner.getResourceBundle();
        this.resourceBundle = resourceBundle;
        setTitle(messages.getString("sourceFileFilterText"));
        scale = owner.getScale();
        // Chinese locales get a smaller fixed preferred size than all other languages; pack() then
        // sizes the window around this panel.
        if (locale.getLanguage().equals("zh")) {
            mainPanel.setPreferredSize(new Dimension(520, 590));
        } else {
            mainPanel.setPreferredSize(new Dimension(580, 650));
        }
        // Any exception from building the components is only printed. The dialog is still packed
        // and shown, possibly with sections missing.
        try {
            setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            buildComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pack();
        setVisible(true);
        // Focus goes to Cancel, so pressing a key right after opening does not land in a text
        // field.
        cancelButton.requestFocusInWindow();
    }

    /**
     * Precondition: settings must already hold every fileFilterSet_ key read here, and the four
     * _value keys must map to ArrayLists. Otherwise toString or the casts fail, and the
     * constructor catch only prints the error.
     */
    private void buildComponents() throws Exception {
        // filename length
        fileNameLengthLabel = new JLabel(messages.getString("fileNameLengtText"));
        // The stored minimum length is shown as text in a 5-column field; nothing here checks that
        // it is numeric.
        fileNameLengthField = new JTextField(settings.get("fileFilterSet_fileNameLengthMin").toString(), 5);
        fileNameLengthField.addKeyListener(new ButtonKeyListener(null, true));

        fileNameLengthPanel.setLayout(flowLayout);
        fileNameLengthPanel.add(fileNameLengthLabel);
        fileNameLengthPanel.add(fileNameLengthField);
        // keyword
        RemoveItemAction removeItemAction = new RemoveItemAction(this);
        AddItemAction addItemAction = new AddItemAction(this);
        Dimension scrollDimension = new Dimension(120, 80);
        // Combo index 0/1 here lines up with the {"include","exclude"} array in actionPerformed,
        // so the two orders must stay matched.
        String[] actionStrings = new String[] {messages.getString("includeText"), messages.getString("excludeText")};
        // AddItemAction converts units by comparing the selected item to these exact strings
        // ("MB", "GB", "Month Ago", "Year Ago"), so renaming an entry silently turns it into the
        // base unit.
        String[] sizeUnits = new String[] {"KB", "MB", "GB"};
        String[] dateUnits = new String[] {"Day Ago", "Month Ago", "Year Ago"};
        keywordActionCombo = new JComboBox(actionStrings);
        // Any stored value other than "exclude", including null, leaves the combo on include.
        if ("exclude".equals(settings.get("fileFilterSet_keyword_action"))) {
            keywordActionCombo.setSelectedIndex(1);
        }

        keywordList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        keywordList.setVisibleRowCount(-1);
        keywordList.addListSelectionListener(this);
        keywordScroll.setPreferredSize(scrollDimension);
        addKeywordButton.setText(messages.getString("addText"));
        addKeywordButton.addActionListener(addItemAction);
        // The add button starts disabled; the key listener attached to the input field is passed
        // this button.
        addKeywordButton.setEnabled(false);
        removeKeywordButton.setText(messages.getString("removeText"));
        removeKeywordButton.addActionListener(removeItemAction);
        keywordLabel = new JLabel(messages.getString("keywordText"));
        // Field width scales with the owner's scale: 12 columns at scale 1.0, 18 at 1.5, and 0 if
        // the scale were 0.
        keywordField = new JTextField((int)(12*scale));
        keywordField.addKeyListener(new ButtonKeyListener(addKeywordButton, false));

        keywordFieldRow.setLayout(flowLayout);
        keywordFieldRow.add(keywordLabel);
        keywordFieldRow.add(keywordField);
        keywordButtonRow.setLayout(flowLayout);
        keywordButtonRow.add(addKeywordButton);
        keywordButtonRow.add(removeKeywordButton);
        keywordInputPanel.setLayout(new BoxLayout(keywordInputPanel, BoxLayout.Y_AXIS));
        keywordInputPanel.add(keywordFieldRow);
        keywordInputPanel.add(keywordButtonRow);

        keywordPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        keywordPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(messages.getString("keywordFilterText")), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        keywordPanel.add(keywordActionCombo);
        keywordPanel.add(keywordScroll);
        keywordPanel.add(keywordInputPanel);
        // Runs before the local ArrayList named keywordList is declared on the next line, so this
        // puts the JList field into the map. After that declaration, the JList must be reached as
        // this.keywordList.
        actionButtons.put(keywordList, removeKeywordButton);
        // Shadows the JList field of the same name; the same pattern repeats for the extension,
        // size and date sections.
        ArrayList keywordList = (ArrayList)settings.get("fileFilterSet_keyword_value");
        if (keywordList.size() > 0) {
            addListToModel(keywordList, keywordModel);

            // With stored items present, the last one is selected and scrolled into view, so
            // Remove starts enabled. With no items, Remove starts disabled.
            this.keywordList.setSelectedIndex(keywordModel.getSize() - 1);
            this.keywordList.ensureIndexIsVisible(keywordModel.getSize() - 1);
            removeKeywordButton.setEnabled(true);
        } else {
            removeKeywordButton.setEnabled(false);
        }
        // extension
        extensionActionCombo = new JComboBox(actionStrings);
        if ("exclude".equals(settings.get("fileFilterSet_extension_action"))) {
            extensionActionCombo.setSelectedIndex(1);
        }

        extensionList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        extensionList.setVisibleRowCount(-1);
        extensionList.addListSelectionListener(this);
        extensionScroll.setPreferredSize(scrollDimension);
        addExtensionButton.setText(messages.getString("addText"));
        addExtensionButton.addActionListener(addItemAction);
        addExtensionButton.setEnabled(false);
        removeExtensionButton.setText(messages.getString("removeText"));
        removeExtensionButton.addActionListener(removeItemAction);
        extensionLabel = new JLabel(messages.getString("extensionText"));
        extensionField = new JTextField((int)(8*scale));
        extensionField.addKeyListener(new ButtonKeyListener(addExtensionButton, false));

        extensionFieldRow.setLayout(flowLayout);
        extensionFieldRow.add(extensionLabel);
        extensionFieldRow.add(extensionField);
        // The four preset buttons share the add action with the plain add button; AddItemAction
        // swaps in a fixed extension list for each one.
        addDocumentButton.setText(messages.getString("addTextText"));
        addDocumentButton.addActionListener(addItemAction);
        addAudioButton.setText(messages.getString("addAudioText"));
        addAudioButton.addActionListener(addItemAction);
        addVideoButton.setText(messages.getString("addVideoText"));
        addVideoButton.addActionListener(addItemAction);
        addImageButton.setText(messages.getString("addImageText"));
        addImageButton.addActionListener(addItemAction);
        extensionButtonRow.setLayout(flowLayout);
        extensionButtonRow.add(addExtensionButton);
        extensionButtonRow.add(removeExtensionButton);
        extensionTypeButtons.setLayout(flowLayout);
        extensionTypeButtons.add(addDocumentButton);
        extensionTypeButtons.add(addAudioButton);
        extensionTypeButtons.add(addVideoButton);
        extensionTypeButtons.add(addImageButton);
        extensionInputPanel.setLayout(new BoxLayout(extensionInputPanel, BoxLayout.Y_AXIS));
        extensionInputPanel.add(extensionFieldRow);
        extensionInputPanel.add(extensionButtonRow);
        extensionInputPanel.add(extensionTypeButtons);

        extensionPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        extensionPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(messages.getString("extensionFilterText")), BorderFactory.createEmptyBorder(0, 0, 0, 0)));
        extensionPanel.add(extensionActionCombo);
        extensionPanel.add(extensionScroll);
        extensionPanel.add(extensionInputPanel);
        actionButtons.put(extensionList, removeExtensionButton);
        ArrayList extensionList = (ArrayList)settings.get("fileFilterSet_extension_value");
        if (extensionList.size() > 0) {
            addListToModel(extensionList, extensionModel);

            this.extensionList.setSelectedIndex(extensionModel.getSize() - 1);
            this.extensionList.ensureIndexIsVisible(extensionModel.getSize() - 1);
            removeExtensionButton.setEnabled(true);
        } else {
            removeExtensionButton.setEnabled(false);
        }
        // size
        sizeActionCombo = new JComboBox(actionStrings);
        if ("exclude".equals(settings.get("fileFilterSet_size_action"))) {
            sizeActionCombo.setSelectedIndex(1);
        }

        sizeList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        sizeList.setVisibleRowCount(-1);
        sizeList.addListSelectionListener(this);
        // Cells show the raw "from-to" KB text; the renderer adds a tooltip in the largest whole
        // unit.
        sizeList.setCellRenderer(new SizeRangeRenderer(this));
        sizeScroll.setPreferredSize(scrollDimension);
        addSizeButton.setText(messages.getString("addText"));
        addSizeButton.addActionListener(addItemAction);
        // Enabled later by NumberFieldKeyListener, once both the from and to fields hold text.
        addSizeButton.setEnabled(false);
        removeSizeButton.setText(messages.getString("removeText"));
        removeSizeButton.addActionListener(removeItemAction);
        sizeFromLabel = new JLabel(messages.getString("fromText"));
        sizeFromField = new JTextField((int)(5*scale));
        // Both number fields share one listener, which filters keystrokes and tracks whether both
        // fields are filled.
        sizeFromField.addKeyListener(numberFieldKeyListener);
        sizeFromUnitCombo = new JComboBox(sizeUnits);
        sizeToLabel = new JLabel(messages.getString("toText"));
        sizeToUnitCombo = new JComboBox(sizeUnits);
        sizeToField = new JTextField((int)(5*scale));
        sizeToField.addKeyListener(numberFieldKeyListener);
        sizeFieldRow.setLayout(flowLayout);
        sizeFieldRow.add(sizeFromLabel);
        sizeFieldRow.add(sizeFromField);
        sizeFieldRow.add(sizeFromUnitCombo);
        sizeFieldRow.add(sizeToLabel);
        sizeFieldRow.add(sizeToField);
        sizeFieldRow.add(sizeToUnitCombo);
        sizeButtonRow.setLayout(flowLayout);
        sizeButtonRow.add(addSizeButton);
        sizeButtonRow.add(removeSizeButton);
        sizeInputPanel.setLayout(new BoxLayout(sizeInputPanel, BoxLayout.Y_AXIS));
        sizeInputPanel.add(sizeFieldRow);
        sizeInputPanel.add(sizeButtonRow);

        sizePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        sizePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(messages.getString("sizeFilterText")), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        sizePanel.add(sizeActionCombo);
        sizePanel.add(sizeScroll);
        sizePanel.add(sizeInputPanel);
        actionButtons.put(sizeList, removeSizeButton);
        // A size entry that is not "int-int" would make AddItemAction and the renderer fail when
        // they parse it.
        ArrayList sizeList = (ArrayList)settings.get("fileFilterSet_size_value");
        if (sizeList.size() > 0) {
            addListToModel(sizeList, sizeModel);

            this.sizeList.setSelectedIndex(sizeModel.getSize() - 1);
            this.sizeList.ensureIndexIsVisible(sizeModel.getSize() - 1);
            removeSizeButton.setEnabled(true);
        } else {
            removeSizeButton.setEnabled(false);
        }
        // date
        dateActionCombo = new JComboBox(actionStrings);
        if ("exclude".equals(settings.get("fileFilterSet_date_action"))) {
            dateActionCombo.setSelectedIndex(1);
        }

        dateList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        dateList.setVisibleRowCount(-1);
        dateList.addListSelectionListener(this);
        // Cells show the raw "from-to" day counts; the tooltip converts them to years or months
        // where they divide evenly.
        dateList.setCellRenderer(new DateRangeRenderer(this));
        dateScroll.setPreferredSize(scrollDimension);
        addDateButton.setText(messages.getString("addText"));
        addDateButton.addActionListener(addItemAction);
        addDateButton.setEnabled(false);
        removeDateButton.setText(messages.getString("removeText"));
        removeDateButton.addActionListener(removeItemAction);
        dateFromLabel = new JLabel(messages.getString("fromText"));
        dateFromField = new JTextField((int)(5*scale));
        dateFromField.addKeyListener(numberFieldKeyListener);
        dateFromUnitCombo = new JComboBox(dateUnits);
        dateToLabel = new JLabel(messages.getString("toText"));
        dateToUnitCombo = new JComboBox(dateUnits);
        dateToField = new JTextField((int)(5*scale));
        dateToField.addKeyListener(numberFieldKeyListener);
        dateFieldRow.setLayout(flowLayout);
        dateFieldRow.add(dateFromLabel);
        dateFieldRow.add(dateFromField);
        dateFieldRow.add(dateFromUnitCombo);
        // Unlike the size section, the date "to" inputs sit on their own row below the "from" row.
        dateToRow.setLayout(flowLayout);
        dateToRow.add(dateToLabel);
        dateToRow.add(dateToField);
        dateToRow.add(dateToUnitCombo);
        dateButtonRow.setLayout(flowLayout);
        dateButtonRow.add(addDateButton);
        dateButtonRow.add(removeDateButton);
        dateInputPanel.setLayout(new BoxLayout(dateInputPanel, BoxLayout.Y_AXIS));
        dateInputPanel.add(dateFieldRow);
        dateInputPanel.add(dateToRow);
        dateInputPanel.add(dateButtonRow);

        datePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        datePanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(messages.getString("dateFilterText")), BorderFactory.createEmptyBorder(0, 0, 0, 0)));
        datePanel.add(dateActionCombo);
        datePanel.add(dateScroll);
        datePanel.add(dateInputPanel);
        actionButtons.put(dateList, removeDateButton);
        ArrayList dateList = (ArrayList)settings.get("fileFilterSet_date_value");
        if (dateList.size() > 0) {
            addListToModel(dateList, dateModel);

            this.dateList.setSelectedIndex(dateModel.getSize() - 1);
            this.dateList.ensureIndexIsVisible(dateModel.getSize() - 1);
            removeDateButton.setEnabled(true);
        } else {
            removeDateButton.setEnabled(false);
        }
        // buttons
        okButton.setText(messages.getString("okText"));
        // OK and Cancel both come to actionPerformed, which tells them apart by source.
        okButton.addActionListener(this);
        cancelButton.setText(messages.getString("cancelText"));
        cancelButton.addActionListener(this);
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        // add
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPanel.add(fileNameLengthPanel);
        mainPanel.add(keywordPanel);
        mainPanel.add(extensionPanel);
        mainPanel.add(sizePanel);
        mainPanel.add(datePanel);
        mainPanel.add(buttonPanel);
        getContentPane().add(mainPanel, null);
        setResizable(true);
    }

    /**
     * Handles OK and Cancel. For OK, all edits go into settings before the save, so settings keep
     * the new values even when the write fails.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            // Maps combo index 0 to "include" and 1 to "exclude", matching the order of
            // actionStrings in buildComponents.
            String[] actions = new String[] {"include", "exclude"};
            // Stored as the raw field text, replacing whatever object the key held before;
            // saveSettings then writes it with toString.
            settings.put("fileFilterSet_fileNameLengthMin", fileNameLengthField.getText());
            settings.put("fileFilterSet_keyword_action", actions[keywordActionCombo.getSelectedIndex()]);
            settings.put("fileFilterSet_extension_action", actions[extensionActionCombo.getSelectedIndex()]);
            settings.put("fileFilterSet_size_action", actions[sizeActionCombo.getSelectedIndex()]);
            settings.put("fileFilterSet_date_action", actions[dateActionCombo.getSelectedIndex()]);
            // Refills the ArrayList objects already in settings instead of putting new ones, so
            // any other holder of those lists sees the edited contents.
            copyModelToList(keywordModel, (ArrayList)settings.get("fileFilterSet_keyword_value"));
            copyModelToList(extensionModel, (ArrayList)settings.get("fileFilterSet_extension_value"));
            copyModelToList(sizeModel, (ArrayList)settings.get("fileFilterSet_size_value"));
            copyModelToList(dateModel, (ArrayList)settings.get("fileFilterSet_date_value"));
            // When the config file is not writable, the dialog stays open so the user can retry or
            // cancel.
            if (!saveSettings(owner, messages, settings, basePath)) {
                return;
            }
        }
        // Reached for Cancel and after any save attempt; only the unwritable-file case
        // returns before it.
        dispose();
    }

    /**
     * Writes the settings into the existing config elements of basePath + "_config.xml"; the
     * keyword advanced dialog saves through here too. Returns false when the file is not writable.
     */
    static boolean saveSettings(Workspace owner, ResourceBundle messages, Hashtable settings, String basePath) {
            // doc is set by the parse below and serialised back to the same file.
            Document doc;
            File configFile = new File(basePath + "_config.xml");
            // File.canWrite is also false when the file does not exist, so a missing config file
            // gives the same message and a false return.
            if (!configFile.canWrite()) {
                JOptionPane.showMessageDialog((Frame)owner, messages.getString("ensureDiskCanWriteText"));
                return false;
            }

            try {
                // Snapshots the keys into a list so they can be scanned once for each config
                // element without re-enumerating the Hashtable.
                Enumeration names = settings.keys();
                ArrayList keysList = new ArrayList();
                while (names.hasMoreElements()) {
                    keysList.add(names.nextElement());
                }
                int keyLen = keysList.size();
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                // Rereads the file from disk, so config entries not held in settings keep their
                // values in the rewritten file.
                doc = builder.parse(configFile);
                Element root = doc.getDocumentElement();
                // Only direct children of the root are examined; a config element nested deeper is
                // never updated.
                NodeList list = root.getChildNodes();
                int len = list.getLength();
                for (int i = 0;i < len;i++) {
                    Node n = list.item(i);
                    String nodeName = n.getNodeName();
                    if (nodeName.equals("config")) {
                        Element elem = (Element)n;
                        String attrName = elem.getAttribute("name");
                        // Each key is compared against the element's name attribute. A key with no
                        // matching element is not written, because no new elements are created.
                        for (int j = 0;j < keyLen;j++) {
                            Object name = keysList.get(j);
                            if (attrName.equals(name)) {
                                // The four list settings are flattened with joinItems; for example
                                // ["a","b"] becomes "a|b|".
                                if (name.equals("fileFilterSet_keyword_value") || name.equals("fileFilterSet_extension_value") || name.equals("fileFilterSet_size_value") || name.equals("fileFilterSet_date_value")){
                                    elem.setAttribute("value", joinItems((ArrayList)settings.get(name)));
                                } else {
                                    // Every other matched key is written through toString, so the
                                    // fileNameLengthMin text from the dialog is stored as typed.
                                    elem.setAttribute("value", settings.get(name).toString());
                                }
                            }
                        }
                    }
                }
                // The whole DOM is serialised over the original file with the default identity
                // transformer.
                DOMSource source = new DOMSource(doc);
                StreamResult result = new StreamResult(configFile);
                TransformerFactory transFactory = TransformerFactory.newInstance();
                Transformer former = transFactory.newTransformer();
                former.transform(source, result);
            } catch (ParserConfigurationException pce) {
                JOptionPane.showMessageDialog((Frame)owner, pce.toString());
            } catch (IOException ioe) {
                JOptionPane.showMessageDialog((Frame)owner, ioe.toString());
            } catch (SAXException sae) {
                JOptionPane.showMessageDialog((Frame)owner, sae.toString()+"\n note XML encoding");
            } catch (TransformerConfigurationException tce) {
                JOptionPane.showMessageDialog((Frame)owner, "Transformer Configuration Exception");
            } catch (TransformerException tfe) {
                JOptionPane.showMessageDialog((Frame)owner, "TransformerException");
            }
        return true;
    }

    /**
     * Keeps each list's Remove button in step with whether that list has a selection. The list is
     * found by source through actionButtons.
     */
    public void valueChanged(ListSelectionEvent e) {
        // Waits for the final event of a drag-selection so the button is toggled once per gesture.
        if (!e.getValueIsAdjusting()) {
            JList temp = (JList)e.getSource();
            JButton removeButton = (JButton)actionButtons.get(temp);
            // getSelectedIndex returns -1 when nothing is selected, including right after a model
            // is cleared.
            if (temp.getSelectedIndex() == -1) {
                removeButton.setEnabled(false);
            } else {
                removeButton.setEnabled(true);
            }
        }
    }

    /**
     * Appends "|" after every item, including the last: ["txt","doc"] gives "txt|doc|", and an
     * empty list gives "".
     */
    public static String joinItems(ArrayList list) {
        String strings = "";
        for (int i = 0, len = list.size();i < len;i++) {
            strings += list.get(i).toString() + "|";
        }
        return strings;
    }

    /**
     * Clears the target list in place, then appends the model's elements in display order.
     */
    public void copyModelToList(DefaultListModel model, ArrayList list) {
        list.clear();
        for (int i = 0, len = model.size();i < len;i++) {
            list.add(model.get(i));
        }
    }

    /**
     * Appends without clearing, so it relies on the model being empty, as it is when
     * buildComponents first runs.
     */
    public void addListToModel(ArrayList list, DefaultListModel model) {
        for (int i = 0, len = list.size(); i < len; i ++) {
            model.addElement(list.get(i));
        }
    }

    /**
     * Removes every selected item from whichever list owns the pressed Remove button, then moves
     * the selection to a nearby remaining item. The four branches are identical apart from the
     * list, model and button they use.
     */
    static class RemoveItemAction extends AbstractAction {
        RemoveItemAction(FileFilterDialog dialog) {
            this.dialog = dialog;
        }
        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (source == dialog.removeKeywordButton) {
                int[] selectedIndex = dialog.keywordList.getSelectedIndices();
                if (selectedIndex.length == 0) {
                    return;
                } else {
                    // Deletes from the highest index down so that each removal leaves the smaller
                    // indices still waiting to be removed unchanged.
                    for (int i = selectedIndex.length - 1; i >= 0; --i) {
                        dialog.keywordModel.remove(selectedIndex[i]);
                    }
                    // Once the list is empty, Remove is disabled here, since with no items there
                    // is no selection to set.
                    if (dialog.keywordModel.getSize() == 0) {
                        dialog.removeKeywordButton.setEnabled(false);
                    } else {
                        // Reselects at the first removed position, clamped to the new end. For
                        // example, with 5 items and indices 3 and 4 removed, the size is 3, index
                        // 3 equals the size, and item 2 is selected.
                        if (selectedIndex[0] == dialog.keywordModel.getSize()) {
                            --selectedIndex[0];
                        }
                        dialog.keywordList.setSelectedIndex(selectedIndex[0]);
                        dialog.keywordList.ensureIndexIsVisible(selectedIndex[0]);
                    }
                }
            } else if (source == dialog.removeExtensionButton){
                int[] selectedIndex = dialog.extensionList.getSelectedIndices();
                if (selectedIndex.length == 0) {
                    return;
                } else {
                    for (int i = selectedIndex.length - 1; i >= 0; --i) {
                        dialog.extensionModel.remove(selectedIndex[i]);
                    }
                    if (dialog.extensionModel.getSize() == 0) {
                        dialog.removeExtensionButton.setEnabled(false);
                    } else {
                        if (selectedIndex[0] == dialog.extensionModel.getSize()) {
                            --selectedIndex[0];
                        }
                        dialog.extensionList.setSelectedIndex(selectedIndex[0]);
                        dialog.extensionList.ensureIndexIsVisible(selectedIndex[0]);
                    }
                }
            } else if (source == dialog.removeSizeButton){
                int[] selectedIndex = dialog.sizeList.getSelectedIndices();
                if (selectedIndex.length == 0) {
                    return;
                } else {
                    for (int i = selectedIndex.length - 1; i >= 0; --i) {
                        dialog.sizeModel.remove(selectedIndex[i]);
                    }
                    if (dialog.sizeModel.getSize() == 0) {
                        dialog.removeSizeButton.setEnabled(false);
                    } else {
                        if (selectedIndex[0] == dialog.sizeModel.getSize()) {
                            --selectedIndex[0];
                        }
                        dialog.sizeList.setSelectedIndex(selectedIndex[0]);
                        dialog.sizeList.ensureIndexIsVisible(selectedIndex[0]);
                    }
                }
            } else if (source == dialog.removeDateButton){
                int[] selectedIndex = dialog.dateList.getSelectedIndices();
                if (selectedIndex.length == 0) {
                    return;
                } else {
                    for (int i = selectedIndex.length - 1; i >= 0; --i) {
                        dialog.dateModel.remove(selectedIndex[i]);
                    }
                    if (dialog.dateModel.getSize() == 0) {
                        dialog.removeDateButton.setEnabled(false);
                    } else {
                        if (selectedIndex[0] == dialog.dateModel.getSize()) {
                            --selectedIndex[0];
                        }
                        dialog.dateList.setSelectedIndex(selectedIndex[0]);
                        dialog.dateList.ensureIndexIsVisible(selectedIndex[0]);
                    }
                }
            }
        }
        private final FileFilterDialog dialog;
    }

    /**
     * Adds user-typed or preset entries to the matching list. Keywords and extensions are
     * lower-cased, split on "|" and merged with the existing entries through
     * ListHelper.insertSorted. Size and date entries become "from-to" strings, checked for overlap
     * against every existing range.
     */
    static class AddItemAction extends AbstractAction {
        AddItemAction(FileFilterDialog dialog) {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            Object source = e.getSource();
            if (source == dialog.addKeywordButton) {
                // Lower-casing happens before duplicate checks, so "ABC" is reported as a
                // duplicate of an existing "abc".
                String keyword = dialog.keywordField.getText().toLowerCase();
                boolean isAdded = false;
                StringTokenizer st = new StringTokenizer(keyword, "|");
                int tokenLen = st.countTokens();
                // Text that is empty or made only of "|" gives zero tokens and shows the prompt
                // without changing the list.
                if (tokenLen == 0) {
                    JOptionPane.showMessageDialog(dialog, "Input keyword please!", "message", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                String errString = "";
                ArrayList tempList = new ArrayList(dialog.keywordModel.size() + tokenLen);
                while (st.hasMoreTokens()) {
                    Object tempToken = st.nextElement();
                    // Only the model is checked for duplicates; a token repeated within the same
                    // input is not checked against tempList here.
                    if (dialog.keywordModel.contains(tempToken)) {
                        errString += tempToken.toString() + "|";
                    } else {
                        ListHelper.insertSorted(tempList, tempToken.toString(), true);
                        isAdded = true;
                    }
                }
                // Existing entries are merged into tempList after the new tokens, so the model is
                // rebuilt from one combined list.
                for (int i = dialog.keywordModel.size(); i > 0; --i) {
                    ListHelper.insertSorted(tempList, dialog.keywordModel.get(i - 1).toString(), true);
                }
                // The model is replaced wholesale from tempList, which replaces the old selection;
                // the last entry is selected only when something new was added.
                dialog.keywordModel.clear();
                for (int i = 0; i < tempList.size(); ++i) {
                    dialog.keywordModel.addElement(tempList.get(i));
                }

                if (isAdded) {
                    dialog.keywordList.setSelectedIndex(dialog.keywordModel.getSize() - 1);
                    dialog.keywordList.ensureIndexIsVisible(dialog.keywordModel.getSize() - 1);
                }
                // Any duplicate leaves at least one character plus "|", so length above 1 means at
                // least one was found. The trailing "|" is cut, and the text is trimmed to 30
                // characters plus "...".
                if (errString.length() > 1) {
                    errString = errString.substring(0, errString.length() - 1);
                    if (errString.length() > 30) {
                        errString = errString.substring(0, 30) + "...";
                    }
                    JOptionPane.showMessageDialog(dialog, dialog.messages.getString("followingKeywordExistAlreadyText") + errString, "message", JOptionPane.INFORMATION_MESSAGE);
                }
            } else if (source == dialog.addExtensionButton || source == dialog.addDocumentButton || source == dialog.addAudioButton ||
                    source == dialog.addVideoButton || source == dialog.addImageButton){
                String extension = "";
                // Dots are stripped from anywhere in the input, not only at the front: ".TXT"
                // becomes "txt" and "tar.gz" becomes "targz".
                if (source == dialog.addExtensionButton) {
                    extension = dialog.extensionField.getText().toLowerCase();
                    String tmpString = "";
                    for (int i = 0, len = extension.length();i < len;i++) {
                        char ch = extension.charAt(i);
                        if (ch != '.') {
                            tmpString += ch;
                        }
                    }
                    extension = tmpString;
                } else if (source == dialog.addDocumentButton) {
                    // Each preset is one fixed "|"-separated list. A trailing "|" adds no token
                    // because StringTokenizer skips empty pieces.
                    extension = "txt|htm|html|pdf|rtf|chm|col|dic|exc|hlp|fphtml|js|xml|wps|et|wpp|doc|docx|docm|dot|dotx|dotm|dochtml|dothtml|xla|xlb|xlc|xld|xlk|xll|xlm|xlv|xlw|xls|xlsx|xlsm|xlsb|xlt|xltx|xltm|xlam|csv|xlshtml|xlsmhtml|xlthtml|ppt|pptx|pptm|ppsx|pps|ppsm|pot|potx|potm|pothtml|ppthtml|pptmhtml|odt|ods|odp|odg|odf|odb|odm|ott|oth|ots|otg|otp|sxw|sxc|sxg|sxi|sxd|sxm|stw|stc|std|sti|";
                } else if (source == dialog.addAudioButton) {
                    extension = "8svx|aac|aif|aifc|aiff|ape|apl|au|cda|cue|fla|flac|fpl|iff|m3u|m3u8|m4a|mac|mp+|mp1|mp2|mp3|mpc|mpp|ogg|pls|snd|spx|svx|wav|wma|wm|wv|ra|rmx|vqf|mid|midi|rmf|rmi|mod|st3|xt|s3m|far|669|cmf|voc|mtm|ult|xm|it|oh|umx|mo3|ofr|ofs|tta|mka|ac3";
                } else if (source == dialog.addVideoButton) {
                    extension = "asf|avi|ivf|m1v|mp2v|mpa|mpe|mpeg|mpg|mpv2|wmp|wmv|mlv|vob|m2v|mov|rm|rmvb|ogm|vp6|mp4|mkv|flc|fli|";
                } else if (source == dialog.addImageButton) {
                    extension = "bmp|dib|emf|gif|ico|jfif|jpe|jpeg|jpg|pcd|pcx|png|tif|tiff|wmf|psd|ai|btf|fpx|vrd|dcm|ps|pct|nef|swf|svg|dxf|eps|tga|bay|clp|crw|cr2|cur|dcr|dcs|dcx|dng|fax|jp2|jpc|mrw|msp|orf|pbm|pef|pgm|pic|ppm|psp|pxr|raf|ras|raw|sci|sct|shg|srf|ufo|ufp|wbmp|x3f";
                }
                boolean isAdded = false;
                StringTokenizer st = new StringTokenizer(extension, "|");
                int tokenLen = st.countTokens();
                // The empty-input prompt applies only to the typed field; the presets always
                // supply tokens.
                if (source == dialog.addExtensionButton && tokenLen == 0) {
                    JOptionPane.showMessageDialog(dialog, "Input extensions please!", "message", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                String errString = "";
                ArrayList tempList = new ArrayList(dialog.extensionModel.size() + tokenLen);
                while (st.hasMoreTokens()) {
                    String newExt = st.nextToken();
                    if (newExt.length() > 0) {
                        if (dialog.extensionModel.contains(newExt)) {
                            errString += newExt + "|";
                        } else {
                            ListHelper.insertSorted(tempList, newExt, true);
                            isAdded = true;
                        }
                    }
                }
                for (int i = dialog.extensionModel.size(); i > 0; --i) {
                    ListHelper.insertSorted(tempList, dialog.extensionModel.get(i - 1).toString(), true);
                }
                dialog.extensionModel.clear();
                for (int i = 0; i < tempList.size(); ++i) {
                    dialog.extensionModel.addElement(tempList.get(i));
                }

                if (isAdded) {
                    dialog.extensionList.setSelectedIndex(dialog.extensionModel.getSize() - 1);
                    dialog.extensionList.ensureIndexIsVisible(dialog.extensionModel.getSize() - 1);
                }
                if (errString.length() > 1) {
                    errString = errString.substring(0, errString.length() - 1);
                    if (errString.length() > 30) {
                        errString = errString.substring(0, 30) + "...";
                    }
                    JOptionPane.showMessageDialog(dialog, dialog.messages.getString("followingExtensionExistAlreadyText") + errString, "message", JOptionPane.INFORMATION_MESSAGE);
                }
            } else if (source == dialog.addSizeButton) {
                // Both fields must parse as whole ints. Empty text or text with a '.', such as
                // "1.5", lands in the catch and shows the same message as a negative number.
                int size1 = 0, size2 = 0;
                try {
                    size1 = Integer.parseInt(dialog.sizeFromField.getText().trim());
                    size2 = Integer.parseInt(dialog.sizeToField.getText().trim());
                } catch (NumberFormatException err) {
                    JOptionPane.showMessageDialog(dialog, dialog.messages.getString("inputPositiveText"), "message", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                if (size1 < 0 || size2 < 0) {
                    JOptionPane.showMessageDialog(dialog, dialog.messages.getString("inputPositiveText"), "message", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                // Sizes are stored in KB: 2 MB becomes 2048 and 1 GB becomes 1048576. "KB" leaves
                // the number as typed.
                if (dialog.sizeFromUnitCombo.getSelectedItem().equals("MB")) {
                    size1 *= 1024;
                } else if (dialog.sizeFromUnitCombo.getSelectedItem().equals("GB")) {
                    size1 *= 1024*1024;
                }
                if (dialog.sizeToUnitCombo.getSelectedItem().equals("MB")) {
                    size2 *= 1024;
                } else if (dialog.sizeToUnitCombo.getSelectedItem().equals("GB")) {
                    size2 *= 1024*1024;
                }
                // From and to are swapped if reversed, so entering 500 to 100 stores "100-500".
                if (size1 > size2) {
                    int tmp = size1;
                    size1 = size2;
                    size2 = tmp;
                }
                ArrayList tempList = new ArrayList(dialog.keywordModel.size() + 1);
                for (int i = 0, len = dialog.sizeModel.size();i < len;i++) {
                    String value = dialog.sizeModel.get(i).toString();
                    // Existing entries are split at the first '-'. Negatives are rejected above,
                    // so that '-' is always the separator.
                    int oldSize1 = Integer.parseInt(value.substring(0, value.indexOf('-'))),
                    oldSize2 = Integer.parseInt(value.substring(value.indexOf('-') + 1));
                    // Rejects a strict overlap or an equal start. With "100-200" stored, 150-300
                    // is refused, 200-300 is accepted because the ends only touch, and 100-100 is
                    // refused because the starts match.
                    if (size2 > oldSize1 && size1 < oldSize2 || size1 == oldSize1) {
                        JOptionPane.showMessageDialog(dialog, dialog.messages.getString("inputValueIntersectWithExistedItemText") + value, "message", JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    // Existing ranges are wrapped in RangeItem so ListHelper.insertByValue can
                    // read each one's start as its Measurable value.
                    ListHelper.insertByValue(tempList, dialog.new RangeItem(value));
                }
                ListHelper.insertByValue(tempList, dialog.new RangeItem(size1 + "-" +size2));
                dialog.sizeModel.clear();
                for (int i = 0;i < tempList.size();i++) {
                    // The model holds plain strings again, which the renderer and saveSettings
                    // read back with toString.
                    dialog.sizeModel.addElement(tempList.get(i).toString());
                }

                // The last entry is selected afterwards, not necessarily the range just added.
                dialog.sizeList.setSelectedIndex(dialog.sizeModel.getSize() - 1);
                dialog.sizeList.ensureIndexIsVisible(dialog.sizeModel.getSize() - 1);
            } else if (source == dialog.addDateButton) {
                int date1 = 0, date2 = 0;
                try {
                    date1 = Integer.parseInt(dialog.dateFromField.getText().trim());
                    date2 = Integer.parseInt(dialog.dateToField.getText().trim());
                } catch (NumberFormatException err) {
                    JOptionPane.showMessageDialog(dialog, dialog.messages.getString("inputPositiveText"), "message", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                if (date1 < 0 || date2 < 0) {
                    JOptionPane.showMessageDialog(dialog, dialog.messages.getString("inputPositiveText"), "message", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                // Dates are stored as day counts: a month counts as 30 days and a year as 360, so
                // 2 "Month Ago" becomes 60.
                if (dialog.dateFromUnitCombo.getSelectedItem().equals("Month Ago")) {
                    date1 *= 30;
                } else if (dialog.dateFromUnitCombo.getSelectedItem().equals("Year Ago")) {
                    date1 *= 360;
                }
                if (dialog.dateToUnitCombo.getSelectedItem().equals("Month Ago")) {
                    date2 *= 30;
                } else if (dialog.dateToUnitCombo.getSelectedItem().equals("Year Ago")) {
                    date2 *= 360;
                }
                if (date1 > date2) {
                    int tmp = date1;
                    date1 = date2;
                    date2 = tmp;
                }
                ArrayList tempList = new ArrayList(dialog.dateModel.size() + 1);
                for (int i = 0, len = dialog.dateModel.size();i < len;i++) {
                    String value = dialog.dateModel.get(i).toString();
                    int oldDate1 = Integer.parseInt(value.substring(0, value.indexOf('-'))),
                    oldDate2 = Integer.parseInt(value.substring(value.indexOf('-') + 1));
                    // Uses the same overlap rule as sizes: with "30-90" stored, 60-120 is refused
                    // while 90-120 is accepted.
                    if ((date2 > oldDate1 && date1 < oldDate2) || date1 == oldDate1) {
                        JOptionPane.showMessageDialog(dialog, dialog.messages.getString("inputValueIntersectWithExistedItemText")+ value, "message", JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    ListHelper.insertByValue(tempList, dialog.new RangeItem(value));
                }
                ListHelper.insertByValue(tempList, dialog.new RangeItem(date1 + "-" + date2));
                dialog.dateModel.clear();
                for (int i = 0;i < tempList.size();i++) {
                    dialog.dateModel.addElement(tempList.get(i).toString());
                }
                dialog.dateList.setSelectedIndex(dialog.dateModel.getSize() - 1);
                dialog.dateList.ensureIndexIsVisible(dialog.dateModel.getSize() - 1);
            }
        }
        private final FileFilterDialog dialog;
    }

    /**
     * Wraps a stored "from-to" string so it can be ordered by its start number. It is inner, not
     * static, only because it is created through dialog.new.
     */
    class RangeItem implements Measurable {
        String value;

        public RangeItem(String value) {
            this.value = value;
        }
        public double getValue() {
            // Returns the number before the first '-': "100-500" gives 100. Text without a '-'
            // makes substring throw.
            return Integer.parseInt(value.substring(0, value.indexOf('-')));
        }
        public String toString() {
            return value;
        }
    }

    /**
     * Paints each size entry as its raw KB text and sets a tooltip in the largest unit that
     * divides the value evenly. Because one JLabel is reused for every cell, each call must reset
     * every property it uses.
     */
    static class SizeRangeRenderer extends JLabel implements ListCellRenderer {
        SizeRangeRenderer(FileFilterDialog owner) {
            this.owner = owner;
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            String val = value.toString();
            setText(val);

            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            // JLabel is non-opaque by default; without this, the selection background set above
            // would not be painted.
            setOpaque(true);

            // Entries without a '-' keep whatever tooltip the label last had.
            int bound = val.indexOf('-');
            if (bound != -1) {
                int size1 = Integer.parseInt(val.substring(0, bound)),
                size2 = Integer.parseInt(val.substring(bound + 1));
                String str1 = size1 + "KB", str2 = size2 + "KB";
                // Conversion is skipped for both ends when the start is 0: "0-2048" reads
                // "0KB-2048KB", while "1024-2048" reads "1MB-2MB" and "1048576-2097152" reads
                // "1GB-2GB".
                if (size1 > 0) {
                    if (size1 % (1024*1024) == 0) {
                        str1 = size1 / (1024*1024) + "GB";
                    } else if (size1 % 1024 == 0) {
                        str1 = size1 / (1024) + "MB";
                    }
                    if (size2 % (1024*1024) == 0) {
                        str2 = size2 / (1024*1024) + "GB";
                    } else if (size2 % 1024 == 0) {
                        str2 = size2 / (1024) + "MB";
                    }
                }
                setToolTipText(str1 + "-" + str2);
            }
            return this;
        }

        private final FileFilterDialog owner;
    }


    /**
     * Paints each date entry as its raw day-count text, with a tooltip in years, months or days,
     * built the same way as SizeRangeRenderer.
     */
    static class DateRangeRenderer extends JLabel implements ListCellRenderer {
        DateRangeRenderer(FileFilterDialog owner) {
            this.owner = owner;
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            String val = value.toString();
            setText(val);

            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setEnabled(list.isEnabled());
            setFont(list.getFont());
            setOpaque(true);
            int position = val.indexOf('-');
            if (position != -1) {
                int date1 = Integer.parseInt(val.substring(0, position)),
                date2 = Integer.parseInt(val.substring(position + 1));
                String str1 = date1 + "dayAgo", str2 = date2 + "dayAgo";
                // Years are tried before months because every multiple of 360 is also a multiple
                // of 30: 360 gives "1yearAgo", 60 gives "2monthAgo", 45 stays "45dayAgo". A start
                // of 0 leaves both ends in days.
                if (date1 > 0) {
                    if (date1 % 360 == 0) {
                        str1 = date1 / 360 + "yearAgo";
                    } else if (date1 % 30 == 0) {
                        str1 = date1 / 30 + "monthAgo";
                    }

                    if (date2 % 360 == 0) {
                        str2 = date2 / 360 + "yearAgo";
                    } else if (date2 % 30 == 0) {
                        str2 = date2 / 30 + "monthAgo";
                    }
                }
                setToolTipText(str1 + "-" + str2);
            }

            return this;
        }

        private final FileFilterDialog owner;
    }

    /**
     * Filters keystrokes in the four range fields and enables each section's Add button only when
     * both of its fields hold text. Enter in one of these fields presses that button.
     */
    class NumberFieldKeyListener implements KeyListener {
        public void keyTyped(KeyEvent e) {
            char ch = e.getKeyChar();
            // Only digits, '.' and character code 8 get through; every other typed character is
            // consumed below and never reaches the field.
            if ((ch >= '0' && ch <= '9') || ch == '.' || ch == 8) {
                Object source = e.getSource();
                JButton addButton = null;
                JTextField lastField = null;
                // Each field is paired with the other end of its own range. Any source not matched
                // above is treated as dateToField.
                if (source == sizeFromField) {
                    addButton = addSizeButton;
                    lastField = sizeToField;
                } else if (source == sizeToField) {
                    addButton = addSizeButton;
                    lastField = sizeFromField;
                } else if (source == dateFromField) {
                    addButton = addDateButton;
                    lastField = dateToField;
                } else {
                    addButton = addDateButton;
                    lastField = dateFromField;
                }

                // the add button is enabled only when both fields of the range have text
                boolean isEnabled = true;
                int len = ((JTextField)source).getText().trim().length();
                // The button is also disabled when a control character arrives while this field is
                // empty, or, when legacyJava is set, when code 8 arrives with at most one
                // character left.
                if ((len == 0 && Character.isISOControl(ch)) || (legacyJava && (len <= 1 && ch == 8)) || lastField.getText().trim().length() == 0) {
                    isEnabled = false;
                }
                // Only a change of state is applied, so repeated keystrokes do not toggle the
                // button again.
                if (!addButton.isEnabled() && isEnabled) {
                    addButton.setEnabled(true);
                } else if (addButton.isEnabled() && !isEnabled) {
                    addButton.setEnabled(false);
                }
            } else {
                // Consuming the event stops the character from being inserted into the field.
                e.consume();
            }
        }

        /**
         * Enter presses the section's Add button through doClick, so the same AddItemAction runs
         * as with a mouse click.
         */
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() != KeyEvent.VK_ENTER) {
                return;
            }

            Object source = e.getSource();
            JButton addButton = null;
            if (source == sizeFromField) {
                addButton = addSizeButton;
            } else if (source == sizeToField) {
                addButton = addSizeButton;
            } else {
                addButton = addDateButton;
            }

            // While the button is disabled, for example with one field still empty, Enter does
            // nothing.
            if (addButton.isEnabled()) {
                addButton.doClick();
            }
        }

        /**
         * Left empty because all handling happens in keyTyped and keyPressed.
         */
        public void keyReleased(KeyEvent e) {
        }
    }
}
