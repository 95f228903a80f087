/*
 * Builds an About window from the resource bundle of the owning Workspace, and any constructor
 * argument that is not null replaces the bundle's text for that item. The constructor fills the
 * text fields first, then layoutComponents builds the nested panels and labels from those fields,
 * and the dialog is shown with focus on the OK button. The e-mail and site labels display HTML
 * links, but their clicks are handled by EmailLinkListener and SiteLinkListener, which read host,
 * email, site and resources from this instance. Pressing OK disposes the dialog.
 */
package allelor.application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import allelor.api.Workspace;

public class AboutDialog extends JDialog implements ActionListener {

  /**
   * Taken from the owner; the link listeners also read it for the canNotConnectText warning.
   */
  ResourceBundle resources;

  JPanel contentPanel = new JPanel();

  JPanel headerPanel = new JPanel();

  JPanel buttonPanel = new JPanel();

  JPanel iconPanel = new JPanel();

  JPanel infoPanel = new JPanel();

  JButton okButton = new JButton();

  JLabel iconLabel = new JLabel();
  JLabel titleLabel = new JLabel();
  JLabel versionLabel = new JLabel();
  JLabel authorLabel = new JLabel();
  JLabel emailLabel = new JLabel();
  JLabel siteLabel = new JLabel();
  JLabel copyrightLabel = new JLabel();
  JTextArea commentsArea = new JTextArea(4, 20);
  JScrollPane commentsScroll = new JScrollPane();

  ImageIcon icon = new ImageIcon();

  BorderLayout contentLayout = new BorderLayout();
  BorderLayout headerLayout = new BorderLayout();

  /**
   * One FlowLayout instance is set on both buttonPanel and iconPanel.
   */
  FlowLayout flowLayout = new FlowLayout();

  GridLayout gridLayout = new GridLayout();

  /**
   * Has no bundle default, so it stays null unless a title argument is given.
   */
  String titleText;
  String versionText;
  String authorLine;
  String emailPrefix;
  String email;
  /**
   * The link listeners resolve this name before opening either link; if the lookup fails they show
   * canNotConnectText instead.
   */
  String host;
  String sitePrefix;
  String site;
  String copyright;
  String comments;

  /**
   * Constructor
   */
  public AboutDialog(
      Workspace owner,
      String title,
      String version,
      String author,
      String email,
      String host,
      String site,
      String copyright,
      String comments,
      String iconPath
      ) {
    // The owner Workspace must also be a JFrame, or this cast throws ClassCastException before any
    // field is set.
    super((JFrame) owner);
    resources = owner.getResourceBundle();
    // Bundle values are loaded first as defaults; the version line is versionPrefixText followed
    // by versionNoText.
    versionText = new StringBuffer().append(
        resources.getString("versionPrefixText")).append(
        resources.getString("versionNoText")).toString();
    authorLine = new StringBuffer().append(
        resources.getString("authorPrefixText")).append(
        resources.getString("authorText")).toString();
    emailPrefix = resources.getString("emailPrefixText");
    this.email = resources.getString("emailText");
    this.host = resources.getString("hostText");
    sitePrefix = resources.getString("sitePrefixText");
    this.site = resources.getString("siteText");
    this.copyright = resources.getString("copyrightText");
    this.comments = resources.getString("commentsText");
    setTitle(resources.getString("aboutText"));
    // Arguments that are not null override the bundle defaults
    if (title != null)
      titleText = title;
    // A given version or author keeps the bundle prefix and replaces only the value, so version
    // "1.5" yields versionPrefixText followed by "1.5".
    if (version != null)
      versionText = new StringBuffer().append(
          resources.getString("versionPrefixText")).append(version).toString();
    if (author != null)
      authorLine = new StringBuffer().append(
          resources.getString("authorPrefixText")).append(author).toString();
    if (email != null)
      this.email = email;
    if (host != null)
      this.host = host;
    if (site != null)
      this.site = site;
    if (copyright != null)
      this.copyright = copyright;
    if (comments != null)
      this.comments = comments;
    // An exception thrown during layout, including a failed icon load, is only printed, and the
    // dialog is still made visible.
    try {
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      layoutComponents(iconPath);
    }
    catch (Exception e1) {
      e1.printStackTrace();
    }
    // The dialog is already visible here; AboutDialogThread then moves, packs and shows it again
    // as modal.
    this.setVisible(true);
    this.okButton.requestFocusInWindow();
  }

