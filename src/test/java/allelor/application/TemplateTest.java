/*
 * These tests cover the keyword, extension, size and date template parsers. Each reads an XML
 * template whose pengsdata root holds nested dir elements with rule elements. template writes the
 * XML to a file, and parseFiles fills a rule list and returns message text. validate checks the
 * rule list for overlaps or priority conflicts. sort sets the frame fields a run would set, calls
 * loadRules with the parser's index, and has categoriseFiles place the files under the matching
 * dir paths. The frame's templatePath, filterSettings and logArea are shared by all the tests.
 */
package allelor.application;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The template sorts. The personal edition does not offer them, so they are reached on the
 * frame behind that gate.
 */
public class TemplateTest {
    static FileSorterFrame f;
    /**
     * A shared folder that holds every template written by these tests.
     */
    static File dir;

    @BeforeClass
    public static void start() throws Exception {
        f = Gui.start();
        dir = Gui.folder("templates");
    }

    static String template(String body) throws Exception {
        // The nanoTime in the file name gives each template its own file. The body is wrapped in
        // an XML declaration and the pengsdata root.
        return Gui.write(dir, "t" + System.nanoTime() + ".xml", "<?xml version=\"1.0\"?><pengsdata>" + body + "</pengsdata>").getPath();
    }

    static String parse(RuleParser parser, ArrayList rules, String body) throws Exception {
        return parser.parseFiles(template(body), rules, Integer.MIN_VALUE);
    }

    /**
     * Parses into a fresh, throwaway rule list and returns the message text.
     */
    static String error(RuleParser parser, String body, String key) throws Exception {
        String result = parse(parser, new ArrayList(), body);
        // The result is passed as the assertion message, so a failure shows the full text. The
        // text must end with a newline followed by the bundle text for key.
        assertTrue(result, result.endsWith("\n" + f.resourceBundle.getString(key)));
        return result;
    }

    @Test
    public void personalEditionOffersOnlyMaintainPath() {
        assertTrue(f.personalEdition);
        // A single entry in the mode box means no template sort can be chosen in the personal
        // edition, so the tests below call the parsers directly.
        assertEquals(1, f.modeComboBox.getItemCount());
    }

    @Test
    public void parsersAnswerErrors() throws Exception {
        error(new KeywordRuleParser(f), "<keyword value=\"a\"/>", "keywordElementAttributesRequiredText");
        error(new ExtensionParser(f), "<dir value=\"d\"><extension value=\".\"/></dir>", "extensionElementAttributesRequiredText");
        error(new SizeRuleParser(f), "<size value=\"5\" unit=\"TB\"/>", "sizeElementUnitAttributMustBeKBMBGBText");
        error(new SizeRuleParser(f), "<size value=\"-5\" unit=\"KB\"/>", "elementValueAttributeMustBeIntegerOrRangeText");
        error(new DateRuleParser(f), "<date value=\"1-x\" unit=\"day_ago\"/>", "elementValueAttributeMustBeIntegerOrRangeText");
        error(new DateRuleParser(f), "<date value=\"1\" unit=\"week_ago\"/>", "dateElementUnitAttributMustBeDayMonthYearText");
        error(new DateRuleParser(f), "<dir value=\"\"/>", "dirElementAttributesRequiredText");
        // A relative targetDir is refused. The message ends with the bundle text followed by the
        // dir value d.
        String relative = parse(new KeywordRuleParser(f), new ArrayList(), "<dir value=\"d\" targetDir=\"rel\"><keyword value=\"a\" priority=\"1\"/></dir>");
        assertTrue(relative.endsWith(f.resourceBundle.getString("dirElementTargetDirSetErrorText") + "d"));
        // An unclosed root element gives the XML encoding note.
        String bad = new KeywordRuleParser(f).parseFiles(Gui.write(dir, "bad.xml", "<pengsdata>").getPath(), new ArrayList(), 0);
        assertTrue(bad.endsWith(f.resourceBundle.getString("noteXMLEncodeText")));
    }

