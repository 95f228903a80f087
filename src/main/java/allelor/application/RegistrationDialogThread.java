/*
 * Builds a RegistrationDialog on a low-priority thread, passing the owner's name as the computer
 * name it shows, then centers it over the owner frame and shows it modally.
 */
package allelor.application;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JFrame;

import allelor.api.Workspace;

public class RegistrationDialogThread extends Thread {
   Workspace owner;
   String host;
   String site;
   String buyUrls;

   RegistrationDialogThread(Workspace owner, String host, String site, String buyUrls) {
      this.owner = owner;
      this.host = host;
      this.site = site;
      this.buyUrls = buyUrls;
      setPriority(Thread.MIN_PRIORITY);
   }

   public void run() {
      RegistrationDialog dialog = new RegistrationDialog(owner, owner.getName(), host, site, buyUrls);
      Dimension preferredsize = dialog.getPreferredSize();
      Dimension osize = ((JFrame) owner).getSize();
      Point lpoint = ((JFrame) owner).getLocation();
      // Centering uses the preferred size taken before pack. The owner must be a JFrame, or the
      // casts throw.
      dialog.setLocation((osize.width - preferredsize.width) / 2 + lpoint.x, (osize.height - preferredsize.height) / 2 + lpoint.y);
      dialog.setModal(true);
      dialog.pack();
      dialog.show();
   }
}// end of class RegistrationDialogThread
