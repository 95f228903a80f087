/*
 * Covers the program's start and its Tools and Help menus. The first test starts with the
 * agreement unread, accepts it, checks the window and then restarts on an edited config to show
 * that the agreement is not asked again and that the filter lists are read from the file. The
 * second walks through each menu item, answering or closing the dialog it opens. Each test creates
 * its own program object, takes the frame from FileSorterFrame.instance and disposes of it at the
 * end.
 */
package allelor.application;

import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.net.InetAddress;
import java.util.Arrays;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import allelor.dedupe.HexCodec;

/** The start, the Tools menu and the Help menu. */
public class StartTest {

    @Test
    public void firstStartAsksForTheAgreementAndAcceptingRecordsIt() throws Exception {
        // With the flag copied as "no", the start shows the agreement dialog.
        Gui.copyConfig("no");
        new FileSorterFilterSuite();
        FileSorterFrame f = FileSorterFrame.instance;
        Dialog agreement = Gui.dialog("AGREEMENT");
        assertNotNull(agreement);
        Gui.click(agreement, "I Accept");
        assertTrue(Gui.config().contains("\"agreementReadAlready\" value=\"yes\""));

        // the window, its menus and tabs, and the config read into the filter settings
        assertTrue(f.isShowing());
        assertEquals("File Sorter and Filter Personal Edition", f.getTitle());
        assertEquals(3, f.getJMenuBar().getMenuCount());
        assertEquals("File", f.getJMenuBar().getMenu(0).getText());
        assertEquals("Tools", f.getJMenuBar().getMenu(1).getText());
        assertEquals("Help", f.getJMenuBar().getMenu(2).getText());
        assertEquals(2, f.tabbedPane.getTabCount());
        assertSame(f.logPanel, f.tabbedPane.getComponentAt(1));
        f.dispose();

        // Puts two extensions in the config before restarting; the trailing "|" adds no empty
        // entry, and the list keeps the file's order.
        String text = Gui.config().replace("\"fileFilterSet_extension_value\" value=\"\"", "\"fileFilterSet_extension_value\" value=\"txt|pdf|\"");
        java.nio.file.Files.write(Gui.CONFIG.toPath(), text.getBytes("UTF-8"));
        new FileSorterFilterSuite();
        f = FileSorterFrame.instance;
        // Gui.dialog waits up to five seconds, so null means no agreement dialog came once it had
        // been accepted.
        assertNull(Gui.dialog("AGREEMENT"));
        assertEquals(Arrays.asList("txt", "pdf"), f.filterSettings.get("fileFilterSet_extension_value"));
        f.dispose();
    }

    @Test
    public void toolsAndHelpMenus() throws Exception {
        FileSorterFrame f = Gui.start();
        // Tools: My Computer ID, copied to the clipboard
        SwingUtilities.invokeLater(f.myComputerNameItem::doClick);
        // Presses Copy; the message ends with the host name turned into hex by HexCodec, the same
        // ID checked on the clipboard and in the Register dialog.
        String message = Gui.answer("Copy");
        String id = HexCodec.toHex(InetAddress.getLocalHost().getHostName());
        assertTrue(message.endsWith("\n" + id));
        // read on the event thread, after the menu action has copied: X11 clipboard set up from two threads can deadlock
        final Object[] copied = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                copied[0] = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
            } catch (Exception e) {
                // A failed read stores the exception, which then fails the equality check below.
                copied[0] = e;
            }
        });
        assertEquals(id, copied[0]);

        // Help
        SwingUtilities.invokeLater(f.helpItem::doClick);
        Dialog help = Gui.dialog("Help");
        JEditorPane page = (JEditorPane) find(help, JEditorPane.class);
        assertTrue(page.getText().contains("Maintain path"));
        help.dispose();

        // Check Update: the site's host does not resolve here, so no browser opens
        SwingUtilities.invokeLater(f.checkUpdateItem::doClick);
        assertEquals(f.messages.getString("canNotConnectText"), Gui.answer(null));

        // About: the product name and the icon
        SwingUtilities.invokeLater(f.aboutItem::doClick);
        Dialog about = Gui.dialog("About");
        AboutDialog aboutDialog = (AboutDialog) about;
        assertEquals("File Sorter and Filter Personal Edition", aboutDialog.titleLabel.getText());
        // The About icon is 64 pixels wide.
        assertEquals(64, aboutDialog.iconLabel.getIcon().getIconWidth());
        Gui.click(about, "OK");

        // Register: the buy links and the computer ID; a wrong serial leaves the copy unregistered
        SwingUtilities.invokeLater(f.registItem::doClick);
        RegistrationDialog register = (RegistrationDialog) Gui.dialog("Register");
        assertEquals(3, register.buyLabels.size());
        assertTrue(((JLabel) register.buyLabels.get(0)).getText().contains("PERSONAL_EMETRIX_ID"));
        assertTrue(register.computerNameLabel.getText().endsWith(":" + id));
        // A twelve-letter serial that does not verify.
        SwingUtilities.invokeAndWait(() -> register.serialField.setText("ABCDEFGHIJKL"));
        SwingUtilities.invokeAndWait(register.okButton::doClick);
        // Gives whatever OK started time to end before the state is checked.
        Thread.sleep(1500);
        assertFalse(f.verified);
        assertTrue(register.isShowing());
        // A successful registration would be seen as a licence file named after the config path
        // with ".lic".
        assertFalse(new File(f.configPath + ".lic").exists());
        register.dispose();
        f.dispose();
    }

    /**
     * Depth-first search for the first component of the given type, returning null when none is
     * found; a matching subtree is searched a second time to return its result.
     */
    static Object find(java.awt.Container c, Class type) {
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child))
                return child;
            if (child instanceof java.awt.Container && find((java.awt.Container) child, type) != null)
                return find((java.awt.Container) child, type);
        }
        return null;
    }
}
