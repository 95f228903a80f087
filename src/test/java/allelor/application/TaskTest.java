/*
 * These tests drive the file sorter frame end to end through the Gui helpers. The frame is started
 * once, with the second radio button selected, and every test shares it. Each test builds source
 * and destination folders, sets up a task, runs it, and checks the files on disk, the log area
 * text and the dialog texts it answers. Because the tests share the frame, anything a test leaves
 * in it, such as the handshake or the text fields, carries into the tests that follow.
 */
package allelor.application;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Maintain path, rollback, pause and stop, exit, the trial limit. */
public class TaskTest {
    /**
     * Created once in start and reused by every test, so state left by one test is seen by the
     * next.
     */
    static FileSorterFrame f;

    @BeforeClass
    public static void start() throws Exception {
        f = Gui.start();
        // The selection runs on the event thread, and invokeAndWait makes sure it has taken effect
        // before any test starts.
        SwingUtilities.invokeAndWait(() -> f.radioButtons[1].setSelected(true));
    }

    /** Where maintain path puts a source file: its whole path under the destination. */
    static File under(File dest, File source) {
        // Drops the first character of the source path. For example, /tmp/s/a/x.txt under /d
        // becomes /d/tmp/s/a/x.txt.
        return new File(dest, source.getPath().substring(1));
    }

    @Test
    public void maintainPathCopiesThenNamesCognominalThenMoves() throws Exception {
        File src = Gui.folder("task/src"), dest = Gui.folder("task/dest");
        File x = Gui.write(src, "a/x.txt", "x");
        // A fixed modification time, checked after the copy to show that the copy keeps it.
        x.setLastModified(1500000000000L);
        // A page with a sibling page_files folder. The second run expects the folder to be renamed
        // along with its page.
        File page = Gui.write(src, "p/page.htm", "<html></html>");
        File image = Gui.write(src, "p/page_files/i.gif", "gif");
        Gui.task(f, src, dest, false);
        assertTrue(Gui.run(f).isEmpty());
        assertEquals(1500000000000L, under(dest, x).lastModified());
        assertTrue(under(dest, image).isFile());
        // The destination starts empty, so the first run must not invent a cognominal name.
        assertFalse(new File(under(dest, image).getParentFile(), "i_cognominal(0).gif").exists());
        // The log is expected to report a count of 2, although three files were written.
        assertTrue(f.logArea.getText().startsWith("Completed!\nFiles (after the source filter): 2"));

        // A second run into the same destination meets existing names, so each copy gets
        // _cognominal(0) before its extension. The image keeps its own name but moves into the
        // renamed page_cognominal(0)_files folder.
        assertTrue(Gui.run(f).isEmpty());
        assertTrue(new File(under(dest, src), "a/x_cognominal(0).txt").isFile());
        assertTrue(new File(under(dest, src), "p/page_cognominal(0).htm").isFile());
        assertTrue(new File(under(dest, src), "p/page_cognominal(0)_files/i.gif").isFile());

        File dest2 = Gui.folder("task/dest2");
        Gui.task(f, src, dest2, true);
        assertTrue(Gui.run(f).isEmpty());
        assertTrue(under(dest2, x).isFile());
        assertTrue(under(dest2, page).isFile());
        assertTrue(under(dest2, image).isFile());
        // src.list() also counts subfolders, so a length of 0 means the a and p folders are gone
        // as well.
        assertEquals(0, src.list().length);
    }

    @Test
    public void failedFileOffersRollbackThenTerminate() throws Exception {
        File src = Gui.folder("fail/src"), dest = Gui.folder("fail/dest");
        Gui.write(src, "x.txt", "x");
        // a file where the target's first folder must go makes the copy fail
        String first = src.getPath().substring(1, src.getPath().indexOf(File.separatorChar, 1));
        Gui.write(dest, first, "in the way");
        Gui.task(f, src, dest, false);
        // The test answers two dialogs in order, and seen holds their texts.
        List<String> seen = Gui.run(f, "Rollback", "Terminate");
        assertEquals(2, seen.size());
        assertTrue(seen.get(0).startsWith("The program was interrupted by an exception:"));
        assertTrue(f.logArea.getText().endsWith("\nStopped"));
    }

