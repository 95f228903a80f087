/*
 * Sorts files from one or more source directories into a destination directory, either by grouping
 * similar file names or by copying or moving files according to keyword, extension, size or date
 * rule templates, or by keeping their relative paths. The Start button launches a ClassifyWorker
 * thread. That thread checks the inputs, loads rules, and walks the sources through computeSize,
 * which fills fileList with FileInfo records. It then checks free space and licence state, and
 * hands the list either to PrefixGrouper and FileAnalyser or to categoriseFiles. categoriseFiles
 * transfers each file through transferFile, draws a progress bar in the log and finishes in
 * showCompletion. The worker must set destinationDir, sortMode and startTime before the scan,
 * because every FileInfo reads them when it is built. Transfer problems go to showErrorAndStop or
 * handleFailure, whose dialogs can stop taskRunner and end the run.
 */
package allelor.application;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.CopyOption;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.apache.commons.io.FileSystemUtils;

/**
 * The main frame
 */
public class FileSorterFrame extends FileOperateFrame{

  JPanel mainPanel = new JPanel();
  /**
   * Sizes radioButtons. Slot 0 selects name-similarity grouping and slot 1 selects the template or
   * maintain-path choice made in modeComboBox.
   */
  int radioCount = 2;
  JRadioButton[] radioButtons = new JRadioButton[radioCount];
  ButtonGroup radioGroup = new ButtonGroup();
  JFileChooser templateChooser;
  JPanel sliderPanel = new JPanel();
  JPanel templatePanel = new JPanel();
  JPanel comboPanel = new JPanel();
  JPanel pathPanel = new JPanel();
  JComboBox modeComboBox;
  JTextField templatePathField;
  JButton templateBrowseButton = new JButton();
  JButton advancedButton = new JButton();
  ResourceBundle resourceBundle;
  /**
   * The worker calls groupByPrefix on fileList in similarity mode, before FileAnalyser runs.
   */
  allelor.dedupe.PrefixGrouper sorter = new allelor.dedupe.PrefixGrouper();
  /**
   * Localised set of characters that FileInfo strips from base names in similarity mode.
   */
  String frequentString;
  String editionName = "enter";
  String productCode = "su";
  // Two more fragments of the application name, the base of the config, licence and icon files.
  String vendorPrefix = "file";
  String productBase = "sorter_";
  /**
   * Points at the most recently constructed frame; the constructor assigns it once the panels are
   * built.
   */
  static FileSorterFrame instance;
  /**
   * Snapshot of sourceModel's size taken by the worker; showCompletion loops over this many
   * sources when deleting emptied directories.
   */
  int sourceCount;
  /**
   * Read from deleteSourceCheck by the worker. When true, transferFile moves instead of copying,
   * and showCompletion removes empty directories left in the sources.
   */
  boolean deleteSource;
  /**
   * Raw list of FileInfo entries filled by computeSize and then consumed by the grouping or
   * categorising step.
   */
  ArrayList fileList;
  boolean dryRun;
  int lengthLimit;
  // A move that falls back to copying keeps the file's dates.
  CopyOption[] moveOptions = {StandardCopyOption.COPY_ATTRIBUTES};
  float ratio =0;
  /**
   * Named from configPath plus the inherited licenseA and licenseB. Its existence sets verified in
   * the constructor, and the worker later checks its last 12 characters through verifyComputer.
   */
  File lockFile;

  /**
   * Range 0..sliderMax, with ticks at every step and snapping to them; the default position is 3
   * on CJK locales and 6 otherwise.
   */
  JSlider thresholdSlider;
  JLabel sliderLabel;
  static int sliderMin = 0;
  static int sliderMax = 5;
  boolean cjkLocale = true;
  static int basePartLength = 3;
  static int partLengthLimit = 12;

  /**
   * Runs only during the source scan, once per second; see the listener built at the end of the
   * constructor.
   */
  Timer elapsedTimer;
  /**
   * Set by the worker just before scanning. FileInfo measures file age against it, and computeSize
   * passes it to acceptFile.
   */
  long startTime = 0;

  String copyErrorText;
  String moveErrorText;
  String continueText;

  /**
   * Destination root, always ending in a separator once the worker sets it. FileInfo and
   * categoriseFiles build target paths by appending to it.
   */
  String destinationDir = null;
  /**
   * Text of templatePathField: one or more template paths joined with '|', as BrowseAction writes
   * them and splitTokens reads them.
   */
  String templatePath = null;
  /**
   * Copied from the worker's checkRight. When false, categoriseFiles may trim fileList before
   * processing.
   */
  boolean keepResults = false;
  /**
   * Action command of the selected radio button, either "byFileNameSimilarity" or
   * "byTemplateOrMaintainPath"; FileInfo and the worker branch on it.
   */
  String sortMode = null;

  /**
   * Drives the edition-specific choices below: the combo box items, whether the path panel is
   * shown, the title, configPath, keyTable and purchase links.
   */
  boolean personalEdition = true;
  String editionSuffix = "person";

  //user may load user defined rule from these specific dir
  File keywordTemplateDir = new File("sort_or_filter_templates/filename_keyword_templates/");
  File extensionTemplateDir = new File("sort_or_filter_templates/filename_extension_templates/");
  File sizeTemplateDir = new File("sort_or_filter_templates/file_size_templates/");
  File dateTemplateDir = new File("sort_or_filter_templates/file_modified_date_templates/");

  public int status = 0;

