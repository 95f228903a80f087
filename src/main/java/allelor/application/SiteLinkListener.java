package allelor.application;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

import allelor.html.BrowserLauncher;

/**
 * Opens the site link from the about dialog and shows a hand cursor over the label.
 */
class SiteLinkListener extends MouseAdapter {

  private final AboutDialog dialog;
  
  SiteLinkListener(AboutDialog d) {
	  dialog = d;
  }
  
  public void mouseClicked(MouseEvent e) {
    // dialog.host is resolved as a network check. dialog.site is passed to the browser unchanged,
    // and only an unresolved host stops it.
    try {
      // Check that the host name can be resolved
      InetAddress.getByName(dialog.host);
      // Open the link
      BrowserLauncher.openUrl(dialog.site);
    }
    // If the host can't be resolved, display a warning message
    catch (UnknownHostException e1) {
      JOptionPane.showMessageDialog(null, dialog.resources
          .getString("canNotConnectText"));
    }
  }

  public void mouseEntered(MouseEvent e) {
    dialog.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }

  public void mouseExited(MouseEvent e) {
    dialog.setCursor(Cursor.getDefaultCursor());
  }
}
