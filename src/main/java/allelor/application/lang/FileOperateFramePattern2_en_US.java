/*
 * Supplies the English interface strings of a file-sorting program as a ListResourceBundle. The
 * strings sit in a fixed table of key and text pairs grouped by screen and menu, and the font name
 * is filled in when the table is requested. getContents searches the installed fonts for the
 * Serif, SansSerif or Dialog family, writes the first one found by preference into the fontName
 * row, and returns the table. The About keys are the ones AboutDialog reads, and the
 * canNotConnectText message has the host constant built into it.
 */
package allelor.application.lang;

import java.awt.GraphicsEnvironment;
import java.util.ListResourceBundle;

import javax.swing.JOptionPane;

/**
 * ResourceBundle finds this class by its name; the _en_US suffix marks the locale it serves.
 */
public class FileOperateFramePattern2_en_US extends ListResourceBundle {

  /**
   * These are public constants; author, email, host and homepage are also placed into the About
   * rows of contents.
   */
  public static final String author = "Alex Sample";
  public static final String email = "author@mail.example";
  public static final String email_zh_CN = "author@mail.example";
  public static final String email_zh_TW = "author.tw@mail.example";
  /**
   * The link listeners resolve this name before opening either About link; it is also joined into
   * canNotConnectText when the class is initialised.
   */
  public static final String host = "www.filesorter.example";
  public static final String host_zh_CN = "www.filesorter.example";
  public static final String host_zh_TW = "www.filesorter.example";
  /**
   * Becomes siteText, which SiteLinkListener passes as given to BrowserLauncher.openUrl, so it
   * must be a complete URL.
   */
  public static final String homepage = "http://www.filesorter.example/";
  public static final String homepage_zh_CN = "http://www.filesorter.example/chs/";
  public static final String homepage_zh_TW = "http://www.filesorter.example/cht/";

