/*
 * Drives the single running program's source filter in three ways: filling in the filter dialog
 * and checking the sorted, normalized lists it leaves in the frame's settings map and in the
 * config file; setting rules straight in that map and asking acceptFile about files in a scratch
 * folder; and running a whole copy task under an extension rule. All tests share the frame started
 * once before the class, so a test that sets rules calls clearRules before and after its work.
 * clearRules empties the four value lists and resets the minimum name length but leaves the action
 * entries as they were.
 */
package allelor.application;

import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.HierarchyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The source file filter, its dialog and its rules. */
public class FilterTest {
    /**
     * Shared by every test, so settings one test leaves behind are seen by the next.
     */
    static FileSorterFrame f;

    @BeforeClass
    public static void start() throws Exception {
        // Gui.start copies the config with the agreement marked as read, so no agreement dialog
        // holds up the start.
        f = Gui.start();
    }

    /**
     * Runs on the event thread and enables the Add button first, because doClick on a disabled
     * button fires no action.
     */
    static void add(JTextField field, String text, javax.swing.JButton add) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            field.setText(text);
            add.setEnabled(true);
            add.doClick();
        });
    }

    @Test
    public void setDialogKeepsSortedListsAndOkWritesTheConfigFile() throws Exception {
        // A one-element array lets the listener lambda record the dialog's size the first time it
        // shows.
        final Dimension[] shown = new Dimension[1];
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            HierarchyEvent h = (HierarchyEvent) e;
            // Only the first hierarchy event on the filter dialog with the SHOWING_CHANGED flag
            // set is kept.
            if (shown[0] == null && h.getComponent() instanceof FileFilterDialog && (h.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
                shown[0] = h.getComponent().getSize();
        }, AWTEvent.HIERARCHY_EVENT_MASK);
        SwingUtilities.invokeAndWait(f.settingsButton::doClick);
        FileFilterDialog d = (FileFilterDialog) Gui.dialog("Open Source files filter");
        assertEquals(d.getPreferredSize(), shown[0]); // sized when it first shows
        // "Zeta|alpha" is split on the pipe into two keywords; with "Beta" they end up lowercased
        // and sorted as alpha, beta, zeta.
        add(d.keywordField, "Zeta|alpha", d.addKeywordButton);
        add(d.keywordField, "Beta", d.addKeywordButton);
        // Ends as "pdf" and "txt": lowercased, the leading dot dropped, sorted.
        add(d.extensionField, "TXT|.pdf", d.addExtensionButton);
        // A reversed range, from 10 MB down to 1 MB; it is stored in KB with the ends swapped,
        // 1024-10240.
        SwingUtilities.invokeAndWait(() -> {
            d.sizeFromField.setText("10");
            d.sizeFromUnitCombo.setSelectedItem("MB");
            d.sizeToField.setText("1");
            d.sizeToUnitCombo.setSelectedItem("MB");
        });
        add(d.sizeToField, "1", d.addSizeButton);
        SwingUtilities.invokeAndWait(() -> {
            d.sizeFromUnitCombo.setSelectedItem("KB");
            d.sizeToUnitCombo.setSelectedItem("KB");
            d.sizeFromField.setText("0");
        });
        // From 0 KB to 100 KB, stored as "0-100" and listed ahead of "1024-10240".
        add(d.sizeToField, "100", d.addSizeButton);
        // an overlapping range is refused
        SwingUtilities.invokeLater(() -> {
            d.sizeToField.setText("2000");
            d.addSizeButton.doClick();
        });
        // The range 0 to 2000 KB overlaps both stored ones. The click above goes through
        // invokeLater because the refusal box holds the event thread until Gui.answer presses its
        // first button.
        assertTrue(Gui.answer(null).startsWith("Inputed value intersect with the following existed item!\n"));
        // One month ago is stored as 30 days, so together with 90 the date entry becomes "30-90".
        SwingUtilities.invokeAndWait(() -> {
            d.dateFromField.setText("1");
            d.dateFromUnitCombo.setSelectedItem("Month Ago");
        });
        add(d.dateToField, "90", d.addDateButton);
        // Index 1 of the action combo is saved as "exclude".
        SwingUtilities.invokeAndWait(() -> d.extensionActionCombo.setSelectedIndex(1));
        SwingUtilities.invokeAndWait(d.okButton::doClick);

        assertEquals(Arrays.asList("alpha", "beta", "zeta"), f.filterSettings.get("fileFilterSet_keyword_value"));
        assertEquals(Arrays.asList("pdf", "txt"), f.filterSettings.get("fileFilterSet_extension_value"));
        assertEquals(Arrays.asList("0-100", "1024-10240"), f.filterSettings.get("fileFilterSet_size_value"));
        String config = Gui.config();
        // Each list is written to the config joined with "|" and ending with a trailing "|".
        assertTrue(config.contains("\"fileFilterSet_keyword_value\" value=\"alpha|beta|zeta|\""));
        assertTrue(config.contains("\"fileFilterSet_extension_action\" value=\"exclude\""));
        assertTrue(config.contains("\"fileFilterSet_size_value\" value=\"0-100|1024-10240|\""));
        assertTrue(config.contains("\"fileFilterSet_date_value\" value=\"30-90|\""));
        assertFalse(d.isShowing());
    }

    /**
     * Appends to the list already in the map, so a call with no values only switches the action,
     * as the tests do to turn an include rule into an exclude one.
     */
    static void rule(String kind, String action, String... values) {
        f.filterSettings.put("fileFilterSet_" + kind + "_action", action);
        ((ArrayList) f.filterSettings.get("fileFilterSet_" + kind + "_value")).addAll(Arrays.asList(values));
    }

    static void clearRules() {
        f.filterSettings.put("fileFilterSet_fileNameLengthMin", "0");
        for (String kind : new String[] {"keyword", "extension", "size", "date"})
            ((ArrayList) f.filterSettings.get("fileFilterSet_" + kind + "_value")).clear();
    }

    /**
     * Date rules are measured from the time passed here, the current one.
     */
    static boolean accept(File file) {
        return f.acceptFile(file, System.currentTimeMillis());
    }

    @Test
    public void acceptFileRules() throws Exception {
        File dir = Gui.folder("rules");
        File abc = Gui.write(dir, "abc.txt", ""), longer = Gui.write(dir, "XabcX.txt", ""), bare = Gui.write(dir, "abcdef", "");
        File dot = Gui.write(dir, ".bashrc", ""), pdf = Gui.write(dir, "other.pdf", "");
        clearRules();
        // With the filter check off even a dot file is accepted; with it on, .bashrc is refused
        // although no rule is set.
        f.sourceFilterCheck.setSelected(false);
        assertTrue(accept(dot));
        f.sourceFilterCheck.setSelected(true);
        assertFalse(accept(dot));

        // With a minimum of 3, abc.txt, whose name before the extension has three letters, is
        // refused, while XabcX.txt is kept.
        f.filterSettings.put("fileFilterSet_fileNameLengthMin", "3");
        assertFalse(accept(abc));
        assertTrue(accept(longer));

        clearRules();
        rule("extension", "include", "txt");
        assertTrue(accept(abc));
        assertFalse(accept(pdf));
        assertFalse(accept(bare));
        rule("extension", "exclude");
        assertFalse(accept(abc));
        assertTrue(accept(bare));

        clearRules();
        // Strings of NUL characters write one byte each in UTF-8, giving files of 1024 and 2048
        // bytes; the range 1-2 takes the first but not the second or the empty abc.txt.
        File k1 = Gui.write(dir, "one.k", new String(new char[1024])), k2 = Gui.write(dir, "two.k", new String(new char[2048]));
        rule("size", "include", "1-2");
        assertTrue(accept(k1));
        assertFalse(accept(k2));
        assertFalse(accept(abc));
        rule("size", "exclude");
        assertFalse(accept(k1));
        assertTrue(accept(k2));

        clearRules();
        long hour = 3600000L;
        // Ages are set relative to now: 25 hours for other.pdf and 49 hours for abc.txt; XabcX.txt
        // was just written.
        pdf.setLastModified(System.currentTimeMillis() - 25 * hour);
        abc.setLastModified(System.currentTimeMillis() - 49 * hour);
        rule("date", "include", "1-3");
        assertTrue(accept(longer));
        assertTrue(accept(pdf));
        assertFalse(accept(abc));
        rule("date", "exclude");
        assertFalse(accept(pdf));
        assertTrue(accept(abc));

        clearRules();
        // The files are empty, so this keyword match comes from the name: XabcX.txt holds "abc"
        // and other.pdf does not.
        rule("keyword", "include", "abc");
        assertTrue(accept(longer));
        assertFalse(accept(pdf));
        rule("keyword", "exclude");
        assertFalse(accept(longer));
        assertTrue(accept(pdf));
        // Leaves the shared frame without rules for the tests that follow.
        clearRules();
    }

    @Test
    public void checkedFilterTakesOnlyAcceptedFiles() throws Exception {
        File src = Gui.folder("filtered/src"), dest = Gui.folder("filtered/dest");
        File kept = Gui.write(src, "notes.txt", "t"), left = Gui.write(src, "photo.jpg", "j");
        clearRules();
        rule("extension", "include", "txt");
        SwingUtilities.invokeAndWait(() -> {
            f.radioButtons[1].setSelected(true);
            f.sourceFilterCheck.setSelected(true);
        });
        Gui.task(f, src, dest, false);
        // An empty list means no message box appeared during the run.
        assertTrue(Gui.run(f).isEmpty());
        assertTrue(TaskTest.under(dest, kept).isFile());
        // photo.jpg fails the include rule for txt, so the checked filter keeps it out of the
        // destination.
        assertFalse(TaskTest.under(dest, left).exists());
        clearRules();
    }
}
