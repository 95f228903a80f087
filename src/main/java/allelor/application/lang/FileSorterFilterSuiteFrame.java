/*
 * Supplies English text for the sorter's windows, logs and dialogs as a ListResourceBundle of
 * string key/value pairs. Callers fetch each value by its exact key through getString, as
 * KeywordAdvancedDialog does for its title, labels and buttons and SizeRuleParser for its error
 * and intersection messages. Renaming a key means changing every lookup of it, including unusual
 * keys such as "non-categorisedFileNumText", whose hyphen is part of the key.
 */
package allelor.application.lang;

import java.util.ListResourceBundle;

/**
 * English strings for the FileSorterFilterSuiteFrame bundle: the base bundle, used for every
 * locale that has no bundle of its own. It holds every key of the zh_CN bundle.
 */
public class FileSorterFilterSuiteFrame extends ListResourceBundle {
    /**
     * Each row is {key, value}; the String[][] sits in an Object[][] field, built once per bundle
     * instance. Multi-line values are compile-time concatenations joined into one string, with
     * "\n" for line breaks and "\\" for one backslash, so the targetDir example reads c:\test\.
     * xmlFileText, locateLayerText and elementText carry no colon because SizeRuleParser.validate
     * appends ":" after them, and dirElementTargetDirSetErrorText ends in "!\n" because
     * parseElement appends the dir value straight after it.
     */
    final Object[][] entries = new String[][]{
            {"productEnterpriseText", "File Sorter and Filter Enterprise Edition"},
            {"productPersonalText", "File Sorter and Filter Personal Edition"},
            {"frequentStrText", " :;,.'\"!?()<>+-*=_%#{}[]@"},
            {"messageText", "Message"},
            {"selectAndSetTaskText", "Select and set a task please"},
            {"browserText", "Browse"},
            {"byFileNameSimilarityText", "By filename similarity"},
            {"highText", "High"},
            {"maintainPathText", "Maintain path"},
            {"byFileNameKeywordText", "By filename keyword template"},
            {"advancedText", "Advanced"},
            {"byFileNameExtensionText", "By filename extension template"},
            {"byFileSizeText", "By file size template"},
            {"byFileDateText", "By file modified date template"},
            {"byFileNameKeywordAdvancedText", "By filename keyword template - Advanced"},
            {"byFileNameKeywordAdvanced_checkContentText", "The first 20 lines of a text file (txt/htm/html) must contain the keyword"},
            {"byFileNameKeywordAdvanced_checkPriorityText", "Check the keyword priorities (check it when you use a new template file)"},
            {"byFileNameKeywordAdvanced_priorityMustBigThanText", "Keyword priority must be bigger than (others are ignored)"},
            {"priorityMustIntText", "The keyword priority must be an integer!"},
            {"selectTemplateFileText", "Select template files"},
            {"okText", "OK"},
            {"cancelText", "Cancel"},
            {"xmlFileParsingText", "Parsing the template files.....\n"},
            {"xmlFileParseErrorText", "Template file parse error!\n"},
            {"xmlFileParseCompleteText", "Template files parsed! Number of elements: "},
            {"tempFileHasNotElementText", "No element found in the template files. Make sure you selected the right template files."},
            {"xmlFileKeywordMatchesEachOtherText", "\n The following keywords of the template files will never be used, because their priorities are not set right:\n" +
            "for example, of the keywords \"ship\" and \"cargo ship\", \"cargo ship\" is ignored if \"ship\" has a priority bigger than or equal to it.\n" +
            "\"cargo ship\" must have the higher priority. Set these keywords to their \"suggestion priority\" please.\n"},
            {"tempFileFindNonDirectRelativeIntersectElementText", "\n The values of the following elements of the template files intersect. " +
            "The values of two elements may only intersect when both of these hold:\n" +
            "1. the directories of the two elements are a directory and one of its sub-directories;\n" +
            "2. the value of the sub-directory's element lies inside the range of the directory's element.\n" +
            "Set the values of the following elements again please.\n"},
            {"tempFileElementRepeatedText", "The following elements repeat in the template files:\n"},
            {"xmlFileText", "Template file"},
            {"locateLayerText", "Layer"},
            {"elementText", "Element"},
            {"tempFileFindRepeatedElementText", "Repeated elements found in the template files (see the program window). The program stops.\n"},
            {"tempFileFindRepeatedElement2Text", "Terminated because repeated elements were found in the template files.\n"},
            {"tempFileFindErrorElement1Text", "Wrongly set elements found in the template files (see the program window). The program stops.\n"},
            {"tempFileFindErrorElement2Text", "Terminated because wrongly set elements were found in the template files!"},
            {"nonIncludeKeywordInContentText", "\nFiles not sorted because their content lacks the keyword: "},
            {"listBelowText", ", as follows:\n"},
            {"wrongXMLFilesText", "The following template file could not be parsed:\n"},
            {"noteXMLEncodeText", "\nMind the template's encoding"},
            {"keywordElementAttributesRequiredText", "A keyword element must have non-empty value and priority attributes"},
            {"extensionElementAttributesRequiredText", "An extension element must have a non-empty value attribute"},
            {"sizeElementAttributesRequiredText", "A size element must have non-empty value and unit attributes"},
            {"sizeElementUnitAttributMustBeKBMBGBText", "The unit attribute of a size element must be one of KB/MB/GB"},
            {"dateElementAttributesRequiredText", "A date element must have non-empty value and unit attributes"},
            {"dateElementUnitAttributMustBeDayMonthYearText", "The unit attribute of a date element must be one of day_ago/month_ago/year_ago"},
            {"elementValueAttributeMustBeIntegerOrRangeText", "The value attribute of an element must be a positive integer or a range of them (e.g. 25 or 20-30)"},
            {"dirElementAttributesRequiredText", "A dir element must have a non-empty value attribute"},
            {"dirElementTargetDirSetErrorText", "The targetDir attribute of the following dir element is wrong (right form: c:\\test\\)!\n"},
            {"rollbackText", "Rollback"},
            {"nextText", "Next"},
            {"terminateText", "Terminate"},
            {"interruptBecauseExceptionText", "The program was interrupted by an exception:\n"},
            {"transactAndContinueText", "\nSolve the problem above, then click Rollback: the program tries to return to the state before the exception and goes on.\n" +
            "To skip this file and go on with the next one, click Next.\n" +
            "To stop, click Terminate.\n" +
            "Solving the problem and clicking Rollback is advised."},
            {"tryAgainOrIgnoreText", "\nTry deleting again. If it keeps failing,\nnote the file or directory and delete it by hand once the program is done.\n" +
            "Yes tries again, No ignores it.\nTry again?\n"},
            {"checkInputText", "Checking input\n"},
            {"notSetSourceDirAndDestinationDirText", "The source or destination directory is not set!"},
            {"checkInputFailureText", "Check input failed\n"},
            {"checkInputCompletedText", "Check input completed!\n"},
            {"getInfoFromSourceDirText", "Reading the source directories. With many files this may take a while.\n"},
            {"elapsedSecondText", "Elapsed (seconds):\n"},
            {"lessThanText", "This copy is not registered: at most 200 source files.\n"},
            {"getInfoFromSourceDirCompletedText", "Reading completed\n"},
            {"waitPleaseText", "Preparing, please wait...\n"},
            {"analyseStartText", " analysis started, it may take a while\n"},
            {"analyseEndText", " analysis ended!\n"},
            {"analyseResultDisposeStartText", " analysis result processing started\n"},
            {"analyseResultDisposeEndText", " analysis result processing ended\n"},
            {"totalText", "Total"},
            {"progressText", ":--------------------------------------------------------------------------------\n"},
            {"completedText", "Completed"},
            {"stoppedText", "\nStopped"},
            {"estimateText", "Estimate"},
            {"lastText", "Last"},
            {"fileCategorisingText", "\nSorting files\n"},
            {"fileCategoriseCompletedText", "\nFiles sorted!\n"},
            {"cleanningText", "Cleaning up\n"},
            {"delFileOrDirErrorText", "Can not delete the following file or directory.\n"},
            {"executeCompletedText", "Completed!\nFiles (after the source filter): "},
            {"categorisedFileNumText", "\nSorted files: "},
            {"non-categorisedFileNumText", "\nUnsorted files: "},
            {"categorisingText", "Processing:"},
            {"copyFileErrorText", "Error copying the following file; make sure the source file is readable and the destination writable!\n"},
            {"moveFileErrorText", "Error moving the following file; make sure the source file is readable, writable and not in use, and the destination writable!\n"},
            {"continueOrTerminateText", "\nNote the file and handle it by hand once the program is done.\n" +
            "Yes ignores the problem and goes on, No terminates.\nGo on?\n"},
            {"yesText", "Yes"},
            {"noText", "No"},
            {"helpText", "Help"},
            {"helpContentText", "<html><head></head><body><font size=\"3\">Welcome to File Sorter and Filter!<br>" +
            "It sorts or filters files by filename similarity, or keeps their paths under a source file filter. " +
            "Saved web pages are handled whole, with their \"_files\" or \".files\" folders.<br>" +
            "<ul><li><b>Source directory:</b> the directories whose files are handled. An unregistered copy takes at most 200 source files." +
            "<li><b>Open Source files filter:</b> if checked, only the files that the Set dialog's rules accept are taken." +
            "<li><b>Delete sorted or filtered source files:</b> if checked, files are moved and the emptied source directories removed; otherwise files are copied." +
            "<li><b>Destination directory:</b> where the handled files go.</ul>" +
            "<a href=\"#byFileNameSimilarity\"><b>By filename similarity</b></a><br>" +
            "<a href=\"#maitainPath\"><b>Maintain path</b></a><br>" +
            "<ul><a name=\"byFileNameSimilarity\"></a><li><b>By filename similarity:</b> files whose names share a part go into one numbered folder. " +
            "With the slider to the left, Excel_2003_Viewer.pdf and Excel_97_Annoyances.txt share \"excel\"; to the right, only names sharing a longer part such as \"excel_2003\" are grouped." +
            "<a name=\"maitainPath\"></a><li><b>Maintain path:</b> with the source file filter, files are copied or moved under the destination with their paths kept: " +
            "c:\\abc\\def\\gh\\test.txt goes to d:\\xyz\\abc\\def\\gh\\test.txt." +
            "<li><b>Templates:</b> the keyword, extension, size and date template sorts are in the enterprise edition." +
            "<li><b>Support:</b> <a href=\"mailto:support1@mail.example\">support1@mail.example</a></ul>" +
            "</font></body></html>"},
            {"agreementContentText", "REGISTRATION\nThis software is shareware: register it to use all of its functions."}};

    /**
     * Returns this same array, not a copy; ListResourceBundle builds its key lookup from it when
     * the bundle is first searched.
     */
    public Object[][] getContents() {
        // The help HTML goes out with it: its "#byFileNameSimilarity" and "#maitainPath" hrefs
        // must match their a name values letter for letter, since HelpDialogThread scrolls by that
        // text, and the mailto link takes HelpDialogThread's BrowserLauncher branch.
        return entries;
    }
}
