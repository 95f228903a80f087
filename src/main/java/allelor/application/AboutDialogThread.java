/*
 * Shows an AboutDialog from a low-priority thread. The constructor stores the details, and run
 * builds the dialog, centres it over the owner frame, makes it modal, packs it and shows it.
 */
package allelor.application;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;

import allelor.api.Workspace;

public class AboutDialogThread extends Thread {

  Workspace owner;
  String title;
  String version;
  String author;
  String email;
  String host;
  String site;
  String copyright;
  String comments;
  String iconPath;

  /**
   * Initialize dialog details, owner frame and a thread
   */
  AboutDialogThread(Workspace owner, String title, String version,
      String author, String email, String host, String site, String copyright,
      String comments, String iconPath) {
    super();
    this.owner = owner;
    this.title = title;
    this.version = version;
    this.author = author;
    this.email = email;
    this.host = host;
    this.site = site;
    this.copyright = copyright;
    this.comments = comments;
    this.iconPath = iconPath;
    setPriority(Thread.MIN_PRIORITY);
  }

  /**
   * Override thread run method
   */
  public void run() {
    AboutDialog aboutDialog = new AboutDialog(owner, title, version, author,
        email, host, site, copyright, comments, iconPath);
    Dimension dlgSize = aboutDialog.getPreferredSize();
    Dimension frmSize = ((JFrame) owner).getSize();
    Point loc = ((JFrame) owner).getLocation();
    // Centres the dialog on the owner: a frame 800 wide at x 100 with a dialog 300 wide gives x =
    // (800 - 300) / 2 + 100 = 350, and y is worked out the same way.
    aboutDialog.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,
        (frmSize.height - dlgSize.height) / 2 + loc.y);
    aboutDialog.setModal(true);
    aboutDialog.pack();
    aboutDialog.show();
  }
}
