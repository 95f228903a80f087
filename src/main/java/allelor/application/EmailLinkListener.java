package allelor.application;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

import allelor.html.BrowserLauncher;

/**
 * Opens the mailto link from the about dialog and shows a hand cursor over the label.
 */
class EmailLinkListener extends MouseAdapter {

  private final AboutDialog dialog;
  
  EmailLinkListener(AboutDialog d) {
	  dialog = d;
  }
  
  public void mouseClicked(MouseEvent e) {
    // Resolving dialog.host only checks the connection; the address is discarded. If the host
    // cannot be resolved, no mail client opens and the bundle warning is shown.
    try {
      // Check that the host name can be resolved
      InetAddress.getByName(dialog.host);
      // Open the link
      BrowserLauncher.openUrl(
          new StringBuffer().append("mailto:").append(dialog.email).toString());
    }
    // If the host can't be resolved, display a warning message
    catch (UnknownHostException e1) {
      JOptionPane.showMessageDialog(null, dialog.resources
          .getString("canNotConnectText"));
    }
  }

  /**
   * The cursor is set on the whole dialog, so mouseExited has to restore it.
   */
  public void mouseEntered(MouseEvent e) {
    dialog.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }

  public void mouseExited(MouseEvent e) {
    dialog.setCursor(Cursor.getDefaultCursor());
  }
}