  /**
   * Each row holds a key and its text. Row order does not matter for lookup, except that row 0
   * must stay fontName, because getContents overwrites contents[0][1]. The array is created as
   * String[][], so only strings can be stored in it. The Serif in row 0 is a placeholder that is
   * replaced on each getContents call. Messages such as followingKeywordExistAlreadyText end in a
   * newline, so any text appended after them starts on its own line.
   */
  final Object[][] contents = new String[][] {
        // begin fontName
        { "fontName", "Serif" },
        // end fontName
        // Menu bar start
        // -------------menuFile-------------
        // begin
        { "fileMenuText", "File" },
        { "exitMenuItemText", "exit" },
        // end
        // -------------menuTool-------------
        // begin
        { "toolMenuText", "Tools" },
        { "myComputerNameMenuItemText",
            "My Computer ID(only Computer Name-related)" },
        { "mySystemEncodingMenuItemText", "My System Encoding" },
        // end
        // -------------menuEdit-------------
        // begin
        { "copyText", "Copy" }, { "pasteText", "Paste" },
        { "cutText", "Cut" }, { "undoText", "Undo" }, { "redoText", "Redo" },
        { "selectAllText", "Select All" },
        // end
        // -------------menuHelp-------------
        // begin
        { "helpMenuText", "Help" }, { "helpMenuItemText", "Help" },
        { "aboutMenuItemText", "About" }, { "registMenuItemText", "Register" },
        { "checkUpdateMenuItemText", "Check Update" },
        // end
        // Menu bar end
        // -------------setDirPanel-------------
        // begin
        { "setDirText", "Set Directory and Task" },
        { "fromLabelText", "Source directory" }, { "browserText", "Browser" },
        // end
        // Open source file filter setting page begin
        { "sourceFileFilterText", "Open Source files filter" },
        // begin
        { "setText", "Set" },
        // begin - scope
        { "addText", "<<Add" }, { "removeText", "Remove>>" },
        { "fileNameLengtText",
            "Filename(exclude filename extension) length must big than" },
        { "includeText", "Include Anyone" },
        { "excludeText", "Exclude All" },
        // end - scope
        // begin - keyword filter
        { "fromText", "From" }, { "toText", "To" },
        { "keywordText", "Keyword(e.g. abc|def):" },
        { "keywordFilterText",
            "Set Filename(exclude extension) Keyword Filter (If empty, include all)" },
        // end - keyword filter
        // begin - extension filter
        { "extensionText", "Filename Extension(e.g. txt|htm):" },
        { "addTextText", "Text" }, { "addAudioText", "Audio" },
        { "addVideoText", "Video" }, { "addImageText", "Image" },
        { "extensionFilterText",
            "Set Filename Extension Filter (If empty, include all)" },
        // end - extension filter
        // begin - filesize filter
        { "sizeFilterText", "Set File Size Filter (If empty, include all)" },
        // end - filesize filter
        // begin - date filter
        { "dateFilterText",
            "Set File Modified Date Filter (If empty, include all)" },
        // end - date filter
        // end
        // Open source file filter setting page over end
        // -------------setDirPanel-------------
        // begin
        { "ensureDiskCanWriteText",
            "Ensure the Disk--which Program Exists--Can Write" },
        { "followingKeywordExistAlreadyText",
            "The following keywords exist in list already!\n" },
        { "followingExtensionExistAlreadyText",
            "The following filename extensions exist in list already!\n" },
        { "inputPositiveText", "Input positive integer please!" },
        { "inputValueIntersectWithExistedItemText",
            "Inputed value intersect with the following existed item!\n" },
        { "delSourceText", "Delete sorted or filtered source files" },
        { "toLabelText", "Destination directory" },
        { "executeButtonText", "Start" },
        { "pauseButtonText", "Pause" },
        { "continueButtonText", "Continue" },
        { "stopButtonText", "Stop" },
        { "selectADirText", "Select a directory" },
        { "selectText", "OK" },
        { "licensedToText", "Licensed to " },
        { "writeLicFailureText",
            "write license file to disk failure!switch write-protected please!" },
        // end
        // -------------aboutFrame-------------
        // begin
        { "aboutText", "About" },
        { "versionPrefixText", "Version: " },
        { "versionNoText", "2.0" },
        { "authorPrefixText", "Author: " },
        { "authorText", author },
        { "emailPrefixText", "E_mail: " },
        { "emailText", email },
        { "hostText", host },
        { "canNotConnectText",
            "NETWORK CONNECT LOST or can not visit " + host },
        { "sitePrefixText", "Site: " },
        { "siteText", homepage },
        { "copyrightText", "Copyright(c)2008.All Rights Reserved" },
        { "commentsText",
            "Warning: This software program is protected by copyright law and international treaties. Unauthorized reproduction or distribution of this program, or any portion of it , may result in severe civil and criminal penalties, and will be prosecuted to the \nmaximum extend possible under law." },
        { "okText", "OK" },
        // end
        // -------------registFrame-------------
        // begin
        { "registText", "Register" }, { "buyText", "Buy" },
        { "computerNameText", "Computer ID(only Computer Name-related)" },
        { "serialText", "Serial Number" }, { "cancelText", "Cancel" },
        { "successLicensedToText", "Licensed to " }, { "thanksText", "thanks!" },
        { "agreementText", "AGREEMENT" },
        { "agreementContentText",
            "END-USER LICENSE AGREEMENT FOR THIS SOFTWARE\n" +
            "\n" +
            "     Important - read carefully:\n" +
            "This End-User License Agreement (\"EULA\") is a legal agreement between you (either an individual or a single entity) and the mentioned author of this software (\"AUTHOR\") for the  computer software identified above (\"SOFTWARE\"),any associated media, printedmaterials, and \"online\" or electronic documentation (collectively, \"SOFTWARE PRODUCT\").By installing,copying, or otherwise using the SOFTWARE PRODUCT, you agree to be bound by the terms of this EULA. If you do not agree to the terms of this EULA, do not install or use the SOFTWARE PRODUCT.\n"
            + "\n"
            + "SOFTWARE PRODUCT LICENSE\n"
            + "The SOFTWARE PRODUCT is protected by copyright laws and international copyright treaties, as well as other intellectual property laws and treaties. The SOFTWARE PRODUCT is licensed, not sold.\n"
            + "\n"
            + "GRANT OF LICENSE. This EULA grants you the following rights: installation,use. You may install and use an unlimited number of copies of the SOFTWARE PRODUCT.\n"
            + "\n"
            + "Distribution. \n"
            + "You may distribute an unlimited number of copies of the SOFTWARE PRODUCT directly to end users; provided that (i) each copy shall be a true and complete copy, including all copyright and trademark notices, and shall be accompanied by a copy of and governed by the terms of this EULA; (ii) such distribution shall be governed by terms no less protective than the terms of this EULA; (iii) you agree to terminate your distribution of the SOFTWARE PRODUCT immediately at any time and for any reason upon request by AUTHOR; (iv) you shall not serve or otherwise place any advertisements during the download or installation process of the SOFTWARE PRODUCT; (v) you shall not offer, download or install, any additional products during the download or installation process of the SOFTWARE PRODUCT; (vi)copies of the SOFTWARE PRODUCT may be distributed with your own product or any other product only with the prior written consent of AUTHOR.\n"
            + "\n"
            + "DESCRIPTION OF OTHER RIGHTS AND LIMITATIONS.\n"
            + "You acknowledge that AUTHOR owns all right, title and interest in and to the SOFTWARE PRODUCT, portions thereof, or software provided through or in conjunction with the SOFTWARE PRODUCT, including without limitation all Intellectual Property Rights. \"Intellectual Property Rights\" means any and all rights existing from time to time under patent law, copyright law, trade secret law, trademark law, unfair competition law, and any and all other proprietary rights, and any and all applications, renewals, extensions and restorations thereof, now or hereafter in force and effect worldwide. You agree not to modify, adapt, translate, prepare derivative works from, decompile, reverse engineer, disassemble or otherwise attempt to derive source code from the SOFTWARE PRODUCT. You also agree to not remove, obscure, or alter AUTHOR'S or any third party's copyright notice, trademarks, or other proprietary rights notices affixed to or contained within or accessed in conjunction with or through the SOFTWARE PRODUCT.\n"
            + "\n"
            + "Separation of Components.\n"
            + "The SOFTWARE PRODUCT is licensed as a single product. Its component parts may not be separated for use on more than one computer.\n"
            + "\n"
            + "NO WARRANTIES.\n"
            + "AUTHOR  EXPRESSLY DISCLAIM TO THE FULLEST EXTENT PERMITTED BY LAW ANY WARRANTY FOR THE SOFTWARE PRODUCT. THE SOFTWARE PRODUCT AND ANY RELATED DOCUMENTATION IS PROVIDED \"AS IS\" WITHOUT WARRANTY OF ANY KIND, EITHER EXPRESS, IMPLIED OR STATUTORY, INCLUDING, WITHOUT LIMITATION, THE IMPLIED WARRANTIES OR MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, OR NONINFRINGEMENT.  AUTHOR DISCLAIM ANY WARRANTIES REGARDING THE SECURITY, RELIABILITY, TIMELINESS AND PERFORMANCE OF THE SOFTWARE PRODUCT.  THE ENTIRE RISK ARISING OUT OF USE OR PERFORMANCE OF THE SOFTWARE PRODUCT REMAINS WITH YOU.\n"
            + "\n"
            + "NO LIABILITY FOR DAMAGES.\n"
            + "IN NO EVENT SHALL AUTHOR BE LIABLE FOR ANY DAMAGES WHATSOEVER (INCLUDING, WITHOUT LIMITATION, DAMAGES FOR LOSS OF BUSINESS PROFITS, BUSINESS INTERRUPTION, LOSS OF BUSINESS INFORMATION, OR ANY OTHER PECUNIARY LOSS) ARISING OUT OF THE USE OF OR INABILITY TO USE THIS PRODUCT, EVEN IF AUTHOR HAS BEEN ADVISED OF THE POSSIBILITY OF SUCH DAMAGES.  UNDER NO CIRCUMSTANCES SHALL AUTHOR BE LIABLE TO ANY USER ON ACCOUNT OF THAT USER\u2019S USE OR MISUSE OF THE SOFTWARE PRODUCT.  SUCH LIMITATION OF LIABILITY SHALL APPLY TO PREVENT RECOVERY OF DIRECT, INDIRECT, INCIDENTAL, CONSEQUENTIAL, SPECIAL, EXEMPLARY, AND PUNITIVE DAMAGES WHETHER SUCH CLAIM IS BASED ON WARRANTY, CONTRACT, TORT (INCLUDING NEGLIGENCE), OR OTHERWISE (EVEN IF AUTHOR HAVE BEEN ADVISED OF THE POSSIBILITY  OF SUCH DAMAGES). SUCH LIMITATION OF LIABILITY SHALL APPLY WHETHER THE DAMAGES ARISE FROMUSE OR MISUSE OF AND RELIANCE ON THE SOFTWARE PRODUCT, FROM INABILITY TO USE THE SOFTWARE PRODUCT, OR FROM THE INTERRUPTION,SUSPENSION OR TERMINATION OF THE SOFTWARE PRODUCT (INCLUDING SUCH DAMAGES INCURRED BY THIRD PARTIES).  SUCH LIMITATION SHALL APPLY NOTWITHSTANDING A FAILURE OF ESSENTIAL PURPOSE OF ANY LIMITED REMEDY AND TO THE FULLEST EXTENT PERMITTED BY LAW.\n"
            + "\n" },
        { "acceptText", "I Accept" }, { "refuseText", "I Refuse" }
        // end
    };