  /**
   * Builds every panel, reads the localised texts, loads the XML config and prepares the
   * elapsed-time timer. It uses inherited state such as locale, fontName, toolkit, the option and
   * log panels and filterSettings, so the superclass must have set these first.
   */
  public FileSorterFrame(){
  String lang = locale.getLanguage();
    // The empty branch keeps the CJK defaults; every other language falls into the else branch.
    if(
    ("zh".equals(lang))||
    ("ja".equals(lang))||
    ("ko".equals(lang))
    ){}
    else{
      cjkLocale = false;
      // Non-CJK locales get a finer slider. sliderMax goes 5 to 10, basePartLength 3 to 5, and
      // partLengthLimit 12 to 24. These fields are static, so the doubling applies each time a
      // frame is constructed.
      sliderMax = 2*sliderMax;
      basePartLength = 2*basePartLength-1;
      partLengthLimit = 2*partLengthLimit;
    }

    // Picks the purchase links by country and edition; outside CN the value is a
    // semicolon-separated list of three links.
    if(locale.getCountry().equals("CN")){
      if(personalEdition)
      buyUrls = "http://www.pcsoft.com.cn/order/form_set_order_v2.aspx?cardID=PERSONAL_CARD_ID&Sou=1";
      else
      buyUrls = "http://www.pcsoft.com.cn/order/form_set_order_v2.aspx?cardID=ENTERPRISE_CARD_ID&Sou=1";
    }else{
      if(personalEdition)
      buyUrls = "http://secure.emetrix.com/order/product.asp?PID=PERSONAL_EMETRIX_ID;http://www.shareit.com/product.html?productid=PERSONAL_SHAREIT_ID;http://www.regnow.com/softsell/nph-softsell.cgi?item=PERSONAL_REGNOW_ID";
      else
      buyUrls = "http://secure.emetrix.com/order/product.asp?PID=ENTERPRISE_EMETRIX_ID;http://www.shareit.com/product.html?productid=ENTERPRISE_SHAREIT_ID;http://www.regnow.com/softsell/nph-softsell.cgi?item=ENTERPRISE_REGNOW_ID";
    }
    // ResourceBundle.getBundle and getString throw MissingResourceException when the bundle or a
    // key is absent, so every key used in this class must exist for the current locale.
    resourceBundle = ResourceBundle.getBundle("allelor.application.lang.FileSorterFilterSuiteFrame",locale);
    copyErrorText = resourceBundle.getString("copyFileErrorText");
    moveErrorText = resourceBundle.getString("moveFileErrorText");
    continueText = resourceBundle.getString("continueOrTerminateText");

      // The action commands set here become sortMode in the worker.
      radioButtons[0] = new JRadioButton(resourceBundle.getString("byFileNameSimilarityText"));
      radioButtons[0].setActionCommand("byFileNameSimilarity");
      // The second radio button has no text, because it sits directly beside modeComboBox, whose
      // item names the choice.
      radioButtons[1] = new JRadioButton();
      radioButtons[1].setActionCommand("byTemplateOrMaintainPath");

      for(int i=0;i<radioCount;i++)
      radioGroup.add(radioButtons[i]);
      radioButtons[0].setSelected(true);
      // Built with value 0 and then moved to the default. The range depends on the static
      // sliderMax as it stands at this moment, which is after any doubling above.
      thresholdSlider = new JSlider(JSlider.HORIZONTAL,sliderMin,sliderMax,0);
      thresholdSlider.setMinorTickSpacing(1);
      if(cjkLocale)
      thresholdSlider.setValue(3);
      else
      thresholdSlider.setValue(6);
      thresholdSlider.setSnapToTicks(true);
      thresholdSlider.setPaintTicks(true);
      sliderLabel = new JLabel(resourceBundle.getString("highText"));

        sliderPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        sliderPanel.setBorder(BorderFactory.createEtchedBorder());
        sliderPanel.add(radioButtons[0]);
        sliderPanel.add(thresholdSlider);
        sliderPanel.add(sliderLabel);

      templateChooser = new JFileChooser();
      // Multi-selection lets BrowseAction join several template files into one '|'-separated path
      // string.
      templateChooser.setMultiSelectionEnabled(true);

      allelor.swing.ExtensionFilter filter =
      new allelor.swing.ExtensionFilter();
      filter.addExtension("xml");
      filter.setDescription("xml file");
      templateChooser.setFileFilter(filter);
      templateChooser.setFileView(new allelor.swing.FilteredFileView(filter));

      BrowseAction browseAction = new BrowseAction(this);

      templatePanel.setLayout(new BoxLayout(templatePanel,BoxLayout.Y_AXIS));
      templatePanel.setBorder(BorderFactory.createEtchedBorder());
      comboPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
      pathPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

      // Combo indexes map to modes throughout the class: 0 keeps paths, 1 keyword, 2 extension, 3
      // size, 4 date. The personal edition offers only index 0, so template modes cannot be chosen
      // there.
      String[] itemNames = null;
      if(personalEdition){
        itemNames = new String[]{resourceBundle.getString("maintainPathText")};
      }else{
        itemNames = new String[]{
        resourceBundle.getString("maintainPathText"),
        resourceBundle.getString("byFileNameKeywordText"),
        resourceBundle.getString("byFileNameExtensionText"),
        resourceBundle.getString("byFileSizeText"),
        resourceBundle.getString("byFileDateText"),
        };
      }
      modeComboBox = new JComboBox(itemNames);
      // Each selection change clears the path field and disables Advanced. Index 0 needs no
      // template, so the path field and Browse are disabled. Other indexes enable them, and only
      // index 1 (keyword) enables Advanced. templatePathField is assigned further down; the
      // listener only reads it on later selection changes.
      modeComboBox.addActionListener(new ActionListener(){
        public void actionPerformed(final ActionEvent e){
          String command = e.getActionCommand();
          if("comboBoxChanged".equals(command)){
            templatePathField.setText("");
            int index = modeComboBox.getSelectedIndex();
            advancedButton.setEnabled(false);
            if(index == 0) {
              templatePathField.setEnabled(false);
              templateBrowseButton.setEnabled(false);
            }else{
              templatePathField.setEnabled(true);
              templateBrowseButton.setEnabled(true);
              if(index == 1){
                advancedButton.setEnabled(true);
              }
            }
          }
        }
      });

      templatePanel.add(comboPanel);
      // The path panel is added only in the enterprise edition, which matches the single-item
      // combo box of the personal edition.
      if(!personalEdition){
        templatePanel.add(pathPanel);
      }
      comboPanel.add(radioButtons[1]);
      comboPanel.add(modeComboBox);

      // Text field width in columns depends on country and font: under US it is 54 for Monospaced,
      // 30 for SansSerif or Dialog and 36 otherwise; any other country gets 59.
      int fieldLen = 0;
      if(locale.getCountry().equals("US")){
        if("Monospaced".equals(fontName))
        fieldLen = 54;
        else if("SansSerif".equals(fontName) || "Dialog".equals(fontName))
        fieldLen = 30;
        else
        fieldLen = 36;
      }else{
        fieldLen = 59;
      }
      templatePathField = new JTextField(fieldLen);
      templatePathField.setEnabled(false);
      templateBrowseButton.setEnabled(false);
      pathPanel.add(templatePathField);
      pathPanel.add(templateBrowseButton);
      pathPanel.add(advancedButton);
      templateBrowseButton.setText(resourceBundle.getString("browserText"));
      templateBrowseButton.addActionListener(browseAction);
      templateBrowseButton.setToolTipText(resourceBundle.getString("selectTemplateFileText"));
      advancedButton.setText(resourceBundle.getString("advancedText"));
      AdvancedAction advancedAction = new AdvancedAction(this);
      advancedButton.addActionListener(advancedAction);
      advancedButton.setEnabled(false);

      mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.Y_AXIS));
      mainPanel.setBorder(
      BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder(resourceBundle.getString("selectAndSetTaskText")),
      BorderFactory.createEmptyBorder(5,5,5,5)));
      mainPanel.add(sliderPanel);
      mainPanel.add(templatePanel);
      optionPanel.add(mainPanel);
      tabbedPane.addTab(resourceBundle.getString("messageText"),logPanel);
      instance = this;
      if(personalEdition){
        title = resourceBundle.getString("productPersonalText");
      }else
        title = resourceBundle.getString("productEnterpriseText");

      version = "3.3";
      char[] tmpArray = null;

      // configPath names the config XML, the icon resource and the lock file, and differs per
      // edition; keyTable gets the edition's character array.
      if(personalEdition){
        configPath = vendorPrefix+productBase+productCode+"ite_"+editionSuffix+"al";
        tmpArray = new char[]{'C','H','A','N','G','E','_','M','E','_','0','1'};
      }else{
        configPath = vendorPrefix +productBase+ productCode+"ite_" +editionName+"prise";
        tmpArray = new char[]{'C','H','A','N','G','E','_','M','E','_','0','2'};
      }
      keyTable = tmpArray;
      iconPath = "dir.jpg";
      setIconImage(toolkit.getImage(getClass().getResource(
      "/allelor/application/"+configPath+".jpg")));
      // Only the local reference is cleared; keyTable keeps the array.
      tmpArray = null;

      // Shares this bundle with inherited code through the bundle field; AdvancedAction passes it
      // on to the dialog.
      bundle = resourceBundle;
      frequentString = resourceBundle.getString("frequentStrText");

      // Only the file's existence is checked here; the worker inspects its content again before a
      // run.
      lockFile = new File(configPath+licenseA+licenseB);
      if(lockFile.exists()){
        verified = true;
      }

      setTitle(title);
      // Window size depends on language, and for Chinese also on whether the country is CN.
      if (!locale.getLanguage().equals("zh")){
        setSize(new Dimension(570,470));
      }else{
        if(!locale.getCountry().equals("CN"))
        setSize(new Dimension(562,430));
        else
        setSize(new Dimension(570,430));
      }

      // Each click builds and starts a new ClassifyWorker; the worker disables executeButton early
      // in its run.
      StartAction startAction = new StartAction(this);
      executeButton.addActionListener(startAction);

      // Defaults for the keyword advanced options. categoriseFiles calls toString on the
      // checkContent entry, so this entry exists even before config loading.
      filterSettings.put("byFileNameKeywordAdvancedSet_checkContent","no");
      filterSettings.put("byFileNameKeywordAdvancedSet_checkPriority","no");
      filterSettings.put("byFileNameKeywordAdvancedSet_priorityMin","");
      //load config
      ConfigLoader loader = new ConfigLoader();
      // loadConfig returns "ok" on success; any other result is treated as an error text and shown
      // to the user.
      String result = loader.loadConfig(new File(configPath+"_config.xml"),this,resourceBundle);
      if(! "ok".equals(result)){
        JOptionPane.showMessageDialog(this,result,configPath+"_config.xml parse error",JOptionPane.ERROR_MESSAGE);
      }

      // Keeps the log text up to and including its last ':' and appends whole seconds since
      // startTime. For example, "...elapsed:" with startTime 3.4 s ago becomes "...elapsed:3". If
      // the log has no ':', lastIndexOf gives -1 and substring(0,0) leaves only the number.
      elapsedTimer = new Timer(1000,new ActionListener(){
        public void actionPerformed(ActionEvent e){
          String tmpStr = logArea.getText();
          int index = tmpStr.lastIndexOf(':');
          tmpStr = tmpStr.substring(0,index+1);
          logArea.setText(tmpStr+((System.currentTimeMillis()-startTime)/1000)+"\n");
        }
      });
  }