    @Test
    public void duplicatesAreRefused() throws Exception {
        // txt and TXT in two dirs count as the same extension, so the comparison ignores case.
        f.templatePath = template("<dir value=\"a\"><extension value=\"txt\"/></dir><dir value=\"b\"><extension value=\"TXT\"/></dir>");
        final boolean[] loaded = {true};
        // loadRules shows a dialog, so it runs on its own thread. Index 2 is the same index sort
        // passes to the extension parser.
        Thread t = new Thread(() -> loaded[0] = new ExtensionParser(f).loadRules(new ArrayList(), 2));
        t.start();
        assertEquals(f.resourceBundle.getString("tempFileFindRepeatedElementText"), Gui.answer(null));
        t.join();
        assertFalse(loaded[0]);
        assertTrue(f.logArea.getText().contains(f.resourceBundle.getString("tempFileElementRepeatedText")));
    }

    @Test
    public void overlappingRangesAreRefusedUnlessNestedInTheirDirectory() throws Exception {
        ArrayList rules = new ArrayList();
        SizeRuleParser sizes = new SizeRuleParser(f);
        // 0-20 KB and 10-30 KB in sibling dirs share 10-20 KB, so validate refuses them.
        parse(sizes, rules, "<dir value=\"a\"><size value=\"0-20\" unit=\"KB\"/></dir><dir value=\"b\"><size value=\"10-30\" unit=\"KB\"/></dir>");
        assertFalse(sizes.validate(rules));
        rules.clear();
        // b's 0-20 KB lies inside its parent a's 0-1 MB, which is allowed. c's 1024-2048 KB is
        // also accepted beside a.
        parse(sizes, rules, "<dir value=\"a\"><size value=\"0-1\" unit=\"MB\"/><dir value=\"b\"><size value=\"0-20\" unit=\"KB\"/></dir></dir>"
                + "<dir value=\"c\"><size value=\"1024-2048\" unit=\"KB\"/></dir>");
        assertTrue(sizes.validate(rules));

        DateRuleParser dates = new DateRuleParser(f);
        rules.clear();
        // 1 month_ago falls inside the sibling range of 10-40 days, so the two overlap.
        parse(dates, rules, "<dir value=\"a\"><date value=\"1\" unit=\"month_ago\"/></dir><dir value=\"b\"><date value=\"10-40\" unit=\"day_ago\"/></dir>");
        assertFalse(dates.validate(rules));
        rules.clear();
        // b's 0-30 days is nested inside a's 0-1 year, which is allowed.
        parse(dates, rules, "<dir value=\"a\"><date value=\"0-1\" unit=\"year_ago\"/><dir value=\"b\"><date value=\"0-30\" unit=\"day_ago\"/></dir></dir>");
        assertTrue(dates.validate(rules));
    }

    @Test
    public void keywordPriorityCheck() throws Exception {
        // The priority check only runs when this setting is yes. It is set back to no at the end
        // of the test.
        f.filterSettings.put("byFileNameKeywordAdvancedSet_checkPriority", "yes");
        KeywordRuleParser parser = new KeywordRuleParser(f);
        ArrayList rules = new ArrayList();
        // cargo|ship also matches every name that ship matches, but its priority of 5 is lower
        // than ship's 10. The log suggests 11, one above 10.
        parse(parser, rules, "<dir value=\"x\"><keyword value=\"ship\" priority=\"10\"/><keyword value=\"cargo|ship\" priority=\"5\"/></dir>");
        assertFalse(parser.validate(rules));
        assertTrue(f.logArea.getText().contains("suggestion priority: 11"));
        rules.clear();
        parse(parser, rules, "<dir value=\"x\"><keyword value=\"ship\" priority=\"5\"/><keyword value=\"cargo|ship\" priority=\"10\"/></dir>");
        assertTrue(parser.validate(rules));
        f.filterSettings.put("byFileNameKeywordAdvancedSet_checkPriority", "no");
    }

    /**
     * Sets the frame fields a real run would fill, loads rules by index (1 keyword, 2 extension, 3
     * size, 4 date), wraps each file in the inner FileInfo class, and categorises them. The
     * destination is given a trailing separator.
     */
    static File sort(String mode, RuleParser parser, int index, String body, File... files) throws Exception {
        File dest = Gui.folder("templates/dest");
        f.destinationDir = dest.getPath() + File.separator;
        f.sortMode = "byTemplateOrMaintainPath";
        f.startTime = System.currentTimeMillis();
        f.templatePath = template(body);
        ArrayList rules = new ArrayList();
        assertTrue(parser.loadRules(rules, index));
        f.fileList = new ArrayList();
        for (File file : files)
            f.fileList.add(f.new FileInfo(file));
        f.categoriseFiles(rules, mode);
        return dest;
    }

