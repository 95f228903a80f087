/*
 * Builds the license registration dialog: one clickable label per purchase URL, the computer name,
 * a masked serial field with a right-click paste menu, and OK and Cancel buttons. OK starts
 * disabled and is wired to a ButtonEnabler on the serial field's document. Pressing it starts a
 * LicenseCheckThread, which reads the serial, runs the workspace's check thread and waits for it,
 * then closes the dialog with a success message when the workspace reports ready. A buy link first
 * resolves the host and shows an error instead of opening a browser when that fails.
 */
package allelor.application;

import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;

import allelor.api.Workspace;
import allelor.html.BrowserLauncher;
import allelor.swing.ButtonEnabler;
import allelor.swing.ButtonKeyListener;

public class RegistrationDialog extends JDialog {
   ResourceBundle messages;
   Workspace mainWindow;
   JPanel mainPanel;
   JPanel serialPanel;
   JPanel buttonPanel;
   JButton okButton;
   JButton cancelButton;
   ArrayList buyLabels;
   String host;
   String site;

   String buyUrls;

   JLabel computerNameLabel;
   JLabel serialLabel;
   JPasswordField serialField;
   Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

   /**
    * Constructor method.
    * 
    * @param mainWindow mandatory display frame.
    * @param computerName computer name shown to the user.
    * @param host host that must resolve before a buy link is opened.
    * @param site URL to visit HTML page for license purchase.
    * @param buyUrls semicolon separated URLs of license purchase pages.
    */
   public RegistrationDialog(Workspace mainWindow, String computerName, String host, String site, String buyUrls) {
      // mainWindow must be a JFrame; the cast throws ClassCastException otherwise.
      super((JFrame) mainWindow);
      this.mainWindow = mainWindow;
      mainPanel = new JPanel();
      serialPanel = new JPanel();
      buttonPanel = new JPanel();

      okButton = new JButton();
      cancelButton = new JButton();

      computerNameLabel = new JLabel();
      serialLabel = new JLabel();
      // The width is 16 columns times the workspace scale, truncated: a scale of 1.5 gives 24
      // columns.
      serialField = new JPasswordField((int) (mainWindow.getScale() * 16));
      serialField.addKeyListener(new ButtonKeyListener(okButton, false));
      serialField.getDocument().addDocumentListener(new ButtonEnabler(serialField, okButton));
      messages = mainWindow.getResourceBundle();
      setTitle(messages.getString("registText"));
      getContentPane().add(mainPanel);
      GridLayout gl = new GridLayout();
      gl.setColumns(1);
      mainPanel.setLayout(gl);

      this.host = host;
      // host and site fall back to bundle texts when null. buyUrls gets no fallback and goes to
      // StringTokenizer in split, which throws NullPointerException on null.
      if (host == null)
         this.host = messages.getString("hostText");
      this.site = site;
      this.buyUrls = buyUrls;
      if (site == null)
         this.site = messages.getString("siteText");
      // Empty tokens are dropped, so "a;;b" gives two URLs. The grid gets one row per URL plus
      // three for the name, serial and button rows.
      String urls[] = split(buyUrls, ";"); // buiy url
      int urllen = urls.length;
      gl.setRows(3 + urllen);
      buyLabels = new ArrayList(urllen);
      for (int i = 0; i < urllen; i++) {
         JLabel bl = new JLabel();
         // Copied into a final local so each anonymous listener captures its own URL.
         final String url = urls[i];
         bl.setText("<html><body><a href=\"" + url + "\">" + messages.getString("buyText") + ": " + url + "</a></body></html>");
         bl.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent event) {
               try {
                  // Resolving the host is only a reachability test and its result is discarded.
                  // The host field is read at click time, and UnknownHostException shows the
                  // can-not-connect message instead of opening the browser.
                  InetAddress.getByName(RegistrationDialog.this.host);
                  BrowserLauncher.openUrl(url);
               } catch (UnknownHostException e) {
                  JOptionPane.showMessageDialog(null, messages.getString("canNotConnectText"));
               }
            }

            public void mouseEntered(MouseEvent event) {
               // The anonymous adapter has no setCursor, so this sets the dialog's cursor, and the
               // hand shows over the whole dialog while the pointer is on the label.
               setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            }

            public void mouseExited(MouseEvent event) {
               setCursor(Cursor.getDefaultCursor());
            }
         });
         buyLabels.add(bl);
      }

      computerNameLabel.setText(messages.getString("computerNameText") + ":" + computerName);

      serialLabel.setText(messages.getString("serialText"));

      serialPanel.add(serialLabel);
      serialPanel.add(serialField);
      final JPopupMenu menu = new JPopupMenu();
      JMenuItem mi = new JMenuItem();
      mi.setText(messages.getString("pasteText"));
      mi.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent ae) {
            serialField.paste();
         }
      });
      menu.add(mi);

      serialField.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent arg0) {
            // BUTTON3_MASK in the legacy modifiers marks a right-button click, which opens the
            // paste menu at the click point.
            if ((arg0.getModifiers() & InputEvent.BUTTON3_MASK) != 0)
               menu.show(serialField, arg0.getX(), arg0.getY());
         }
      });

      serialPanel.add(menu);

      okButton.setText(messages.getString("okText"));
      ActionListener okListener = new OkAction(this);
      okButton.addActionListener(okListener);
      okButton.setEnabled(false);

      cancelButton.setText(messages.getString("cancelText"));
      ActionListener cancelListener = new CancelAction(this);
      cancelButton.addActionListener(cancelListener);

      buttonPanel.add(okButton);
      buttonPanel.add(cancelButton);
      for (int i = 0; i < urllen; i++)
         mainPanel.add((JLabel) (buyLabels.get(i)));
      mainPanel.add(computerNameLabel);
      mainPanel.add(serialPanel);
      mainPanel.add(buttonPanel);

      setResizable(true);

      setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
   }

   /**
    * Splits on any character in delim and skips empty tokens. The array is sized by countTokens,
    * so every slot is filled.
    */
   public String[] split(String text, String delim) {
      StringTokenizer tokenizer = new StringTokenizer(text, delim);
      String[] array = new String[tokenizer.countTokens()];
      int i = 0;
      while (tokenizer.hasMoreTokens()) {
         array[i] = tokenizer.nextToken();
         i++;
      }
      return array;
   }

   static class CancelAction extends AbstractAction {
      private final RegistrationDialog dialog;

      CancelAction(RegistrationDialog dialog) {
         this.dialog = dialog;
      }

      public void actionPerformed(ActionEvent ae) {
         dialog.dispose();
      }
   }

   static class OkAction extends AbstractAction {
      private final RegistrationDialog dialog;

      OkAction(RegistrationDialog dialog) {
         this.dialog = dialog;
      }

      public void actionPerformed(ActionEvent arg0) {
         // Each click starts its own thread, so the event thread stays free while the check joins
         // its worker.
         new LicenseCheckThread(dialog).start();
      }

   }

   static class LicenseCheckThread extends Thread {
      private final RegistrationDialog dialog;

      LicenseCheckThread(RegistrationDialog dialog) {
         this.dialog = dialog;
      }

      public void run() {
         try {
            // An interrupt during the short pause ends the check with no message.
            Thread.sleep(100);
         } catch (InterruptedException e) {
            return;
         }
         char[] serialArray = dialog.serialField.getPassword();
         // A serial shorter than 12 characters ends the check with no message.
         if (serialArray.length < 12)
            return;
         // The workspace builds the check thread from the raw characters. Joining it before
         // isReady is asked makes the state it set visible here.
         Thread refreshtask = dialog.mainWindow.createThread(serialArray);
         refreshtask.start();
         try {
            refreshtask.join();
         } catch (InterruptedException e1) {
            e1.printStackTrace();
         }

         // When isReady is false the dialog stays open and nothing is shown.
         if (dialog.mainWindow.isReady()) {
            dialog.dispose();
            // The message is the success text, the workspace name, a comma and the thanks text.
            JOptionPane.showMessageDialog((JFrame) dialog.mainWindow, dialog.messages.getString("successLicensedToText") + dialog.mainWindow.getName() + ","
                  + dialog.messages.getString("thanksText"));
         }
      }
   }
}// end of class RegistrationDialog