/**
 * Returns the byte total of dirObj's tree and appends a FileInfo for each file accepted by
 * acceptFile, recursing into subdirectories. A path rejected by pathFilter.isExcluded only adds
 * the lengths of its direct children, adds nothing to the list and is not descended. A null
 * listFiles result, such as an unreadable directory, contributes 0.
 */
private long computeSize(File dirObj,ArrayList fileArray){
  long dirSize = 0;
  int maxAllowSize = 22;
  if(pathFilter.isExcluded(dirObj.getPath())){
    File[] fileList = dirObj.listFiles();
    if(fileList != null){
      for(int i=0;i<fileList.length;i++){
        dirSize += fileList[i].length();
      }
    }
    return dirSize;
  }
  File[] fileList = dirObj.listFiles();
  if(fileList == null) return dirSize;
  for(int i=0;i<fileList.length;i++){
    // While unverified, the scan stops adding files once the list holds more than maxAllowSize+178
    // entries; the bytes counted so far are still returned.
    if(verified == false && fileArray.size() > maxAllowSize+178)
    return dirSize;
    if(fileList[i].isDirectory()){
      dirSize += computeSize(fileList[i],fileArray);
    }else{
      if(acceptFile(fileList[i],startTime)){
        dirSize += fileList[i].length();
        fileArray.add(new FileInfo(fileList[i]));
      }
    }
  }
  return dirSize;
}

/**
 * Asks whether to continue after a copy or move error. Option 1 (No) stops taskRunner, clears the
 * status, logs the stop and returns 1. Yes (0) or closing the dialog (-1) returns 0, so the caller
 * carries on.
 */
protected int showErrorAndStop(String message){
  if(! isActive())
  toFront();
  Object[] options = {resourceBundle.getString("yesText"),resourceBundle.getString("noText")};
  int n = JOptionPane.showOptionDialog(this,message,"error",JOptionPane.YES_NO_OPTION,
  JOptionPane.ERROR_MESSAGE,null,options,options[0]);
  if(n==1){
    taskRunner.stop();
    statusLabel.setText("");
    logArea.append(resourceBundle.getString("stoppedText"));
    return 1;
  }else{
    return 0;
  }
}

/**
 * Returns the chosen option index: 0 for yes, 1 for no, or -1 if the dialog is closed.
 */
int askYesNo(String message){
  if(! isActive())
  toFront();
  Object[] options = {resourceBundle.getString("yesText"),resourceBundle.getString("noText")};
  int n = JOptionPane.showOptionDialog(this,message,"question?",
  JOptionPane.YES_NO_OPTION,
  JOptionPane.QUESTION_MESSAGE,null,options,options[0]);
  return n;
}

/**
 * StringTokenizer skips empty tokens, so "a||b" with delimiter "|" yields two entries, and empty
 * text yields an empty array.
 */
