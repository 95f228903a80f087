/*
 * Supplies Traditional Chinese UI strings as key/value pairs through the ListResourceBundle
 * contract, for a Swing frame with menus, directory choosers, file filters, and about,
 * registration and licence dialogs. Before handing out the table, getContents asks the local
 * graphics environment for the installed font families. It then overwrites the "fontName" entry
 * with the first installed match from a fixed priority list of Chinese font names. If none is
 * installed, it shows a warning dialog and uses the last family the environment reports. The table
 * is an instance field, so this substitution changes it in place for this bundle object.
 */
package allelor.application.lang;

import java.awt.GraphicsEnvironment;
import java.util.ListResourceBundle;

import javax.swing.JOptionPane;

public class FileOperateFramePattern2_zh_TW extends ListResourceBundle{
    /**
     * Public constant reused as the value of the "authorText" entry, so the about text and this
     * field hold the same string.
     */
    public final static String author="張三";
    /**
     * Row 0 must stay the "fontName" entry, because getContents writes the detected font into
     * contentTable[0][1]; moving the row would overwrite some other text. The array is created as
     * String[][], so anything stored into it must be a String, or Java throws ArrayStoreException.
     */
    final Object[][] contentTable = new String[][]{
        {"fontName","宋體"},
		{"fileMenuText","文件(F)"},
        {"exitMenuItemText","退出"},
		{ "toolMenuText", "工具(T)" },
		{"myComputerNameMenuItemText", "我的計算機ID(只與計算機名稱有關)"},
		{"mySystemEncodingMenuItemText", "我的系統編碼"},
		{"copyText","復制"},
		{"pasteText","粘貼"},
		{"cutText","剪切"},
		{"undoText","撤消"},
		{"redoText","重作"},
		{"selectAllText","全選"},
		{"helpMenuText", "幫助(H)" },
		{"helpMenuItemText", "幫助"},
		{ "aboutMenuItemText", "關于" },
		{"registMenuItemText", "注冊"},
		{"checkUpdateMenuItemText","檢查更新"},
		{"setDirText","設置目錄和任務"},
		{"fromLabelText","源目錄"},
		{"browserText","瀏覽"},
		{"sourceFileFilterText","打開源文件過濾器"},
		{"setText","設置"},
		{"addText","<<添加"},
		{"removeText","移除>>"},
		{"fileNameLengtText","文件名長度（不包括擴展名）必須大于"},
		{"includeText","包括任一"},
		{"excludeText","排除所有"},
		{"fromText","從"},
		{"toText","到"},
		{"keywordText","關鍵詞（如abc|def）:"},
		{"keywordFilterText","文件名（不含擴展名）關鍵詞過濾設置（如下面列表為空則默認包括全部）"},
		{"extensionText","擴展名（如txt|htm）:"},
		{"addTextText","文本"},
		{"addAudioText","音頻"},
		{"addVideoText","視頻"},
		{"addImageText","圖象"},
		{"extensionFilterText","文件擴展名過濾設置（如下面列表為空則默認包括全部）"},
		{"sizeFilterText","文件大小過濾設置（如下面列表為空則默認包括全部）"},
		{"dateFilterText","文件修改日期過濾設置（如下面列表為空則默認包括全部）"},
		{"ensureDiskCanWriteText","程序所在目錄必須可寫!"},
		{"followingKeywordExistAlreadyText","下面的關鍵詞在列表中已存在！\n"},
        {"followingExtensionExistAlreadyText","下面的文件擴展名在列表中已存在！\n"},
		{"inputPositiveText","請輸入正整數！"},
		{"inputValueIntersectWithExistedItemText","輸入值與已存在的下面的條目交叉\n"},
		{"delSourceText","刪除已分類或過濾的源文件"},
		{"toLabelText","目標目錄"},
		{"executeButtonText","執行"},
		{"pauseButtonText","暫停"},
		{"continueButtonText","繼續"},
		{"stopButtonText","停止"},
		{"selectADirText","選定一個目錄"},
		{"selectText","選定"},
		{"licensedToText","授權給"},
		{"writeLicFailureText","向磁盤寫入注冊文件失敗！請確保本軟件所在磁盤沒有寫保護！"},
		{"aboutText","關于"},
		{"versionPrefixText","版本： "},
		{"versionNoText","2.0"},
		{"authorPrefixText","作者： "},
		{"authorText",author},
		{"emailPrefixText","E_mail: "},
		{"emailText","contact@vendor.example"},
		{"hostText","www.vendor.example"},
        {"canNotConnectText","網絡失去連接或無法訪問www.vendor.example"},
        {"sitePrefixText","Site: "},
		{"siteText","http://www.vendor.example/cht/"},
		{"copyrightText","版權所有（C）2008.保留所有權利"},
		{"commentsText","警告: 本計算機程序受著作權法和國際公約的保護，未經授權擅自復制或傳播本程序的部份或全部，將受到嚴厲的民事及刑事制裁，并將在法律許可的范圍內受到最大可能的起訴。"},
		{"okText","確定"},
		{"registText","注冊"},
		{"buyText","購買"},
		{"computerNameText","計算機ID(只與計算機名稱有關)"},
		{"serialText","序列號"},
		{"pasteText","粘貼"},
        {"cancelText","取消"},
		{"successLicensedToText", "注冊給" },
		{"thanksText","thanks"},
        {"agreementText","協議"},
	    {"agreementContentText", "本軟件最終用戶許可協議\n" +
"\n" +
"重要 - 請仔細閱讀：\n" +
"本最終用戶許可協議（以下簡稱“協議”）是您（個人或單一實體）與本軟件的作者（以下簡稱“作者”）之間有關本軟件產品的法律協議，本軟件產品（以下簡稱“軟件產品”）包括：本軟件，并可能包括相關媒體介質及相關印刷材料，“聯機”或電子文檔。一旦安裝、復制或以其它方式使用“軟件產品”，即表示您同意接受“協議”各項條款的約束。如果您不同意“協議”中的條款，請不要安裝或使用“軟件產品”。\n" +
"\n" +
"“軟件產品”許可\n" +
"“軟件產品”受版權法和國際版權公約條例以及其它知識產權法及條約的保護。“軟件產品”只許可使用，而非出售。\n" +
"\n" +
"許可的授予。\n" +
"“協議”授予您以下權利：安裝，使用。你可以安裝和使用“軟件產品”的不限數量的拷貝。\n" +
"\n" +
"分發：如果滿足以下條件，你就可以向最終用戶分發“軟件產品”的不限數量的的拷貝：\n" +
"(1)每份拷貝應該是真實完整的（包括所有的版權和商標通知），且應該附上“協議”的拷貝并受“協議”條款管理;\n" +
"(2)分發的拷貝同樣受“協議”條款管理；\n" +
"(3)你同意“作者”可以在任何時候基于任何理由要求你立即終止分發“軟件產品”；\n" +
"(4)你不能在“軟件產品”的下載或安裝過程中提供或另外放置任何廣告；\n" +
"(5)你不能在“軟件產品”的下載或安裝過程中提供下載或安裝任何附加的產品；\n" +
"(6)你如果要隨同分發的拷貝分發非“軟件產品”所屬的產品，必須預先得到“作者”的書面許可。\n" +
"\n" +
"其他權利和限制：\n" +
"你承認“作者”擁有所有權利，“軟件產品”的所有權利、權屬及權益，其中的各部分，或隨同“軟件產品”提供的與其協同運行的軟件，包括但不限于所有的知識產權。‘知識產權’一詞，意指目前及將來于全球均屬有效的專利法、版權法、商業秘密法、商標法、不公平競爭法等規定內所載的權利及其他所有權利、所有應用、以及該等應用的更新、擴展、及修補。你同意不得修改、改編或翻譯“軟件產品”，或制作“軟件產品”的衍生產品，或就“軟件產品”進行反編譯、還原工程、解組、散布，或以其他方式試圖自“軟件產品”取得源代碼。你也同意不得移除、遮蔽、或更動“軟件產品”所隨附、內含，或與“軟件產品”共同存取、或通過其存取之“作者”的版權聲明、商標或其他所有權利聲明。\n" +
"\n" +
"組件分離\n" +
"“軟件產品”以獨立產品被許可。不可在一臺或多臺計算機上將其組件分開使用。\n" +
"\n" +
"不保證\n" +
"在法律許可的最大范圍內，“作者”聲明對“軟件產品”不作任何保證。“軟件產品”及其相關文檔按原樣提供，不附任何保證，無論是屬明示、暗示、或法定者，包括（但不限于）對產品的認售性、對特殊用途的可靠性、對未涉嫌侵害所有權的保證聲明。“作者”對“軟件產品”的安全性、可靠性、準時度、以及性能不作保證。使用或執行“軟件產品”引起的全部風險由你承擔。\n" +
"\n" +
"損害賠償免責聲明\n" +
"“作者”不對由使用或不能使用“軟件產品”造成的損失負任何責任（包括但不限于任何商業利潤損失、商業中斷、商業信息流失，或其它金錢方面的損失)，即使有人告訴過“作者”可能存在這樣的損失。無論在何種情況下“作者”都不對用戶使用或誤用“軟件產品”負任何責任。此項責任限制應用于阻止直接的、間接的、附帶性的、后果性的、特殊的、懲戒性的和懲罰性的損害賠償的取得，而不論該等權利主張是以保證、合同、侵權（包括疏忽）為據還是以別的什么為據（即使有人告訴過“作者”可能存在這樣的損失）。不論損害是因使用、誤用或依賴“軟件產品”引起的，也不論是因無法使用“軟件產品”引起的，還是因“軟件產品”的中斷、暫停或終止引起的（包括第三方所受的損害），此項責任限制均應適用。不管任何有限救濟的基本目的有沒有達到，此項限制均應在法律允許的最大范圍內予以適用。\n" +
"\n"} ,
{"acceptText","我接受"},
{"refuseText","我拒絕"},
    };
	
