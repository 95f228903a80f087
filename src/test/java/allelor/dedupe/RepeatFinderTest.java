/*
 * These tests run RepeatFinder.main on a notes file and check the two files it writes beside the
 * input. The _new file keeps the first case-insensitive occurrence of each line that appears in
 * none of the compare folder's read files, sorted. The _repeated file gets later repeats and lines
 * found in the compare folder. The tests also call removeCommon and removeCommonIgnoreCase
 * directly.
 */
package allelor.dedupe;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The RepeatFinder command. */
public class RepeatFinderTest {

    /** Written through java.io, as the program reads, whatever the platform's file name encoding. */
    static File write(File file, String text) throws Exception {
        // mkdirs lets nested paths such as sub/deeper be written. FileWriter uses the platform's
        // default charset.
        file.getParentFile().mkdirs();
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
        return file;
    }

    static List<String> lines(String path) throws Exception {
        return Files.readAllLines(new File(path).toPath());
    }

    @Test
    public void dropsRepeatedLinesAndLinesOfTheCompareFolder() throws Exception {
        // Only the input path is passed to main, yet the results depend on this fixed folder, so
        // it is written at exactly this path.
        File compare = new File("H:\\数据\\天涯mail").getAbsoluteFile();
        write(new File(compare, "a.txt"), "Cherry\n");
        write(new File(compare, "sub/deeper/b.HTML"), "fig\n");
        // apple still appears in the _new output, so the .dat file is not read. Both .txt and
        // nested .HTML files are read.
        write(new File(compare, "sub/skipped.dat"), "apple\n");
        File input = write(new File("repeat/notes.txt").getAbsoluteFile(), "pear\nBanana\napple\nbanana\ncherry\nfig\nbanana\n");
        RepeatFinder.main(new String[] {input.getPath()});
        String base = input.getParent() + File.separator + "notes";
        assertEquals(Arrays.asList("apple", "Banana", "pear"), lines(base + "_new.txt"));
        // Banana comes first, so later banana lines are repeats. Cherry in the compare folder
        // catches cherry regardless of case.
        assertEquals(Arrays.asList("banana", "banana", "cherry", "fig"), lines(base + "_repeated.txt"));
    }

    @Test
    public void removeCommonTakesOneTargetForEachInput() {
        List<String> inputs = new ArrayList<String>(Arrays.asList("x", "a")), targets = new ArrayList<String>(Arrays.asList("a", "a"));
        // Each input removes only one matching target, so one of the two a entries is left.
        RepeatFinder.removeCommon(inputs, targets);
        assertEquals(Arrays.asList("x"), inputs);
        assertEquals(Arrays.asList("a"), targets);
        inputs = new ArrayList<String>(Arrays.asList("x", "A"));
        targets = new ArrayList<String>(Arrays.asList("a", "a"));
        RepeatFinder.removeCommonIgnoreCase(inputs, targets, true);
        assertEquals(Arrays.asList("x"), inputs);
        assertEquals(Arrays.asList("a"), targets);
    }
}