    @Test
    public void highestRankedRuleWins() throws Exception {
        File src = Gui.folder("templates/src");
        // The name has "Win" capitalised, yet it matches the win keyword.
        File guide = Gui.write(src, "Win 98 guide.txt", "win 98 guide");
        // the higher priority wins, wherever it stands in the template
        File dest = sort("byFilenameKeywordTemplate", new KeywordRuleParser(f), 1,
                "<dir value=\"high\"><keyword value=\"win|98\" priority=\"5\"/></dir><dir value=\"low\"><keyword value=\"win\" priority=\"1\"/></dir>", guide);
        assertTrue(new File(dest, "high/Win 98 guide.txt").isFile());
        // a fixed size before a range
        dest = sort("byFileSizeTemplate", new SizeRuleParser(f), 3,
                "<dir value=\"small\"><dir value=\"empty\"><size value=\"0\" unit=\"KB\"/></dir><size value=\"0-10\" unit=\"KB\"/></dir>", guide);
        assertTrue(new File(dest, "small/empty/Win 98 guide.txt").isFile());
        // the extension rule of a file's extension, into an absolute targetDir
        File target = Gui.folder("templates/target");
        // TXT matches the .txt file. The absolute targetDir places docs under target instead of
        // under the destination.
        dest = sort("byFilenameExtensionTemplate", new ExtensionParser(f), 2,
                "<dir value=\"docs\" targetDir=\"" + target.getPath() + "\"><extension value=\"TXT\"/></dir><dir value=\"pics\"><extension value=\"jpg\"/></dir>", guide);
        assertTrue(new File(target, "docs/Win 98 guide.txt").isFile());
        // a date range in days
        guide.setLastModified(System.currentTimeMillis() - 40L * 86400000L);
        dest = sort("byFileDateTemplate", new DateRuleParser(f), 4,
                "<dir value=\"new\"><date value=\"0-1\" unit=\"month_ago\"/></dir><dir value=\"old\"><date value=\"1-2\" unit=\"month_ago\"/></dir>", guide);
        assertTrue(new File(dest, "old/Win 98 guide.txt").isFile());
    }

    @Test
    public void contentCheckAndAdvancedDialog() throws Exception {
        final KeywordAdvancedDialog[] d = new KeywordAdvancedDialog[1];
        // The dialog is built on the event thread, and the array lets the lambda hand it back.
        SwingUtilities.invokeAndWait(() -> d[0] = new KeywordAdvancedDialog(f, f.bundle, f.filterSettings, f.configPath));
        assertEquals("By filename keyword template - Advanced", d[0].getTitle());
        SwingUtilities.invokeAndWait(() -> {
            d[0].checkContentBox.setSelected(true);
            d[0].priorityMinField.setText("2");
            d[0].okButton.doClick();
        });
        assertFalse(d[0].isShowing());
        assertTrue(Gui.config().contains("\"byFileNameKeywordAdvancedSet_checkContent\" value=\"yes\""));
        assertTrue(Gui.config().contains("\"byFileNameKeywordAdvancedSet_priorityMin\" value=\"2\""));

        File src = Gui.folder("templates/src");
        File says = Gui.write(src, "ship log.txt", "the cargo ship sailed"), silent = Gui.write(src, "ship list.txt", "nothing here");
        // With the content check on, only the file whose text contains a keyword is placed. The
        // other stays where it is, and its path is logged after listBelowText.
        File dest = sort("byFilenameKeywordTemplate", new KeywordRuleParser(f), 1,
                "<dir value=\"ships\"><keyword value=\"ship\" priority=\"3\"/><keyword value=\"log\" priority=\"1\"/></dir>", says, silent);
        assertTrue(new File(dest, "ships/ship log.txt").isFile());
        assertFalse(new File(dest, "ships/ship list.txt").exists());
        assertTrue(f.logArea.getText().endsWith(f.resourceBundle.getString("listBelowText") + silent.getPath() + "\n"));
    }
}
