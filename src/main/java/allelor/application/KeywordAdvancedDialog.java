/*
 * Presents the advanced keyword-sort settings as two check boxes and a text field, filled from the
 * shared settings table when the dialog is built. OK copies them back as "yes"/"no" strings and
 * the raw field text, then hands the whole table to FileFilterDialog.saveSettings with the owner's
 * bundle; the window's close button writes nothing.
 */
package allelor.application;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import allelor.api.Workspace;
import allelor.swing.ButtonKeyListener;

/**
 * Edits the advanced settings of the keyword template sort. OK writes them into the settings
 * table and the config file, as the file filter dialog does; Cancel only closes. The dialog shows
 * itself.
 */
public class KeywordAdvancedDialog extends JDialog implements ActionListener {
    Workspace owner;
    Hashtable settings;
    String basePath;
    /**
     * The one-column grid stacks the two boxes, the priority row and the buttons in the order they
     * are added below.
     */
    JPanel mainPanel = new JPanel(new GridLayout(0, 1)), priorityPanel = new JPanel(new FlowLayout(FlowLayout.LEFT)), buttonPanel = new JPanel();
    JCheckBox checkContentBox, checkPriorityBox;
    JTextField priorityMinField;
    JButton okButton = new JButton(), cancelButton = new JButton();

    public KeywordAdvancedDialog(Workspace owner, ResourceBundle bundle, Hashtable settings, String basePath) {
        super((JFrame) owner);
        this.owner = owner;
        this.settings = settings;
        this.basePath = basePath;
        setTitle(bundle.getString("byFileNameKeywordAdvancedText"));
        // A box starts checked only when its stored value is exactly "yes"; a missing key or any
        // other value leaves it clear.
        checkContentBox = new JCheckBox(bundle.getString("byFileNameKeywordAdvanced_checkContentText"),
                "yes".equals(settings.get("byFileNameKeywordAdvancedSet_checkContent")));
        checkPriorityBox = new JCheckBox(bundle.getString("byFileNameKeywordAdvanced_checkPriorityText"),
                "yes".equals(settings.get("byFileNameKeywordAdvancedSet_checkPriority")));
        // The priorityMin key must be present: toString() on a missing entry throws
        // NullPointerException before the dialog appears.
        priorityMinField = new JTextField(settings.get("byFileNameKeywordAdvancedSet_priorityMin").toString(), 5);
        priorityMinField.addKeyListener(new ButtonKeyListener(null, true));
        priorityPanel.add(new JLabel(bundle.getString("byFileNameKeywordAdvanced_priorityMustBigThanText")));
        priorityPanel.add(priorityMinField);
        okButton.setText(bundle.getString("okText"));
        okButton.addActionListener(this);
        cancelButton.setText(bundle.getString("cancelText"));
        cancelButton.addActionListener(this);
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPanel.add(checkContentBox);
        mainPanel.add(checkPriorityBox);
        mainPanel.add(priorityPanel);
        mainPanel.add(buttonPanel);
        getContentPane().add(mainPanel);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        pack();
        // Centred after pack() so the packed size is used; with no setModal call, setVisible
        // returns and the constructor ends while the dialog stays open.
        setLocationRelativeTo((JFrame) owner);
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            settings.put("byFileNameKeywordAdvancedSet_checkContent", checkContentBox.isSelected() ? "yes" : "no");
            settings.put("byFileNameKeywordAdvancedSet_checkPriority", checkPriorityBox.isSelected() ? "yes" : "no");
            // Stored as typed; this method does no integer check.
            settings.put("byFileNameKeywordAdvancedSet_priorityMin", priorityMinField.getText());
            // On a failed save the dialog stays open, and the three values put just above remain
            // in the table.
            if (!FileFilterDialog.saveSettings(owner, owner.getResourceBundle(), settings, basePath)) {
                return;
            }
        }
        // Reached by Cancel and by a successful OK.
        dispose();
    }
}