public String[] splitTokens(String text,String delim){
  StringTokenizer tokenizer = new StringTokenizer(text,delim);
  String[] tokens = new String[tokenizer.countTokens()];
  int i = 0;
  while(tokenizer.hasMoreTokens()){
    tokens[i] = tokenizer.nextToken();
    i++;
  }
  return tokens;
}

/**
 * Offers rollback (0), next (1) or terminate (2) after a transfer exception and returns
 * "rollbacked", "ignored" or "stopped". Closing the dialog (-1) counts as rollback. A rollback
 * runs only while the source file still exists; otherwise a rollback choice falls through to
 * "ignored".
 */
String handleFailure(Exception excpt,String fullPath,String newPath){
      toolkit.beep();
      Object[] options = {resourceBundle.getString("rollbackText"),
      resourceBundle.getString("nextText"),
      resourceBundle.getString("terminateText")};

      if(!this.isActive()) this.toFront();
      int n=JOptionPane.showOptionDialog(this,
      resourceBundle.getString("interruptBecauseExceptionText")+
      excpt.toString()+
      resourceBundle.getString("transactAndContinueText"),
      "error",
      JOptionPane.YES_NO_CANCEL_OPTION,
      JOptionPane.ERROR_MESSAGE,
      null,
      options,
      options[0]);

      File oldFile = new File(fullPath);
      if(oldFile.exists() &&(n == 0||n==-1) ){
        File fileObj = new File(newPath);
        File tmpFile = null;
        int end =0;
        String fileName = "";
        String extension = "";
        // Splits newPath at its last dot and drops any "_cognominal(" suffix, so the numbered
        // variants below are built from the plain stem.
        int pos = newPath.lastIndexOf('.');
        if(pos != -1){
          fileName = newPath.substring(0,pos);
          extension = newPath.substring(pos);
        }else{
          fileName = newPath;
        }

        int lastPos = fileName.lastIndexOf("_cognominal(");
        if(lastPos != -1){
          fileName = fileName.substring(0,lastPos);
        }
        String tmpStr = "";
        // Leaves tmpFile on the last existing name in the sequence newPath,
        // stem_cognominal(0)+ext, stem_cognominal(1)+ext and so on; tmpFile stays null when
        // newPath itself is absent.
        while(fileObj.exists()){
          tmpFile = fileObj;
          tmpStr = fileName+"_cognominal("+end+")"+extension;
          fileObj = new File(tmpStr);
          end++;
        }
        if(tmpFile != null){
          // Second naming scheme: the extension folds into the stem as "_ext" and the suffix has
          // no extension. For "out/a.txt" the names checked are "out/a_txt_cognominal(0)", (1) and
          // so on.
          if(pos != -1)
          fileName = fileName+"_"+extension.substring(1);
          lastPos = fileName.lastIndexOf("_cognominal(");
          if(lastPos != -1){
            fileName = fileName.substring(0,lastPos);
          }
          end = 0;
          tmpStr = fileName+"_cognominal(0)";
          fileObj = new File(tmpStr);
          boolean hasDup = false;
          while(fileObj.exists()){
            hasDup = true;
            end = end+1;
            tmpFile = fileObj;
            tmpStr = fileName+"_cognominal("+end+")";
            fileObj = new File(tmpStr);
          }
          // If any name in the second scheme exists, the last of them is deleted as a file.
          // Otherwise the last name found by the first scan is passed to deleteDirectory. Example:
          // with out/a.txt and out/a_cognominal(0).txt present and no out/a_txt_cognominal(0),
          // deleteDirectory gets out/a_cognominal(0).txt. Each delete is retried until it succeeds
          // or the user answers No.
          if(hasDup == true){
            while(! FileUtils.deleteFile(tmpFile.getPath())){
                if(1 == askYesNo(resourceBundle.getString("delFileOrDirErrorText")
                +tmpFile.getPath()+
                resourceBundle.getString("tryAgainOrIgnoreText"))) break;
            }
          }else{
            while(! FileUtils.deleteDirectory(tmpFile.getPath())){
                if(1 == askYesNo(resourceBundle.getString("delFileOrDirErrorText")
                +tmpFile.getPath()+
                resourceBundle.getString("tryAgainOrIgnoreText"))) break;
            }
          }
        }
        // categoriseFiles reacts to this by decrementing its index and processing the same file
        // again.
        return "rollbacked";
      }
      if(n==2){
        taskRunner.stop();
        statusLabel.setText("");
        logArea.append(resourceBundle.getString("stoppedText"));
        return "stopped";
      }
      return "ignored";
}

/**
 * Runs on the worker thread and pushes log updates to the event thread with invokeAndWait. The
 * second invokeAndWait scrolls again after the appended text has been laid out.
 */