    /**
     * Returns the same array object on every call after replacing the font entry; each call
     * repeats the font scan and may show the warning dialog again.
     */
    public Object[][] getContents() {
		// Stays null unless a candidate matches, which is how the fallback branch below is chosen.
		String fontName=null;
		GraphicsEnvironment localGE=GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] fontNameArray=localGE.getAvailableFontFamilyNames();
		// Used as a countdown index, so the installed families are visited from last to first.
		int nameArrayLen=fontNameArray.length;
		// Candidate font names paired with the installed family name that matched them
		String[][] fontNameArrayWithActulFontName={
		    {"細明體",""},
            {"宋體",""},
			{"新宋體",""},
			{"黑體",""},
			{"幼圓",""},
			{"隸書",""},
            {"simsun",""},
			{"song",""},
		};
        // Each installed family is lowercased before comparison so Latin candidates like "simsun"
        // match "SimSun"; lowercasing leaves the Chinese candidates unchanged. Because the scan
        // runs backwards and a later hit overwrites the slot, each candidate ends up holding the
        // earliest matching family in the environment's list.
        while(0<nameArrayLen--){
            String lowerCaseFontName=fontNameArray[nameArrayLen].toLowerCase();
		    // A hit on the top-priority candidate stops the scan, since the selection loop below
		    // picks row 0 whenever it is filled, whatever else matched.
		    if (fontNameArrayWithActulFontName[0][0].equals(lowerCaseFontName)){
				fontNameArrayWithActulFontName[0][1]=fontNameArray[nameArrayLen];
				break;
			}else if (fontNameArrayWithActulFontName[1][0].equals(lowerCaseFontName)){
				fontNameArrayWithActulFontName[1][1]=fontNameArray[nameArrayLen];
            }else if (fontNameArrayWithActulFontName[2][0].equals(lowerCaseFontName)){
				fontNameArrayWithActulFontName[2][1]=fontNameArray[nameArrayLen];
			}else if (fontNameArrayWithActulFontName[3][0].equals(lowerCaseFontName)){
				fontNameArrayWithActulFontName[3][1]=fontNameArray[nameArrayLen];
            }else if (fontNameArrayWithActulFontName[4][0].equals(lowerCaseFontName)){
				fontNameArrayWithActulFontName[4][1]=fontNameArray[nameArrayLen];
			}else if (fontNameArrayWithActulFontName[5][0].equals(lowerCaseFontName)){
				fontNameArrayWithActulFontName[5][1]=fontNameArray[nameArrayLen];
			}else if (fontNameArrayWithActulFontName[6][0].equals(lowerCaseFontName)){
				fontNameArrayWithActulFontName[6][1]=fontNameArray[nameArrayLen];
			}else if (fontNameArrayWithActulFontName[7][0].equals(lowerCaseFontName)){
				fontNameArrayWithActulFontName[7][1]=fontNameArray[nameArrayLen];
			}

		}
		// Chooses by row order, not scan order: if both "黑體" (row 3) and "SimSun" (row 6) are
		// installed, the family matched for row 3 is chosen.
		for (int i=0;i<fontNameArrayWithActulFontName.length;++i){
		    if ( fontNameArrayWithActulFontName[i][1].length()>0){
			    fontName=fontNameArrayWithActulFontName[i][1];
				break;
			}
		}
		// Reached only when none of the eight candidates is installed; the modal dialog has a null
		// parent and blocks this call until dismissed.
		if (null==fontName){
		    JOptionPane.showMessageDialog(null,"Because haven't found the one of the following fonts, \n"+
			"Program maybe not display accurately:\n"+fontNameArrayWithActulFontName[1][0]+" "+fontNameArrayWithActulFontName[2][0]+
			" "+fontNameArrayWithActulFontName[3][0]+" "+fontNameArrayWithActulFontName[4][0]+
			" "+fontNameArrayWithActulFontName[0][0]+" "+fontNameArrayWithActulFontName[5][0]+
			" "+fontNameArrayWithActulFontName[6][0]+" "+fontNameArrayWithActulFontName[7][0],
			"Warn",JOptionPane.INFORMATION_MESSAGE);
			// Falls back to whatever family the environment lists last, which need not contain
			// Chinese glyphs.
			fontName=fontNameArray[fontNameArray.length-1];
		}
		// Replaces the default "宋體" value so code reading "fontName" gets a family that is
		// actually installed, or the fallback.
		contentTable[0][1]=fontName;
		return contentTable;
    }
    
}
