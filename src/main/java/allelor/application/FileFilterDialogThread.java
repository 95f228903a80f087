package allelor.application;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFrame;

import allelor.api.Workspace;

/**
 * Runs the source file filter dialog on its own thread, placed over the owner.
 */
public class FileFilterDialogThread extends Thread {
   Workspace owner;
   ResourceBundle messages;
   Hashtable settings;
   String basePath;
   Locale locale;

   FileFilterDialogThread(Workspace owner, ResourceBundle messages, Hashtable settings, String basePath, Locale locale) {
      this.owner = owner;
      this.messages = messages;
      this.settings = settings;
      this.basePath = basePath;
      this.locale = locale;
      setPriority(Thread.MIN_PRIORITY);
   }

   /**
    * The same placement as the other dialog threads. FileFilterDialog packs and shows itself.
    */
   public void run() {
      FileFilterDialog dialog = new FileFilterDialog(owner, messages, settings, basePath, locale);
      Dimension preferredsize = dialog.getPreferredSize();
      Dimension osize = ((JFrame) owner).getSize();
      Point lpoint = ((JFrame) owner).getLocation();
      dialog.setLocation((osize.width - preferredsize.width) / 2 + lpoint.x, (osize.height - preferredsize.height) / 2 + lpoint.y);
      dialog.setModal(true);
      dialog.pack();
      dialog.show();
   }
}// end of class FileFilterDialogThread
