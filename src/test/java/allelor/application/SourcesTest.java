/*
 * Works the frame's source list and destination through its file chooser: adding folders, refusing
 * one that overlaps a listed folder, choosing the target and removing sources. The Start button is
 * checked at each step and is enabled only while sources are listed and a target is set.
 */
package allelor.application;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** Source and destination folders. */
public class SourcesTest {

    /**
     * Clicked through invokeLater, since the chooser waits on the event thread until a folder is
     * approved; the empty invokeAndWait afterwards lets the events queued by the approval finish
     * first.
     */
    static void choose(FileSorterFrame f, javax.swing.JButton button, File dir) throws Exception {
        SwingUtilities.invokeLater(button::doClick);
        assertNotNull(Gui.dialog("Select a directory"));
        SwingUtilities.invokeAndWait(() -> {
            f.fileChooser.setSelectedFile(dir);
            f.fileChooser.approveSelection();
        });
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void addRefuseRemoveAndStartEnabling() throws Exception {
        FileSorterFrame f = Gui.start();
        File a = Gui.folder("sources/a"), b = Gui.folder("sources/b"), target = Gui.folder("sources/target");
        choose(f, f.addButton, a);
        choose(f, f.addButton, b);
        assertEquals(2, f.sourceModel.size());
        // Sources are stored as paths ending with the separator.
        assertEquals(a.getPath() + File.separator, f.sourceModel.get(0));
        assertFalse(f.executeButton.isEnabled());

        // the same folder, a parent or a child of one listed is refused
        choose(f, f.addButton, a.getParentFile());
        // The parent folder of a listed source is refused with this message.
        assertTrue(Gui.answer(null).startsWith("Can not select a directory selected already"));
        choose(f, f.addButton, Gui.folder("sources/a/child"));
        // A child of a listed folder is refused as well; only the box's presence is checked.
        assertNotNull(Gui.answer(null));
        assertEquals(2, f.sourceModel.size());

        choose(f, f.browseButton, target);
        assertEquals(target.getPath() + File.separator, f.targetField.getText());
        // Start turns on once both a source and a target are set.
        assertTrue(f.executeButton.isEnabled());

        SwingUtilities.invokeAndWait(() -> f.sourceList.setSelectedIndices(new int[] {0, 1}));
        SwingUtilities.invokeAndWait(f.removeButton::doClick);
        assertEquals(0, f.sourceModel.size());
        // With the list empty, Remove and Start both turn off.
        assertFalse(f.removeButton.isEnabled());
        assertFalse(f.executeButton.isEnabled());
        f.dispose();
    }
}
