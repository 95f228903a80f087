package allelor.application;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program in the scratch working directory and answers its dialogs.
 */
class Gui {
    static final File CONFIG = new File("filesorter_suite_personal_config.xml");

    /** Copies the shipped config file into the working directory, with the agreement flag given. */
    static void copyConfig(String agreed) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("basedir"), CONFIG.getName())), StandardCharsets.UTF_8);
        text = text.replace("\"agreementReadAlready\" value=\"no\"", "\"agreementReadAlready\" value=\"" + agreed + "\"");
        Files.write(CONFIG.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String config() throws Exception {
        return new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
    }

    /** Starts the program as main does and returns its frame. */
    static FileSorterFrame start() throws Exception {
        copyConfig("yes");
        new FileSorterFilterSuite();
        return FileSorterFrame.instance;
    }

    /** An empty scratch folder under the working directory. */
    static File folder(String name) throws Exception {
        File folder = new File(name).getAbsoluteFile();
        org.apache.commons.io.FileUtils.deleteQuietly(folder);
        folder.mkdirs();
        return folder;
    }

    static File write(File dir, String path, String text) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Sets the task's source folder, destination and move option, on the event thread. */
    static void task(FileSorterFrame f, File source, File dest, boolean move) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            f.sourceModel.clear();
            f.sourceModel.addElement(source.getPath() + File.separator);
            f.targetField.setText(dest.getPath());
            f.deleteSourceCheck.setSelected(move);
        });
    }

    /** The showing dialog whose title is given (any title for null), waiting up to five seconds. */
    static Dialog dialog(String title) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing() && (title == null || title.equals(((Dialog) w).getTitle())))
                    return (Dialog) w;
            }
            Thread.sleep(50);
        }
        return null;
    }

    static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton found = button((Container) child, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static JOptionPane pane(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JOptionPane)
                return (JOptionPane) child;
            if (child instanceof Container && pane((Container) child) != null)
                return pane((Container) child);
        }
        return null;
    }

    /** Clicks the button of that text in the showing dialog, and waits for the dialog to close. */
    static void click(Dialog d, String text) throws Exception {
        final AbstractButton b = button(d, text);
        SwingUtilities.invokeLater(b::doClick);
        for (int i = 0; i < 100 && d.isShowing(); i++)
            Thread.sleep(50);
    }

    /** Message boxes answered already: one that is slow to close is not answered again. */
    static final Set<JOptionPane> answered = Collections.newSetFromMap(new IdentityHashMap<JOptionPane, Boolean>());

    /** Waits for a message box, returns its message and presses the button given (the first for null). */
    static String answer(String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                JOptionPane p = w instanceof Dialog && w.isShowing() ? pane((Container) w) : null;
                if (p != null && answered.add(p)) {
                    Object[] options = p.getOptions();
                    click((Dialog) w, text != null ? text : options != null ? options[0].toString() : "OK");
                    return String.valueOf(p.getMessage());
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /**
     * Presses Start and lets the task run to its end, answering its message boxes in turn with
     * the answers given (then with their first button). Returns the messages seen.
     */
    static List<String> run(FileSorterFrame f, String... answers) throws Exception {
        List<String> seen = new ArrayList<String>();
        SwingUtilities.invokeAndWait(() -> {
            f.reset();
            f.executeButton.doClick();
        });
        Thread worker = f.workerThread;
        for (int i = 0; i < 1200 && worker.isAlive(); i++) {
            for (Window w : Window.getWindows()) {
                JOptionPane p = w instanceof Dialog && w.isShowing() ? pane((Container) w) : null;
                if (p != null && !answered.contains(p)) {
                    seen.add(answer(seen.size() < answers.length ? answers[seen.size()] : null));
                }
            }
            Thread.sleep(50);
        }
        worker.join(5000);
        SwingUtilities.invokeAndWait(() -> { });
        return seen;
    }
}