  /**
   * Chooses the font at call time, so the result depends on the fonts installed on the machine
   * running the program; it then returns the contents table with row 0 updated.
   */
  public Object[][] getContents() {
    // Set up font table
    String myFont = null;
    // Family names as installed, with their original spelling and order.
    String[] allFonts = GraphicsEnvironment.getLocalGraphicsEnvironment()
        .getAvailableFontFamilyNames();
    // Each row pairs a lowercase family name with the installed spelling found for it. An empty
    // second entry means not found, and the row order is the order of preference.
    String[][] fontTable = { { "serif", "" }, { "sansserif", "" },
        { "dialog", "" }, { "monospaced", "" } };
    // Scans from the last name down to the first.
    for (int i = allFonts.length; i-- > 0;) {
      // Lowercasing makes the comparison ignore case, while the original spelling is what gets
      // stored.
      String allFontsStr = allFonts[i].toLowerCase();
      if (fontTable[0][0].equals(allFontsStr)) {
        fontTable[0][1] = allFonts[i];
        // Serif is first in preference, so once it is found nothing later can replace it and the
        // scan can stop.
        break; 
      } else if (fontTable[1][0].equals(allFontsStr)) {
        // SansSerif and Dialog matches keep the scan going, since Serif may still appear further
        // on.
        fontTable[1][1] = allFonts[i];
      } else if (fontTable[2][0].equals(allFontsStr)) {
        // The loop fills only the first three rows; the monospaced row keeps its empty entry.
        fontTable[2][1] = allFonts[i];
      }
    }
    // Take the first font of the table that was found
    for (int i = 0; i < fontTable.length; i++) {
      // An empty entry means not found. Example: if SansSerif and Dialog are installed but Serif
      // is not, row 0 stays empty and row 1 holds "SansSerif", which is chosen.
      if (fontTable[i][1].length() > 0) {
        myFont = fontTable[i][1];
        break;
      }
    }
    // If none of the four fonts was found, use the first available font
    if (myFont == null) {
      // This message box is modal and blocks until the user closes it while the bundle is being
      // loaded.
      JOptionPane
          .showMessageDialog(
              null,
              "Because haven't found the one of the following four fonts, \nProgram maybe not display accurately:\nSerif SansSerif Dialog Monospaced",
              "Warn", JOptionPane.INFORMATION_MESSAGE);
      // Assumes at least one font family is installed; an empty list would throw
      // ArrayIndexOutOfBoundsException here.
      myFont = allFonts[0];
    }
    // Replaces the Serif placeholder, so looking up fontName returns the chosen installed
    // spelling.
    contents[0][1] = myFont;
    // Returns the instance's own array, not a copy.
    return contents;
  }

}
