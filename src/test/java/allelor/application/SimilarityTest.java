/*
 * Runs copy tasks on files whose names share words and checks the folders built from them. A group
 * folder is named 01-, the member count and the shared words lowercased with separators dropped;
 * names that also share a longer part get their own subfolder inside the group, and a file that
 * shares nothing stays out of the destination.
 */
package allelor.application;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/** Sort by file-name similarity. */
public class SimilarityTest {

    @Test
    public void filesSharingNamePartsGoIntoNumberedGroupFolders() throws Exception {
        FileSorterFrame f = Gui.start();
        File src = Gui.folder("similar/src"), dest = Gui.folder("similar/dest");
        for (String name : new String[] {"Excel_Services_Architecture.txt", "Excel_2003_Viewer.pdf", "Excel_2003_Reference.html",
                "Excel_97_Annoyances.txt", "zebra.txt"})
            Gui.write(src, name, name);
        Gui.task(f, src, dest, false);
        assertTrue(Gui.run(f).isEmpty());
        // zebra.txt shares no word with the others, so the single group is the only entry in the
        // destination.
        assertEquals(Arrays.asList("01-4-excel"), Arrays.asList(dest.list()));
        File group = new File(dest, "01-4-excel");
        assertTrue(new File(group, "Excel_97_Annoyances.txt").isFile());
        assertTrue(new File(group, "Excel_Services_Architecture.txt").isFile());
        assertTrue(new File(group, "excel2003/Excel_2003_Viewer.pdf").isFile());
        assertTrue(new File(group, "excel2003/Excel_2003_Reference.html").isFile());
        // Five files pass the filter, four land in the group and zebra.txt is counted as unsorted.
        assertEquals("Completed!\nFiles (after the source filter): 5\nSorted files: 4\nUnsorted files: 1", f.logArea.getText());

        // each file also holds a longer shared part, so those parts take all files before the group's own
        src = Gui.folder("similar/src2");
        dest = Gui.folder("similar/dest2");
        for (String name : new String[] {"my_summer_holiday_pics.jpg", "my_summer_holiday_notes.txt", "our_summer_holiday_pics.png"})
            Gui.write(src, name, name);
        Gui.task(f, src, dest, false);
        assertTrue(Gui.run(f).isEmpty());
        // "summer holiday" is common to all three names, giving 01-3-summerholiday; "summer
        // holiday pics" is common to two, which move into a subfolder while the notes file stays
        // at group level.
        assertTrue(new File(dest, "01-3-summerholiday/my_summer_holiday_notes.txt").isFile());
        assertTrue(new File(dest, "01-3-summerholiday/summerholidaypics/my_summer_holiday_pics.jpg").isFile());
        assertTrue(new File(dest, "01-3-summerholiday/summerholidaypics/our_summer_holiday_pics.png").isFile());
    }
}