    @Test
    public void rollbackDeletesTheLastCognominalCopy() throws Exception {
        File out = Gui.folder("rollback");
        File source = Gui.write(out, "source.txt", "s");
        File a = Gui.write(out, "a.txt", "a"), copy = Gui.write(out, "a_cognominal(0).txt", "partial");
        final String[] result = new String[1];
        // handleFailure waits on a dialog, so it runs off the test thread while the test thread
        // answers it.
        Thread t = new Thread(() -> result[0] = f.handleFailure(new IOException("disk"), source.getPath(), a.getPath()));
        t.start();
        // The dialog text is the exception's string followed by the bundle's
        // transactAndContinueText.
        assertTrue(Gui.answer("Rollback").endsWith("java.io.IOException: disk" + f.resourceBundle.getString("transactAndContinueText")));
        t.join();
        // Choosing Rollback returns "rollbacked". It deletes the partial a_cognominal(0).txt and
        // leaves the original a.txt alone.
        assertEquals("rollbacked", result[0]);
        assertTrue(a.exists());
        assertFalse(copy.exists());
    }

    @Test
    public void pausedTaskWaitsRefusesExitAndStops() throws Exception {
        File src = Gui.folder("pause/src"), dest = Gui.folder("pause/dest");
        File x = Gui.write(src, "x.txt", "x");
        Gui.task(f, src, dest, false);
        // In round 0 the task resumes after an exit is refused. In round 1 it is stopped while
        // still paused.
        for (int round = 0; round < 2; round++) {
            f.handshake.toggle(); // paused before the first file
            SwingUtilities.invokeAndWait(() -> {
                f.reset();
                f.executeButton.doClick();
            });
            // Polls until Stop is enabled, which shows the worker has started. The 300 ms that
            // follow give a running worker time to copy, so the absent file proves it is held.
            while (!f.stopButton.isEnabled())
                Thread.sleep(20);
            Thread.sleep(300);
            assertFalse(under(dest, x).exists());
            if (round == 0) {
                // invokeLater, not invokeAndWait, because the warning dialog would block the event
                // thread while the test thread has to answer it.
                SwingUtilities.invokeLater(() -> f.windowClosing(null));
                assertTrue(Gui.answer(null).startsWith("Warning: task is running!"));
                SwingUtilities.invokeAndWait(f.pauseButton::doClick);
            } else {
                SwingUtilities.invokeAndWait(() -> f.targetField.setText(""));
                SwingUtilities.invokeAndWait(f.stopButton::doClick);
            }
            // A bounded wait, so a worker that hangs fails the test instead of stalling it.
            f.workerThread.join(10000);
            // Only the resumed round 0 copies x. The stopped round 1 copies nothing.
            assertEquals(round == 0, under(dest, x).exists());
            Gui.folder("pause/dest");
        }
        assertTrue(f.logArea.getText().endsWith("\nStopped"));
        // the stopped task enables Start again, and the destination cleared meanwhile is refused
        assertEquals(Arrays.asList("The source or destination directory is not set!"), Gui.run(f));
    }

    @Test
    public void unregisteredCopyRefusesMoreThan200Files() throws Exception {
        File src = Gui.folder("trial/src"), dest = Gui.folder("trial/dest");
        // 201 files is one more than the limit.
        for (int i = 0; i < 201; i++)
            Gui.write(src, "f" + i + ".txt", "x");
        Gui.task(f, src, dest, false);
        List<String> seen = Gui.run(f);
        assertEquals("This copy is not registered: at most 200 source files.\n", seen.get(0));
        // A refused run copies nothing at all.
        assertEquals(0, dest.list().length);
        // Dropping to exactly 200 files lets the run pass, so the limit is inclusive.
        new File(src, "f0.txt").delete();
        assertTrue(Gui.run(f).isEmpty());
    }
}
