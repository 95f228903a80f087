/*
 * Supplies the simplified-Chinese (zh_CN) text for a file sorting and filtering window: labels,
 * prompts, progress and error messages, and an HTML help page that describes the XML template
 * formats. All of it sits in one table of key/value pairs that is handed to ListResourceBundle
 * through getContents. The base class reads that table on the first key lookup and keeps it as a
 * map. Callers ask the bundle for a key and get the matching string back. Keys not found here are
 * resolved through parent bundles.
 */
package allelor.application.lang;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by adding the locale suffix _zh_CN to the base name
 * allelor.application.lang.FileSorterFilterSuiteFrame. Renaming the class or moving its package
 * breaks that match, and lookups then fall back to a less specific bundle if one exists. The class
 * must stay public and keep a public no-argument constructor, here the implicit one, because
 * getBundle creates it reflectively. A key missing from entries is looked up along the parent
 * chain, zh and then the base bundle, and MissingResourceException is thrown only if none of them
 * defines it.
 */
public class FileSorterFilterSuiteFrame_zh_CN extends ListResourceBundle {
    /**
     * Every row must be exactly {key, value}. The base class reads index 0 as the String key and
     * index 1 as the value, and a null in either throws NullPointerException when the table is
     * loaded. If a key appears twice, the later row wins in the lookup map. The array is created
     * as String[][], so storing a non-String element into it throws ArrayStoreException despite
     * the Object[][] type. In helpContentText the XML samples are escaped with &lt; and &quot; so
     * they render as text. Each href="#..." needs a name anchor spelled identically, such as
     * maitainPath.
     */
    final Object[][] entries = new String[][]{
            {"productEnterpriseText", "文件分类器与过滤器企业版"},
            {"productPersonalText", "文件分类器与过滤器个人版"},
            {"frequentStrText", " 、：；，。“”‘’！？（）《》「」『』:;,.'!?()<>+-*=_%#{}[]@"},
            {"messageText", "信息"},
            {"selectAndSetTaskText", "请选择并设置一项任务"},
            {"browserText", "浏览"},
            {"byFileNameSimilarityText", "按文件名相似性"},
            {"highText", "高"},
            {"maintainPathText", "保持路径"},
            {"byFileNameKeywordText", "按文件名关键词模板"},
            {"advancedText", "高级"},
            {"byFileNameExtensionText", "按文件扩展名模板"},
            {"byFileSizeText", "按文件大小模板"},
            {"byFileDateText", "按文件修改日期模板"},
            {"byFileNameKeywordAdvancedText", "按文件名关键词模板-高级"},
            {"byFileNameKeywordAdvanced_checkContentText", "文本文件(txt/htm/html)的最多前20行内容中必须包含关键词"},
            {"byFileNameKeywordAdvanced_checkPriorityText", "检查关键词优先级设置是否正确。(你应该在使用新模板文件时勾选)"},
            {"byFileNameKeywordAdvanced_priorityMustBigThanText", "关键词优先级必须大于(等于或小于将被忽略)"},
            {"priorityMustIntText", "关键词优先级需为整数！"},
            {"selectTemplateFileText", "选择模板文件"},
            {"okText", "确定"},
            {"cancelText", "取消"},
            {"xmlFileParsingText", "正在解析模板文件.....\n"},
            {"xmlFileParseErrorText", "模板文件解析错误！\n"},
            {"xmlFileParseCompleteText", "模板文件解析完成！模板文件包含元素个数："},
            {"tempFileHasNotElementText", "模板文件中没发现任何元素，请确认你选择的模板文件是否正确。"},
            {"xmlFileKeywordMatchesEachOtherText", "\n 模板文件中的下列关键词优先级由于设置不恰当因此不会被使用：\n" +
            "例如，“船”和“货船”两个关键词，如果“船”的优先级大于或等于“货船”，“货船”会被忽略，\n" +
            "“货船”的优先级必须高于“船”才会被使用。请重新设定这些关键词的优先级为“suggestion priority”。\n"},
            {"tempFileFindNonDirectRelativeIntersectElementText", "\n 模板文件中的下列元素的值出现错误交叉。" +
            "任意两元素的值不允许交叉除非同时满足下列2个条件：\n" +
            "1，两元素对应的目录为直系亲属关系；\n" +
            "2，晚辈目录的子元素的值位于长辈目录的子元素的取值范围内。\n" +
            "请重新设定下列元素的值。\n"},
            {"tempFileElementRepeatedText", "模板文件中发现下列重复元素：\n"},
            {"xmlFileText", "模板文件"},
            {"locateLayerText", "所在层"},
            {"elementText", "元素"},
            {"tempFileFindRepeatedElementText", "模板文件中检查到重复元素（见程序窗口）。程序将停止运行。\n"},
            {"tempFileFindRepeatedElement2Text", "模板文件中检查到重复元素而终止。\n"},
            {"tempFileFindErrorElement1Text", "模板文件中检查到设置不正确的元素（见程序窗口）。程序将停止运行。\n"},
            {"tempFileFindErrorElement2Text", "由于模板文件中发现元素设置不正确而终止！"},
            {"nonIncludeKeywordInContentText", "\n因文件内容中不包含关键词未被分类文件个数："},
            {"listBelowText", "，如下：\n"},
            {"wrongXMLFilesText", "下面的模板文件解析出现问题：\n"},
            {"noteXMLEncodeText", "\n注意模板编码"},
            //以下元素属性值不允许为空
            {"keywordElementAttributesRequiredText", "keyword元素必须要有value/priority属性且不能为空"},
            {"extensionElementAttributesRequiredText", "extension元素必须要有value属性且不能为空"},
            {"sizeElementAttributesRequiredText", "size元素必须要有value/unit属性且不能为空"},
            {"sizeElementUnitAttributMustBeKBMBGBText", "size元素unit属性值只能为KB/MB/GB三个值之一"},
            {"dateElementAttributesRequiredText", "date元素必须要有value/unit属性且不能为空"},
            {"dateElementUnitAttributMustBeDayMonthYearText", "date元素unit属性值只能为day_ago/month_ago/year_ago三个值之一"},
            {"elementValueAttributeMustBeIntegerOrRangeText", "元素value属性值只能为一正整数或正整数范围（如:25或20-30）"},
            {"dirElementAttributesRequiredText", "dir元素必须要有value属性且不能为空"},
            {"dirElementTargetDirSetErrorText", "下面的dir元素targetDir属性设置错误（正确格式：c:\\test\\）！\n"},
            {"rollbackText", "回滚"},
            {"nextText", "下一个"},
            {"terminateText", "终止"},
            {"interruptBecauseExceptionText", "程序因为异常而中断：\n"},
            {"transactAndContinueText", "\n请解决上面的问题，然后点击回滚，程序将力图回到出现异常前的状态并继续运行。\n" +
            "忽略本次操作并继续执行下一个文件，请点击“下一个”。\n" +
            "终止执行请点击“终止”。\n" +
            "建议你解决上面的问题然后点击回滚。"},
            {"tryAgainOrIgnoreText", "\n建议你重试删除,如果多次删除都不成功，\n请记下该文件或目录并在程序执行完成后手工执行。\n" +
            "重试删除请按“是”，忽略请按“否”。\n重试删除吗？\n"},
            {"checkInputText", "正在检查输入\n"},
            {"notSetSourceDirAndDestinationDirText", "未设定源目录或目标目录！"},
            {"checkInputFailureText", "检查输入失败\n"},
            {"checkInputCompletedText", "检查输入完成！\n"},
            {"getInfoFromSourceDirText", "正在从源目录获取信息和预处理。如果文件较多，可能需要较长时间。\n"},
            {"elapsedSecondText", "耗时（秒）:\n"},
            {"lessThanText", "本软件未注册，源文件数不能超过200个。\n"},
            {"getInfoFromSourceDirCompletedText", "预处理完成\n"},
            {"waitPleaseText", "正在进行必要的处理，请梢等……\n"},
            {"analyseStartText", " 次分析开始,可能需要较长时间\n"},
            {"analyseEndText", " 次分析结束！\n"},
            {"analyseResultDisposeStartText", " 次分析结果处理开始\n"},
            {"analyseResultDisposeEndText", " 次分析结果处理结束\n"},
            {"totalText", "总共"},
            {"progressText", ":--------------------------------------------------------------------------------\n"},
            {"completedText", "完成"},
            {"stoppedText", "\n已经停止"},
            {"estimateText", "估计"},
            {"lastText", "最后"},
            {"fileCategorisingText", "\n正在进行文件分类\n"},
            {"fileCategoriseCompletedText", "\n文件分类完成！\n"},
            {"cleanningText", "正在进行清理\n"},
            {"delFileOrDirErrorText", "不能删除下面的文件或目录。\n"},
            {"executeCompletedText", "执行完成！\n（源文件过滤后）文件数："},
            {"categorisedFileNumText", "\n已分类文件数："},
            {"non-categorisedFileNumText", "\n未分类文件数："},
            {"categorisingText", "正在处理:"},
            {"copyFileErrorText", "复制下面文件时出错，请确保源文件可读，且目标目录可写！\n"},
            {"moveFileErrorText", "移动下面文件时出错，请确保源文件可读写且未被使用，且目标目录可写！\n"},
            {"continueOrTerminateText", "\n建议你记下该文件或目录并在程序执行完成后手工执行。\n" +
            "忽略该问题继续执行请按“是”，终止执行请按“否”。\n继续执行吗？\n"},
            {"yesText", "是"},
            {"noText", "否"},
            {"helpText", "帮助"},
            {"helpContentText", "<html><head></head><body><font size=\"3\">欢迎你使用文件分类器与过滤器！<br>" +
            "这是一款多功能的文件分类与过滤工具，集成了国内外已知所有同类工具的优点。" +
            "它可以按文件名称的相似性、文件名称中的关键词、文件扩展名、文件大小、文件修改日期对文件进行分类或过滤。" +
            "通过模板文件（包括文件名关键词模板、文件扩展名模板、文件大小模板、文件修改日期模板），" +
            "可以满足你特定的文件分类或过滤需求。" +
            "<br><b>特点：</b>无须安装；容易使用；安全可靠；完美解决带连接文件夹（如“.files”、“_files”等)的HTML文件；支持多种操作系统（windows/linux/unix/mac等）<br>" +
            "<ul><li><b>源目录：</b><ul><li>要进行处理的源文件目录。如果本软件没有注册，源文件数不能超过200个。" +
            "为了便于你快速掌握，本程序附带了文件样例，它们放在file-sample文件夹下。</ul>" +
            "<li><b>打开源文件过滤器：</b><ul><li>如果勾选，将使用源文件过滤设置中的规则过滤源文件。</ul>" +
            "<li><b>删除已分类或过滤的源文件：</b><ul><li>如果勾选，将移动源目录中的符合条件的文件到目标目录并删除源目录中的所有空文件夹。" +
            "如果不勾选将复制源目录中的符合条件的文件到目标目录。</ul>" +
            "<li><b>目标目录：</b><ul><li>文件被处理后存放的目录。</ul><br>" +
            "<a href=\"#byFileNameSimilarity\"><b>按文件名相似性</b></a><br>" +
            "<a href=\"#maitainPath\"><b>保持路径</b></a><br>" +
            "<a href=\"#byFileNameKeywordTemplate\"><b>按文件名关键词模板(个人版无此功能)</b></a><br>" +
            "<a href=\"#byFileNameExtensionTemplate\"><b>按文件扩展名模板(个人版无此功能)</b></a><br>" +
            "<a href=\"#byFileSizeTemplate\"><b>按文件大小模板(个人版无此功能)</b></a><br>" +
            "<a href=\"#byFileDateTemplate\"><b>按文件修改日期模板(个人版无此功能)</b></a><br>" +
            "<a name=\"byFileNameSimilarity\"></a><li><b>按文件名相似性：</b><ul>可以按文件名相似性进行类聚。" +
            "<li><b>相似性：</b><ul><li>假设源目录存在如下四个文件：Excel_Services_Architecture.txt；Excel_2003_Viewer.pdf；" +
            "Excel_2003_Reference.html；Excel_97_Annoyances.txt。" +
            "如果滑块在左边，四个文件会归类到同一个目录中，因为他们含有同一关键词“excel”。" +
            "如果滑块在右边，Excel_2003_Viewer.pdf和Excel_2003_Reference.html会被归类到同一目录中，因为他们含有同一关键词“excel_2003”；" +
            "Excel_Services_Architecture.txt和Excel_97_Annoyances.txt将被归类到另一目录中。</ul></ul>" +
            "<a name=\"maitainPath\"></a><li><b>保持路径：</b><ul><li>配合源文件过滤设置，过滤文件。" +
            "<li>例如，<br><b>源目录：</b>c:\\abc\\def<br><b>打开源文件过滤器：</b>勾选<br><b>目标目录：</b>d:\\xyz" +
            "<br>假设源目录存在如下满足过滤条件的文件：c:\\abc\\def\\gh\\test.txt；c:\\abc\\def\\pq\\test.htm" +
            "<br>操作结果:d:\\xyz\\abc\\def\\gh\\test.txt和d:\\xyz\\abc\\def\\pq\\test.htm</ul>" +
            "<a name=\"byFileNameKeywordTemplate\"></a><li><b>按文件名关键词模板(个人版无此功能)：</b>" +
            "<ul><li>请参看模板样例，它们被放在sort_or_filter_templates/filename_keyword_templates/文件夹下。" +
            "你也可以参照如下样本test1.xml用文本编辑器或XML编辑工具编写模板。<br>" +
            "</font><table><tr><td bgcolor=\"#F7EFEF\">" +
            "&lt;?xml version=&quot;1.0&quot; encoding=&quot;utf-8&quot;?&gt;<br>" +
            "&lt;pengsdata&gt;<br>" +
            "&nbsp;&nbsp; &lt;dir value=&quot;windows&quot; &gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;dir value=&quot;windows98&quot;&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;keyword value=&quot;win|98&quot; priority=&quot;5&quot;/&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;keyword value=&quot;windows 98&quot; priority=&quot;10&quot;/&gt; <br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;/dir&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;dir value=&quot;windows2000&quot;&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;keyword value=&quot;win|2000&quot; priority=&quot;5&quot;/&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;keyword value=&quot;windows 2000&quot; priority=&quot;10&quot;/&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;/dir&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;keyword value=&quot;windows&quot; priority=&quot;-1&quot;/&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;keyword value=&quot;win&quot; priority=&quot;-10&quot; description=&quot;windows&quot;/&gt;<br>" +
            "&nbsp;&nbsp; &lt;/dir&gt;<br>" +
            "&nbsp;&nbsp; &lt;dir value=&quot;office&quot;&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;dir value=&quot;office2000&quot; targetDir=&quot;C:\\&quot;&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;dir value=&quot;word2000&quot;&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;keyword value=&quot;word|2000&quot; priority=&quot;80&quot;/&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;keyword value=&quot;word 2000&quot; priority=&quot;100&quot;/&gt; <br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;/dir&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;keyword value=&quot;office|2000&quot; priority=&quot;50&quot;/&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;keyword value=&quot;office-2000&quot; priority=&quot;60&quot;/&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;keyword value=&quot;office 2000&quot; priority=&quot;65&quot;/&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;/dir&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;keyword value=&quot;office&quot; priority=&quot;-1&quot;/&gt;<br>" +
            "&nbsp;&nbsp; &lt;/dir&gt;<br>" +
            "&lt;/pengsdata&gt;</td></tr></table>" +
            "<font size=\"3\">下面是如何编写模板的说明:<br>" +
            "<b>&lt;?xml version=&quot;1.0&quot; encoding=&quot;utf-8&quot;?&gt;</b>：XML文件声明，必需。" +
            "encoding指定编码，应该保持与你系统的编码一致（简体中文平台编码为GBK，繁体为Big5）。" +
            "通过程序菜单中的“工具”-“我的系统编码”可以得到你的系统编码。<br>" +
            "<br><b>&lt;pengsdata&gt;</b>：指定根，必需。" +
            "<br><br><b>&lt;dir value=&quot;office2000&quot; targetDir=&quot;C:\\&quot;&gt;：</b>指定目录名称，必需，value属性必需且不能为空,targetDir属性可选。" +
            "如果具有targetDir属性，这个目录及其下面的子目录（不包括具有targetDir属性的子目录及其下面的目录），都会以targetDir属性值作为目标目录。<br>" +
            "其子元素可以为keyword或dir。dir元素间的关系对应于目录间的关系。" +
            "<br><br><b>&lt;keyword value=&quot;win&quot; priority=&quot;-10&quot; description=&quot;windows&quot;/&gt;：</b>指定关键词，必需。<br>" +
            "keyword元素不能有子元素。<br>" +
            "value和priority属性必需且不能为空，description属性可选。<br>" +
            "value属性的值为一个或多个关键词（各关键词间用&quot;|&quot;分开，逻辑关系为&quot;与&quot;，<br>" +
            "表示文件名称必须同时包含全部关键词），不区分大小写。<br>" +
            "priority属性的值指定keyword的优先级，必须为整数。请将其值设定在-30到100之间，" +
            "以便与他人共享。<br>" +
            "<br>程序按keyword元素的priority属性值由高到低的顺序，<br>" +
            "将源文件名称与keyword元素的value属性值进行比对:<br>如果源文件名称包含该value属性值，停止比对并将该源文件归类到其父元素dir表示的目录中;<br>" +
            "否则，继续将该源文件名称与下一个keyword元素的value属性值进行比对。<br>" +
            "例如(模板文件就是上面的test1.xml,假设位于d:\\)，<br>" +
            "<b>源目录：</b>c:\\abc\\def<br>" +
            "<b>目标目录：</b>d:\\xyz<br>" +
            "<b>（高级）文本文件(txt/htm/html)的最多前20行内容中必须包含关键词:</b>不勾选<br>" +
            "<b>（高级）检查关键词优先级设置是否正确：</b>不勾选<br>" +
            "<b>（高级）关键词优先级必须大于：</b>-1<br>" +
            "<b>模板文件路径：</b>d:\\test1.xml<br>" +
            "假设源目录存在如下文件：c:\\abc\\def\\gh\\how install office 2000 on windows 2000.txt<br>" +
            "<b>操作结果:</b>c:\\office 2000\\how install office 2000 on windows 2000.txt<br>" +
            "<b>说明：</b><br>&lt;dir value=&quot;office2000&quot; targetDir=&quot;C:\\&quot;&gt; " +
            "如果没有targetDir属性，将是下面的结果：<br>d:\\xyz\\office\\office 2000\\how install office 2000 on windows 2000.txt。<br>" +
            "“（高级）文本文件(txt/htm/html)的最多前20行内容中必须包含关键词”如果被勾选，将检查<br>" +
            "c:\\abc\\def\\gh\\how install office 2000 on windows 2000.txt文件的内容前20行中是否有<br>" +
            "关键词“office 2000”。如果没有，将不会移动或复制该文件，只是在程序窗口列出该文件。" +
            "只有扩展名为txt/htm/html的文件才被认为是文本文件。程序只检查文件内容的前20行。<br>" +
            "“（高级）检查关键词优先级设置是否正确”如果勾选，将检查目录关键词模板中的所有关键词," +
            "优先级设置不正确的关键词将显示在程序窗口。你应该在第一次使用一个模板文件的时候勾选该选项。<br>" +
            "“（高级）关键词优先级必须大于”在这里被设置为-1，" +
            "下面三个keyword元素将会被忽略：<br>" +
            "&lt;keyword value=&quot;windows&quot; priority=&quot;-1&quot;/&gt;<br>" +
            "&lt;keyword value=&quot;win&quot; priority=&quot;-10&quot; description=&quot;windows&quot;/&gt;<br>" +
            "&lt;keyword value=&quot;office&quot; priority=&quot;-1&quot;/&gt;<br>" +
            "任务参数“模板文件路径”可以是一个或多个模板文件。</ul>" +
            "<a name=\"byFileNameExtensionTemplate\"></a><li><b>按文件扩展名模板(个人版无此功能)：</b>" +
            "<ul><li>请参看模板样例，它们被放在sort_or_filter_templates/filename_extension_templates/文件夹中。" +
            "<br>你也可以参照如下样本test2.xml用文本编辑器或XML编辑工具编写模板。<br>" +
            "</font><table><tr><td bgcolor=\"#F7EFEF\">" +
            "&lt;?xml version=&quot;1.0&quot; encoding=&quot;utf-8&quot;?&gt;<br>" +
            "&lt;pengsdata&gt;<br>" +
            "&nbsp;&nbsp; &lt;dir value=&quot;multi-media&quot; &gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;dir value=&quot;audio&quot; targetDir=&quot;C:\\&quot;&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;extension value=&quot;mp3&quot;/&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;/dir&gt;<br>" +
            "&nbsp;&nbsp; &lt;/dir&gt;<br>" +
            "&lt;/pengsdata&gt;</td></tr></table>" +
            "<font size=\"3\">下面是如何编写模板的说明:<br>" +
            "<b>&lt;dir value=&quot;audio&quot; targetDir=&quot;C:\\&quot;&gt;：</b>指定目录名称，必需，value属性必需且不能为空,targetDir属性可选。" +
            "如果包括targetDir属性，这个目录及其下面的子目录（不包括具有targetDir属性的子目录及其下面的目录），都会以targetDir属性值作为目标目录。<br>" +
            "其子元素可以为extension或dir。dir元素间的关系对应于目录间的关系。" +
            "<br><br><b>&lt;extension value=&quot;mp3&quot;/&gt;：</b>指定文件扩展名，必需。<br>" +
            "extension元素不能有子元素。<br>" +
            "value属性必需且不能为空。<br>" +
            "value属性的值只能为文件扩展名。<br>" +
            "例如(模板文件就是上面的test2.xml,假设位于d:\\)，<br>" +
            "<b>源目录：</b>c:\\abc\\def<br>" +
            "<b>目标目录：</b>d:\\xyz<br>" +
            "<b>模板文件路径：</b>d:\\test2.xml<br>" +
            "假设源目录存在如下文件：c:\\abc\\def\\gh\\extensionTest.mp3。<br>" +
            "<b>操作结果:</b>c:\\audio\\extensionTest.mp3<br>" +
            "<b>说明：</b><br>&lt;dir value=&quot;audio&quot; targetDir=&quot;C:\\&quot;&gt; " +
            "如果没有targetDir属性，将是下面的结果：<br>d:\\xyz\\multi-media\\audio\\extensionTest.mp3。<br></ul>" +
            "<a name=\"byFileSizeTemplate\"></a><li><b>按文件大小模板(个人版无此功能)：</b>" +
            "<ul><li>请参看模板样例，它们被放在sort_or_filter_templates/file_size_templates/文件夹中。" +
            "<br>你也可以参照如下样本test3.xml用文本编辑器或XML编辑工具编写模板。<br>" +
            "</font><table><tr><td bgcolor=\"#F7EFEF\">" +
            "&lt;?xml version=&quot;1.0&quot; encoding=&quot;utf-8&quot;?&gt;<br>" +
            "&lt;pengsdata&gt;<br>" +
            "&nbsp;&nbsp; &lt;dir value=&quot;0-50KB&quot; &gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;size value=&quot;0-50&quot; unit=&quot;KB&quot;/&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;dir value=&quot;0-20KB&quot; targetDir=&quot;C:\\&quot;&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;size value=&quot;0-20&quot; unit=&quot;KB&quot;/&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;/dir&gt;<br>" +
            "&nbsp;&nbsp; &lt;/dir&gt;<br>" +
            "&lt;/pengsdata&gt;</td></tr></table>" +
            "<font size=\"3\">下面是如何编写模板的说明:<br>" +
            "<b>&lt;dir value=&quot;0-20KB&quot; targetDir=&quot;C:\\&quot;&gt;：</b>指定目录名称，必需，value属性必需且不能为空,targetDir属性可选。" +
            "如果包括targetDir属性，这个目录及其下面的子目录（不包括具有targetDir属性的子目录及其下面的目录），都会以targetDir属性值作为目标目录。<br>" +
            "其子元素可以为size或dir。dir元素间的关系对应于目录间的关系。" +
            "<br><br><b>&lt;size value=&quot;0-20&quot; unit=&quot;KB&quot;/&gt;：</b>指定文件大小，必需。<br>" +
            "size元素不能有子元素。<br>" +
            "value和unit属性必需且不能为空。<br>" +
            "value属性的值只能为一个正整数或正整数范围（在这里value&gt;=0KB, value&lt;20KB）。任意两个size元素的value值不允许交叉," +
            "除非同时满足下列2个条件：\n" +
            "1，两元素对应的目录为直系亲属关系；\n" +
            "2，晚辈目录的子元素的值位于长辈目录的子元素的取值范围内。<br>" +
            "unit属性的值指定单位，只能为KB/MB/GB之一。<br>" +
            "1GB = 1024MB = 1024*1024KB 。<br>" +
            "<br>例如(模板文件就是上面的test3.xml,假设位于d:\\)，<br>" +
            "<b>源目录：</b>c:\\abc\\def<br>" +
            "<b>目标目录：</b>d:\\xyz<br>" +
            "<b>模板文件路径：</b>d:\\test3.xml<br>" +
            "假设源目录存在如下文件：c:\\abc\\def\\gh\\sizeTest.txt, 大小为12KB。<br>" +
            "<b>操作结果:</b>c:\\0-20KB\\sizeTest.txt<br>" +
            "<b>说明：</b><br>&lt;dir value=&quot;0-20KB&quot; targetDir=&quot;C:\\&quot;&gt; " +
            "如果没有targetDir属性，将是下面的结果：<br>d:\\xyz\\0-50KB\\0-20KB\\sizeTest.txt。<br></ul>" +
            "<a name=\"byFileDateTemplate\"></a><li><b>按文件修改日期模板(个人版无此功能)：</b>" +
            "<ul><li>请参看模板样例，它们被放在sort_or_filter_templates/file_modified_date_templates/文件夹中。" +
            "<br>你也可以参照如下样本test4.xml用文本编辑器或XML编辑工具编写模板。<br>" +
            "</font><table><tr><td bgcolor=\"#F7EFEF\">" +
            "&lt;?xml version=&quot;1.0&quot; encoding=&quot;utf-8&quot;?&gt;<br>" +
            "&lt;pengsdata&gt;<br>" +
            "&nbsp;&nbsp; &lt;dir value=&quot;0-1yearAgo&quot; &gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;date value=&quot;0-1&quot; unit=&quot;year_ago&quot;/&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;dir value=&quot;0-1monthAgo&quot; targetDir=&quot;C:\\&quot;&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;date value=&quot;0-30&quot; unit=&quot;day_ago&quot;/&gt;<br>" +
            "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; &lt;/dir&gt;<br>" +
            "&nbsp;&nbsp; &lt;/dir&gt;<br>" +
            "&lt;/pengsdata&gt;</td></tr></table>" +
            "<font size=\"3\">下面是如何编写模板的说明:<br>" +
            "<b>&lt;dir value=&quot;0-1monthAgo&quot; targetDir=&quot;C:\\&quot;&gt;：</b>指定目录名称，必需，value属性必需且不能为空,targetDir属性可选。" +
            "如果包括targetDir属性，这个目录及其下面的子目录（不包括具有targetDir属性的子目录及其下面的目录），都会以targetDir属性值作为目标目录。<br>" +
            "其子元素可以为date或dir。dir元素间的关系对应于目录间的关系。" +
            "<br><br><b>&lt;date value=&quot;0-30&quot; unit=&quot;day_ago&quot;/&gt;：</b>指定文件修改日期，必需。<br>" +
            "date元素不能有子元素。<br>" +
            "value和unit属性必需且不能为空。<br>" +
            "value属性的值只能为一个正整数或正整数范围（这里value&gt;=0day_ago, value&lt;30day_ago）。任意两个date元素的value值不允许交叉," +
            "除非同时满足下列2个条件：\n" +
            "1，两元素对应的目录为直系亲属关系；\n" +
            "2，晚辈目录的子元素的值位于长辈目录的子元素的取值范围内。<br>" +
            "unit属性的值指定单位，只能为day_ago/month_ago/year_ago之一。<br>" +
            "1year_ago = 12month_ago = 12*30day_ago<br>" +
            "<br>例如(模板文件就是上面的test4.xml,假设位于d:\\)，<br>" +
            "<b>源目录：</b>c:\\abc\\def<br>" +
            "<b>目标目录：</b>d:\\xyz<br>" +
            "<b>模板文件路径：</b>d:\\test4.xml<br>" +
            "假设源目录存在如下文件：c:\\abc\\def\\gh\\dateTest.txt, 文件修改日期为12天前。<br>" +
            "<b>操作结果:</b>c:\\0-1monthAgo\\dateTest.txt<br>" +
            "<b>说明：</b><br>&lt;dir value=&quot;0-1monthAgo&quot; targetDir=&quot;C:\\&quot;&gt; " +
            "如果没有targetDir属性，将是下面的结果：<br>d:\\xyz\\0-1yearAgo\\0-1monthAgo\\dateTest.txt。<br></ul>" +
            "<li><b>技术支持与反馈：</b>" +
            "<ul>如果你有任何疑问或意见建议，欢迎你和作者联系：<br>" +
            "<a href=\"mailto:support1@mail.example\">support1@mail.example</a><br>" +
            "<a href=\"mailto:support2@mail.example\">support2@mail.example</a><br>" +
            "<a href=\"mailto:support3@mail.example\">support3@mail.example</a><br></ul>" +
            "</ul></font></body></html>"},
            {"agreementContentText", "注册\n本软件是共享软件，需要注册才能使用全部功能。"}};

    /**
     * ListResourceBundle calls this on the first getObject or key-set request and copies every
     * pair into a HashMap; later lookups read that map, not this array. The method returns the
     * field itself rather than a copy, so each call hands out the same array, and edits made to it
     * after the map is built are not seen by lookups. Leading spaces and embedded \n characters in
     * the values come back exactly as written. To add a translation, add a row to entries whose
     * key matches the one callers request.
     */
    public Object[][] getContents() {
        return entries;
    }
}