void showCompletion(int total,int classifyNum,
final ArrayList nameRepugnantFromContentFilePathList)
throws InvocationTargetException,InterruptedException{

  statusLabel.setText("");
  SwingUtilities.invokeAndWait(new Runnable(){
    public void run(){
    logArea.append(resourceBundle.getString("fileCategoriseCompletedText"));
    logArea.append(resourceBundle.getString("cleanningText"));
    location.setLocation(0,logArea.getHeight());
    logScroll.getViewport().setViewPosition(location);
    }
  });
  SwingUtilities.invokeAndWait(new Runnable(){
    public void run(){
      location.setLocation(0,logArea.getHeight());
      logScroll.getViewport().setViewPosition(location);
    }
  });

  // Only after moves: each source root is passed to deleteEmptyDirectory, with one error dialog
  // for each source that cannot be fully cleared.
  if(deleteSource){
    for(int i=0;i<sourceCount;i++){
      String path = sourceModel.get(i).toString();
      if(!FileUtils.deleteEmptyDirectory(path)){
        if(!isActive()) toFront();
        JOptionPane.showMessageDialog(this,
        "Can not delete all empty directories in following path:\n"+path,
        "error",
        JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  final String sizeStr = String.valueOf(total);
  final String classifyNumStr = String.valueOf(classifyNum);
  // Everything not classified counts as non-categorised. For example, 120 files with 95 classified
  // reports 25.
  final int noncategorisedFileNum = total-classifyNum;
  // Replaces the whole log with the summary, then lists the text files whose content check failed.
  SwingUtilities.invokeAndWait(new Runnable(){
    public void run(){
      logArea.setText(resourceBundle.getString("executeCompletedText")+
      sizeStr+
      resourceBundle.getString("categorisedFileNumText")+
      classifyNumStr+
      resourceBundle.getString("non-categorisedFileNumText")+
      noncategorisedFileNum);
      if(nameRepugnantFromContentFilePathList != null){
        int repugaNum = nameRepugnantFromContentFilePathList.size();
        if(repugaNum > 0){
          logArea.append(resourceBundle.getString("nonIncludeKeywordInContentText")+
          repugaNum+
          resourceBundle.getString("listBelowText"));
          for(int i=0;i<repugaNum; i=i+1)
          logArea.append(nameRepugnantFromContentFilePathList.get(i).toString()+"\n");
        }
      }
    }
  });
}

/**
 * Moves (keeping attributes) when deleteSource is set, otherwise copies. It returns false only
 * when a failed transfer leads the user to stop, which has already stopped taskRunner. It returns
 * true on success and also when a transfer failed and the user chose to continue, so callers count
 * that file as classified. IOExceptions propagate to categoriseFiles' handler.
 */
boolean transferFile(String fullPath,String newPath) throws IOException{
  if(deleteSource){
    if(!FileUtils.moveFile(fullPath,newPath,moveOptions)){
      if(1 == showErrorAndStop(moveErrorText+fullPath+continueText))
      return false;
    }
  }else{
    if(!FileUtils.copyFile(fullPath,newPath)){
      if(1 == showErrorAndStop(copyErrorText+fullPath+continueText))
      return false;
    }
  }
  return true;
}

/**
 * Processes fileList in order under one of five mode strings chosen by the worker. Before each
 * file it waits on handshake (pause) and checks canRun (stop). Exceptions during a file go to
 * handleFailure, whose answer decides whether to retry, skip or end. It calls showCompletion only
 * when the loop runs to the end.
 */
public void categoriseFiles(ArrayList ruleArray,String mode) throws InvocationTargetException,InterruptedException{
      pauseButton.setEnabled(true);
      pauseButton.requestFocusInWindow();
      stopButton.setEnabled(true);
      int classifyNum = 0;
      // Content checking applies only in keyword mode, for txt, htm and html files.
      String checkContentValue = filterSettings.get("byFileNameKeywordAdvancedSet_checkContent").toString();
      boolean checkContent = "yes".equals(checkContentValue);
      ArrayList nameRepugnantFromContentFilePathList = new ArrayList();
      allelor.dedupe.KeywordMatcher keywordMatcher = null;
      if("byFilenameKeywordTemplate".equals(mode)){
        keywordMatcher = new allelor.dedupe.KeywordMatcher();
      }
      int total = fileList.size();
      int tmpSize = total;
      if(! keepResults){
        // total is re-read after this trim because the main loop is bounded by it.
        if(calendar.after(otherCalendar)&&total > 99+101){
          for(int i=99+101;i<tmpSize;i++) fileList.remove(i);
          total = fileList.size();
        }
      }

      String path,tmpPath,name,extension,newPath;
      float counter = 0;
      // Progress is drawn as about 80 dashes. With 400 files the threshold is 5, so every fifth
      // file adds one dash. With 40 files it is 0.5, so each file adds two.
      float threshold = total / 80.0F;
      int len = 0;
      int uplimit = 0;
      if(ruleArray != null){
        uplimit = ruleArray.size();
      }
      final String categoriseStartText = resourceBundle.getString("fileCategorisingText");
      SwingUtilities.invokeAndWait(new Runnable(){
        public void run(){
        logArea.append(categoriseStartText);
        logArea.append(resourceBundle.getString("totalText")+
        resourceBundle.getString("progressText"));
        logArea.append(resourceBundle.getString("completedText")+":");
        }
      });

    ExtensionParser.ExtensionEntry extensionEntry;
    SizeRuleParser.SizeEntry sizeEntry;
    DateRuleParser.DateEntry dateEntry;
    int fileDayAge = 0;
    long fileSize = 0;

    for(int i=0;i<total;i++){
      try{handshake.awaitClear();}
      catch(InterruptedException ei){
        logArea.append(("\n"+ei.toString()));
      }
      if(canRun == false){
        statusLabel.setText("");
        SwingUtilities.invokeAndWait(new Runnable(){
          public void run(){logArea.append(resourceBundle.getString("stoppedText"));}
        });
        return;
      }
      FileInfo tmpFileInfo = (FileInfo)fileList.get(i);
      path = tmpFileInfo.file.getPath();
      tmpPath = path;
      newPath  = tmpFileInfo.targetPath;
      name = tmpFileInfo.baseName;
      extension = tmpFileInfo.extension;
      if("byFilenameExtensionTemplate".equals(mode)){
        // Files without an extension are skipped entirely in extension mode; this continue also
        // bypasses the progress counter.
        if(extension == null) continue;
      }

      fileDayAge = tmpFileInfo.ageDays;
      fileSize = tmpFileInfo.sizeKb;
      len = name.length();
      boolean isTextFile = false;
      if(extension != null){
        isTextFile = (extension.equalsIgnoreCase("txt") ||
        extension.equalsIgnoreCase("htm") ||
        extension.equalsIgnoreCase("html"));
      }
      int index = 0;
      int maxShownBytes = 80;
      int contentLines = 20;
      int divisor = 3;
      // Shortens the status path until it fits in 80 bytes, keeping length/divisor characters from
      // each end around "......". For a 150-character ASCII path, divisor 3 gives 50+6+50=106
      // bytes, and divisor 4 gives 37+6+37=80, which stops the loop. getBytes uses the default
      // charset, so multi-byte characters force more shortening.
      while(tmpPath.getBytes().length > maxShownBytes){
        index = path.length() / divisor;
        tmpPath = path.substring(0,index)+"......"+
        path.substring(path.length()-index);
        ++divisor;
      }
      statusLabel.setText(resourceBundle.getString("categorisingText")+tmpPath);
      boolean categorisedFlag = false;
      try{
        // Maintain-path mode sends each file to the targetPath precomputed by FileInfo, mirroring
        // its place under the source.
        if("maintainFilePath".equals(mode)){
          if(transferFile(path,newPath)){
            ++classifyNum;
            categorisedFlag = true;
          }else return;
        }else{
          // Rules are tried from the last to the first, and the first match breaks out of the
          // loop, so later entries in ruleArray win over earlier ones. A file that matches no rule
          // is left in place.
          for(int m = uplimit-1;m>=0;m = m-1){
            String targetDir = null;
            String keywordText = null;
            if("byFilenameKeywordTemplate".equals(mode)){
              KeywordRuleParser.KeywordEntry keywordEntry = (KeywordRuleParser.KeywordEntry)ruleArray.get(m);
              keywordText = keywordEntry.key;
              String[] keywordArray = keywordEntry.keywords;
              boolean match = true;
              for(int j=0;j<keywordArray.length;j=j+1){
                String keyword = keywordArray[j];
                // Every keyword must occur in the lowercased base name; no case folding is applied
                // to the keyword itself here.
                if((len < keyword.length())||(name.indexOf(keyword) == -1) ){
                  match = false;break;
                }
              }
              if(match){
                targetDir = keywordEntry.layer;
              }
            }else if("byFilenameExtensionTemplate".equals(mode)){
              extensionEntry = (ExtensionParser.ExtensionEntry)ruleArray.get(m);
              if(extension.equals(extensionEntry.key)) targetDir = extensionEntry.layer;
            }else if("byFileSizeTemplate".equals(mode)){
              sizeEntry = (SizeRuleParser.SizeEntry)ruleArray.get(m);
              // Matches when the size in KB equals startSize or lies strictly between startSize
              // and endSize. With start 0 and end 100, sizes 0 and 50 match but 100 does not.
              if((fileSize == sizeEntry.startSize) ||
                 (fileSize < sizeEntry.endSize) && (fileSize > sizeEntry.startSize) ){
                targetDir = sizeEntry.layer;
              }
            }else if("byFileDateTemplate".equals(mode)){
              dateEntry = (DateRuleParser.DateEntry)ruleArray.get(m);
              // Same test on ageDays: equal to start, or strictly between start and end.
              if((fileDayAge == dateEntry.start) ||
                 (fileDayAge < dateEntry.end) && (fileDayAge > dateEntry.start) ){
                targetDir = dateEntry.layer;
              }
            }else continue;
            if(targetDir == null){
              continue;
            }
            // A rule layer is relative to destinationDir unless it starts with '/' or '\\' or has
            // ':' as its second character, in which case it is used as the target directory
            // directly.
            newPath = destinationDir+targetDir+tmpFileInfo.file.getName();
            if(targetDir.charAt(0)=='/' ||
            targetDir.charAt(0)=='\\' ||
            targetDir.charAt(1)==':'){
              newPath = targetDir+tmpFileInfo.file.getName();
            }
            if("byFilenameKeywordTemplate".equals(mode)
            && checkContent
            && isTextFile){
              // Reads up to contentLines lines of the file and checks them against the rule's
              // keyword text using "|" as separator. On a mismatch the file is listed for the
              // summary and not transferred.
              boolean includeFlag = keywordMatcher.matches(true,path,keywordText,"|",contentLines,true);
              if(includeFlag == false){
                categorisedFlag = false;
                nameRepugnantFromContentFilePathList.add(path);
                break;
              }
            }
            if(transferFile(path,newPath)){
              ++classifyNum;
              categorisedFlag = true;
              break;
            }else return;
          }
        }
      }
      catch(Exception excpt){
        // Undoes the count if the exception came after this file was counted.
        if(categorisedFlag == true) --classifyNum;
        String status = handleFailure(excpt,path,newPath);
        if("rollbacked".equals(status)){
          // Retries the same index after a rollback; "ignored" falls through and the file still
          // advances the progress bar.
          i--;
          continue;
        }
        else if("stopped".equals(status)) return;
      }
      ++counter;
      if(counter >= threshold){
        int num = (int)(counter/threshold);
        for(int k=num;k>0;k=k-1){
          SwingUtilities.invokeAndWait(new Runnable(){
            public void run(){
            logArea.append("-");logArea.revalidate();
            }
          });
        }
        // Keeps the fractional remainder so the dashes stay proportional across files.
        counter %= threshold;
      }
    }

  showCompletion(total,classifyNum,nameRepugnantFromContentFilePathList);
}

/**
 * Per-file record built during the scan. It reads the frame's destinationDir, sortMode,
 * frequentString and startTime, so these must be set before computeSize runs.
 */
protected class FileInfo implements allelor.api.MessageSink{
    File file;
    String baseName;
    String extension;
    String targetPath;
    long sizeKb;
    int ageDays;
    public FileInfo(File file){
      this.file = file;
      String fileName = file.getName();
      String filePath = file.getPath();
      // Drops everything up to the first separator of the path and appends the rest to
      // destinationDir. With separator '\\', "src\\docs\\a.txt" becomes
      // destinationDir+"docs\\a.txt". With no separator, indexOf gives -1 and the whole path is
      // kept.
      int index = filePath.indexOf(File.separator);
      targetPath = destinationDir+filePath.substring(index+1);
      index = fileName.lastIndexOf('.');
      if(index != -1){
        // Base name and extension are lowercased; with no dot the extension is null, which
        // categoriseFiles checks for.
        baseName = fileName.substring(0,index).toLowerCase();
        extension = fileName.substring(index+1).toLowerCase();
      }else{
        baseName = fileName.toLowerCase();
        extension = null;
      }

      // In similarity mode every character found in frequentString is removed from the base name.
      // If nothing would remain, the original lowercased base name is kept instead.
      if(sortMode.equals("byFileNameSimilarity")){
        String str = "";
        int len = baseName.length();
        char ch;
        for(int i=0;i<len;i++){
          ch = baseName.charAt(i);
          if(frequentString.indexOf(ch)==-1){
            str = str+ch;
          }
        }
        if(str.length() == 0) str = baseName;
        baseName = str;
      }

      // Truncates to whole KB: a 1500-byte file gives 1 and a 900-byte file gives 0.
      sizeKb = file.length()/1024;
      // Whole days between modification and startTime, plus one. A file changed just before the
      // run gives 1, and one changed 36 hours earlier gives 2.
      ageDays = (int)((startTime - file.lastModified()) / 86400000)+1;
    }

    /**
     * The string form is the current base name, including any replacement made through onMessage.
     */
    public String toString(){
      return baseName;
    }

    public void onMessage(String text){
      baseName = text;
    }
}

/**
 * Runs one whole sorting job at minimum priority: validation, rule loading, scan, free-space and
 * licence checks, then grouping or categorising. Each failed check shows a message, re-enables
 * executeButton and returns.
 */
static class ClassifyWorker extends Thread{
  private final FileSorterFrame owner;
  public ClassifyWorker(FileSorterFrame owner){
    this.owner = owner;
    setPriority(Thread.MIN_PRIORITY);
  }
  public void run(){
      owner.logArea.setText("");
      owner.tabbedPane.setSelectedIndex(1);
      // One radio button is selected in the constructor, so getSelection has a model to read here.
      owner.sortMode = owner.radioGroup.getSelection().getActionCommand();
      owner.templatePath = owner.templatePathField.getText();

      owner.canRun = true;
      owner.executeButton.setEnabled(false);
      long space,capacity = 0;
      long tmpSize = 0;
      String computerID = "ser";
      owner.sourceCount = owner.sourceModel.size();
      //set default directory
      owner.destinationDir = owner.targetField.getText();
      // Guarantees a trailing separator, because target paths are built by plain concatenation. An
      // empty destination stays empty, so the check below reports it.
      if(owner.destinationDir.length() > 0 && ! owner.destinationDir.endsWith(File.separator)) owner.destinationDir = owner.destinationDir+File.separator;

      // Local copy of verified. It decides the file-count limit, keepResults and trimming below.
      boolean checkRight = owner.verified;
      String idInitialNumber = "ial num";

      computerID = computerID+idInitialNumber+"ber:";
      owner.deleteSource = owner.deleteSourceCheck.isSelected();

      owner.logArea.append(owner.resourceBundle.getString("checkInputText"));
      // Both at least one source and a non-empty destination are required before any file system
      // checks.
      if((owner.sourceCount == 0) || (owner.destinationDir.length() == 0) ){
        owner.toolkit.beep();
        JOptionPane.showMessageDialog(owner,
        owner.resourceBundle.getString("notSetSourceDirAndDestinationDirText"),
        "input invalid",JOptionPane.ERROR_MESSAGE);
        owner.executeButton.setEnabled(true);
        owner.logArea.append(owner.resourceBundle.getString("checkInputFailureText"));
        return;
      }
      File fileObj;
      // Every source must be a readable directory; the first failure aborts.
      for(int i =0;i<owner.sourceCount;i++){
        fileObj = new File(owner.sourceModel.get(i).toString());
        if(! (fileObj.isDirectory() && fileObj.canRead()) ){
          JOptionPane.showMessageDialog(owner,
          "ensure source directory can read","input invalid",JOptionPane.ERROR_MESSAGE);
          owner.executeButton.setEnabled(true);
          owner.logArea.append(owner.resourceBundle.getString("checkInputFailureText"));
          return;
        }
      }
      fileObj = new File(owner.destinationDir);
      if(!(fileObj.isDirectory() && fileObj.canWrite()) ){
        JOptionPane.showMessageDialog(owner,
        "ensure destination directory can write","input invalid",JOptionPane.ERROR_MESSAGE);
        owner.executeButton.setEnabled(true);
        owner.logArea.append(owner.resourceBundle.getString("checkInputFailureText"));
        return;
      }
      int index = owner.modeComboBox.getSelectedIndex();
      String fileName;
      //pre check template
      if(owner.sortMode.equals("byTemplateOrMaintainPath") && (index != 0)){
          boolean hasError = false;
          String errorText = "";
          String[] fileNames;
          if(owner.templatePath.length() == 0){
            hasError = true;
            errorText = "Select a template file please";
          }else{
            fileNames = owner.splitTokens(owner.templatePath,"|");
            int num = fileNames.length;
            int i = 0;
            String text = "";
            for( ;i<num; i=i+1){
              fileName = fileNames[i];
              fileObj = new File(fileName);
              if(!fileObj.exists()){
                hasError = true;
                text = text+fileName+"|";
              }
            }
            if(hasError == true){
              errorText = "ensure the following template file exist:\n"+text;
            }
          }
          if(hasError){
            JOptionPane.showMessageDialog(owner,errorText,"input invalid",JOptionPane.ERROR_MESSAGE);
            owner.executeButton.setEnabled(true);
            owner.logArea.append(owner.resourceBundle.getString("checkInputFailureText"));
            return;
          }
      }
      // Fills ruleArray with the parser matching the combo index; a false result ends the run
      // here.
      ArrayList ruleArray = null;
      if(owner.sortMode.equals("byTemplateOrMaintainPath") && (index != 0)){
        ruleArray = new ArrayList();
        if(index == 1){
          if(!new KeywordRuleParser(owner).loadRules(ruleArray,index)){
            owner.executeButton.setEnabled(true);
            return;
          }
        }else if(index == 2){
          if(!new ExtensionParser(owner).loadRules(ruleArray,index)){
            owner.executeButton.setEnabled(true);
            return;
          }
        }else if(index == 3){
          if(!new SizeRuleParser(owner).loadRules(ruleArray,index)){
            owner.executeButton.setEnabled(true);
            return;
          }
        }else if(index == 4){
          if(!new DateRuleParser(owner).loadRules(ruleArray,index)){
            owner.executeButton.setEnabled(true);
            return;
          }
        }
      }

      owner.logArea.append(owner.resourceBundle.getString("checkInputCompletedText"));
      owner.logArea.append(owner.resourceBundle.getString("getInfoFromSourceDirText"));
      owner.logArea.append(owner.resourceBundle.getString("elapsedSecondText"));
      // startTime is set before the scan so that FileInfo ages and the timer display share the
      // same reference point.
      owner.startTime = System.currentTimeMillis();
      owner.elapsedTimer.start();

      owner.fileList = new ArrayList();
      long srcSize = 0;
      for(int i=0;i<owner.sourceCount;i++){
        tmpSize = 0;
        fileObj = new File(owner.sourceModel.get(i).toString());
        // Each source adds its byte total divided by 1024, truncated per source, so srcSize is in
        // KB.
        tmpSize = owner.computeSize(fileObj,owner.fileList)/1024;
        srcSize += tmpSize;
      }

      // Adds a 5*1024 KB margin on top of the source size.
      space = 5*1024;
      srcSize += space;
      owner.elapsedTimer.stop();

      space = 0;
      try{
        // FileSystemUtils.freeSpaceKb reports KB for the destination without its trailing
        // separator, which is known to be present here; for example "D:\\out\\" is queried as
        // "D:\\out".
        capacity = FileSystemUtils.freeSpaceKb(owner.destinationDir.substring(0,owner.destinationDir.length()-1));
      }catch(IOException ei){
        if(! owner.isActive()) owner.toFront();
        JOptionPane.showMessageDialog(owner,ei.toString(),"message",JOptionPane.INFORMATION_MESSAGE);
        owner.executeButton.setEnabled(true);
        return;
      }
      if(srcSize > capacity){
        if(! owner.isActive()) owner.toFront();
        // Converts KB to whole megabytes for display: 7300 KB is reported as 7M.
        JOptionPane.showMessageDialog(owner,"require "+
        (int)(srcSize/1024)+
        "M free space on destination directory","message",JOptionPane.INFORMATION_MESSAGE);
        owner.executeButton.setEnabled(true);
        owner.logArea.append("require "+
        (int)(srcSize/1024)+
        "M free space on destination directory\n");
        return;
      }
      int total = owner.fileList.size();
      // Without verification, a scan with more than 508-308 entries ends the run.
      if(!checkRight && (total >508-308) ){
        if(! owner.isActive()) owner.toFront();
        JOptionPane.showMessageDialog(owner,
        owner.resourceBundle.getString("lessThanText"),
        "message",JOptionPane.INFORMATION_MESSAGE);
        owner.executeButton.setEnabled(true);
        owner.logArea.append(owner.resourceBundle.getString("lessThanText"));
        return;
      }

      owner.otherCalendar.set(508+1500,12,1);
      // Reached only when checkRight is still true and calendar is after otherCalendar. It encodes
      // the host name through HexCodec, then compares the last 12 characters of the lock file
      // through verifyComputer. A single read of up to 500 characters is taken, and fewer than 12
      // read, including -1 for an empty file, ends the run. If verifyComputer clears verified,
      // only checkRight is lowered and verified is set back to true.
      if(owner.calendar.after(owner.otherCalendar) && checkRight){
          //initial verification
          try{
            owner.hostName = InetAddress.getLocalHost().getHostName();
            owner.computerName = allelor.dedupe.HexCodec.toHex(owner.hostName);
          }catch(UnknownHostException ei){
            owner.executeButton.setEnabled(true);
            owner.logArea.append(ei.toString());
            return;
          }
          if(owner.lockFile.exists()){
            BufferedReader br;
            try{
              br = new BufferedReader(new FileReader(owner.lockFile));
              char[] charArray = new char[500];
              int realEnd = br.read(charArray);
              br.close();
              if(realEnd < 12){
                checkRight = false;
                owner.executeButton.setEnabled(true);
                return;
              }
              char[] targetArray = new char[12];
              System.arraycopy(charArray,realEnd-12,targetArray,0,12);
              owner.verifyComputer(targetArray);
              if(owner.verified == false){
                checkRight = false;
                owner.verified = true;
              }
            }catch(IOException ie){
              owner.executeButton.setEnabled(true);
              owner.logArea.append(ie.toString());
              return;
            }
          }else{
            checkRight = false;
          }
      }
      // Passes the outcome to categoriseFiles, which applies its own trim when this is false.
      owner.keepResults = checkRight;
      if(!checkRight){
        int i=0;
        if(owner.calendar.after(owner.otherCalendar)){
          if(total > 99+101){
            for(i=99+101;i<total;i++){
              owner.fileList.remove(i);
            }
          }
        }
      }
      owner.logArea.append(owner.resourceBundle.getString("getInfoFromSourceDirCompletedText"));
      if(owner.sortMode.equals("byFileNameSimilarity")){
        owner.logArea.append(owner.resourceBundle.getString("waitPleaseText"));
        // Similarity mode groups fileList through the PrefixGrouper with the fixed arguments 3, 10
        // and 50, then FileAnalyser takes over.
        owner.sorter.groupByPrefix(owner.fileList,3,10,50);
        new FileAnalyser(owner).analyse();
      }else if(owner.sortMode.equals("byTemplateOrMaintainPath")){
          try{
            // The combo index is mapped to the mode string that categoriseFiles compares against.
            if(index == 0){
              owner.categoriseFiles(ruleArray,"maintainFilePath");
            }else if(index == 1){
              owner.categoriseFiles(ruleArray,"byFilenameKeywordTemplate");
            }else if(index == 2){
              owner.categoriseFiles(ruleArray,"byFilenameExtensionTemplate");
            }else if(index == 3){
              owner.categoriseFiles(ruleArray,"byFileSizeTemplate");
            }else if(index == 4){
              owner.categoriseFiles(ruleArray,"byFileDateTemplate");
            }
          }
          catch(InterruptedException ei){
            if(!owner.isActive()) owner.toFront();
            JOptionPane.showMessageDialog(owner,ei.toString(),"Error",JOptionPane.ERROR_MESSAGE);
          }catch(InvocationTargetException ei1){
            if(!owner.isActive()) owner.toFront();
            JOptionPane.showMessageDialog(owner,ei1.toString(),"Error",JOptionPane.ERROR_MESSAGE);
          }
      }
      if(!owner.isActive()) owner.toFront();
      // Reached after grouping or categorising, including a run that categoriseFiles ended early;
      // the validation returns above do not get here.
      owner.taskRunner.reset();
  }
}

/**
 * Opens the template chooser in the folder matching the selected mode; index 0 leaves the
 * chooser's previous folder. Selected paths are joined with '|', which the worker later splits.
 */
static class BrowseAction extends AbstractAction{
  private final FileSorterFrame owner;
  BrowseAction(FileSorterFrame owner){
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e2){
    int index = owner.modeComboBox.getSelectedIndex();
    if(index == 1){
      owner.templateChooser.setCurrentDirectory(owner.keywordTemplateDir);
    }else if(index == 2){
      owner.templateChooser.setCurrentDirectory(owner.extensionTemplateDir);
    }else if(index == 3){
      owner.templateChooser.setCurrentDirectory(owner.sizeTemplateDir);
    }else if(index == 4){
      owner.templateChooser.setCurrentDirectory(owner.dateTemplateDir);    }
    owner.templateChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    owner.templateChooser.setDialogTitle(owner.resourceBundle.getString("selectTemplateFileText"));
    int action = owner.templateChooser.showDialog(owner,owner.resourceBundle.getString("okText"));
    if(action == JFileChooser.APPROVE_OPTION){
      File[] templates = owner.templateChooser.getSelectedFiles();
      int num = templates.length;
      int ii = 0;
      // With multi-selection an approved dialog may still report no selected files, so the single
      // selected file is used as a fallback.
      if(num > 0){
        String templatesPath = "";
        for(;ii<num; ii++){
          templatesPath = templatesPath+templates[ii].getPath();
          if(ii < (num-1)) templatesPath += '|';
        }
        owner.templatePathField.setText(templatesPath);
      }else{
        owner.templatePathField.setText(owner.templateChooser.getSelectedFile().getPath());
      }
    }
  }
}

/**
 * Opens the keyword advanced dialog with the same filterSettings map that categoriseFiles reads
 * its content-check option from.
 */
static class AdvancedAction extends AbstractAction{
  private final FileSorterFrame owner;
  AdvancedAction(FileSorterFrame owner){
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e){
    new KeywordAdvancedDialog(owner,
    owner.bundle,owner.filterSettings,owner.configPath);
  }
}

/**
 * A new ClassifyWorker is created for every click.
 */
static class StartAction extends AbstractAction{
  private final FileSorterFrame owner;
  StartAction(FileSorterFrame owner){
    this.owner = owner;
  }
  public void actionPerformed(ActionEvent e){
    owner.workerThread = new ClassifyWorker(owner);
    owner.workerThread.start();
  }
}

}