  /**
   * A. Create a layout for components B. Add components to panel C. Add panel
   * to content pane
   */
  private void layoutComponents(String iconPath) throws Exception {
    // Class.getResource resolves iconPath relative to this class's package unless it starts with
    // '/'.
    icon = new ImageIcon(getClass().getResource(iconPath));
    iconLabel.setIcon(icon);
    contentPanel.setLayout(contentLayout);
    headerPanel.setLayout(headerLayout);
    buttonPanel.setLayout(flowLayout);
    iconPanel.setLayout(flowLayout);
    iconPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    titleLabel.setText(titleText);
    versionLabel.setText(versionText);
    authorLabel.setText(authorLine);
    emailLabel.setPreferredSize(new Dimension(150, 20));
    // The anchor is only display markup; clicks are handled by the mouse listeners added below,
    // not by the HTML. Example: prefix "E_mail: " and address x give "<html><body>E_mail: <a
    // href="mailto:x">x</a></body></html>".
    emailLabel.setText(new StringBuffer("<html><body>").append(emailPrefix)
        .append("<a href=\"mailto:").append(email).append("\">").append(email)
        .append("</a></body></html>").toString());
    siteLabel.setPreferredSize(new Dimension(150, 20));
    siteLabel.setText(new StringBuffer("<html><body>").append(sitePrefix)
        .append("<a href=\"").append(site).append("\">").append(site).append(
            "</a></body></html>").toString());
    copyrightLabel.setText(copyright);
    commentsScroll.getViewport().add(commentsArea, null);
    commentsArea.setText(comments);
    commentsArea.setLineWrap(true);
    commentsArea.setWrapStyleWord(true);
    commentsArea.setEditable(false);
    Point point = new Point();
    point.setLocation(0, 0);
    // Scrolls the comment text back to its top.
    commentsScroll.getViewport().setViewPosition(point);
    BoxLayout layout = new BoxLayout(infoPanel, BoxLayout.Y_AXIS);
    infoPanel.setLayout(layout);
    // The left inset of 50 separates the text column from the icon.
    infoPanel.setBorder(BorderFactory.createEmptyBorder(10, 50, 10, 10));
    okButton.setText(resources.getString("okText"));
    okButton.addActionListener(this);
    iconPanel.add(iconLabel, null);
    headerPanel.add(iconPanel, BorderLayout.WEST);
    getContentPane().add(contentPanel, null);
    infoPanel.add(titleLabel, null);
    infoPanel.add(versionLabel, null);
    infoPanel.add(authorLabel, null);
    infoPanel.add(emailLabel, null);
    emailLabel.addMouseListener(new EmailLinkListener(this));
    infoPanel.add(siteLabel, null);
    siteLabel.addMouseListener(new SiteLinkListener(this));
    infoPanel.add(copyrightLabel, null);
    infoPanel.add(commentsScroll, null);
    headerPanel.add(infoPanel, BorderLayout.CENTER);
    buttonPanel.add(okButton, null);
    contentPanel.add(buttonPanel, BorderLayout.SOUTH);
    // The header goes at the top and the OK button row at the bottom of the content panel.
    contentPanel.add(headerPanel, BorderLayout.NORTH);
    setResizable(true);
  }

  /**
   * Close dialog
   */
  public void actionPerformed(ActionEvent event) {
    // okButton is the only source registered with this listener, and the check means no other
    // source closes the dialog.
    if (event.getSource() == okButton)
      dispose();
  }

}
