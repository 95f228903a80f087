/*
 * Builds a help dialog from bundle HTML and shows it modally over the owner frame, on a thread of
 * its own, so the blocking show() holds this thread rather than the caller's. Links in the text
 * either scroll within the pane or go to BrowserLauncher after a name lookup of the server.
 */
package allelor.application;

import java.awt.Dimension;
import java.awt.Point;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import allelor.api.Workspace;
import allelor.html.BrowserLauncher;

/**
 * Shows the HTML help in a modal dialog over the owner, on its own thread at minimum priority.
 */
public class HelpDialogThread extends Thread {
  Workspace owner;
  ResourceBundle bundle;
  String host;

  HelpDialogThread(Workspace owner, ResourceBundle bundle, String host) {
    this.owner = owner;
    this.bundle = bundle;
    this.host = host;
    setPriority(Thread.MIN_PRIORITY);
  }

  /**
   * A link to "#anchor" scrolls there. Any other link, such as a mailto link, opens through
   * BrowserLauncher once the host resolves; a null host falls back to the bundle's hostText.
   */
  public void run() {
    // Two bundles are used: the owner's gives hostText and canNotConnectText, and the
    // constructor's gives the title and the help HTML.
    final ResourceBundle messages = owner.getResourceBundle();
    final String server = (host == null) ? messages.getString("hostText") : host;
    JDialog helpDialog = new JDialog((JFrame) owner, bundle.getString("helpText"));
    final JEditorPane helpPane = new JEditorPane("text/html", bundle.getString("helpContentText"));
    helpPane.setEditable(false);
    helpPane.setCaretPosition(0);
    helpPane.addHyperlinkListener(new HyperlinkListener() {
      public void hyperlinkUpdate(HyperlinkEvent e) {
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED)
          return;
        // getDescription gives the href as written, so "#maitainPath" passes "maitainPath" to
        // scrollToReference, which must match an a name in the HTML.
        String link = e.getDescription();
        if (link.startsWith("#")) {
          helpPane.scrollToReference(link.substring(1));
          return;
        }
        try {
          // Only resolves the name; an unresolvable name shows the message and the link is not
          // opened.
          InetAddress.getByName(server);
          BrowserLauncher.openUrl(link);
        } catch (UnknownHostException e1) {
          JOptionPane.showMessageDialog(null, messages.getString("canNotConnectText"));
        }
      }
    });
    JScrollPane helpScroll = new JScrollPane(helpPane);
    helpScroll.setPreferredSize(new Dimension(560, 420));
    helpDialog.getContentPane().add(helpScroll);
    helpDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    helpDialog.pack();
    // Read after pack() so centring uses the laid-out size: a 600x460 dialog over an 800x600 frame
    // at (100,50) lands at (200,120).
    Dimension dlgSize = helpDialog.getSize();
    Dimension frmSize = ((JFrame) owner).getSize();
    Point loc = ((JFrame) owner).getLocation();
    helpDialog.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
        (frmSize.height - dlgSize.height) / 2 + loc.y);
    // Modal, so show() holds this thread until the dialog closes.
    helpDialog.setModal(true);
    helpDialog.show();
  }
}
