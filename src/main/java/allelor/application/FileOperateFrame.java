/*
 * Builds and runs the main window of a directory-to-directory file tool. The user lists source
 * directories that may not overlap, picks a target directory and edits filter settings, and the
 * Execute, Pause and Stop buttons are handed to a ProgressControls instance. The constructor
 * chooses the locale and font, creates every component and seeds the filter table; buildUi then
 * labels, lays out and wires them, and the action classes reach back into the frame through their
 * outer reference. Source-list selection changes feed reset, which enables Execute only while a
 * source and a non-blank target exist. acceptFile applies the shared filter table to one file,
 * while verifyComputer and VerifyThread compare a registration key with characters derived from
 * the host-based computer name and keyTable and set verified.
 */
package allelor.application;

import allelor.html.PathFilter;
import allelor.swing.ExtensionFileView;
import allelor.api.Workspace;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.FontUIResource;

/**
 * Passed as this to the helper threads, dialogs and ProgressControls. It is also the source list's
 * selection listener and its own window listener, so a close request can be refused while
 * workerThread is alive.
 */
public class FileOperateFrame extends JFrame implements Workspace,
		ListSelectionListener, WindowListener {
	
	protected Locale locale;
	/**
	 * Layout scale returned by getScale; the constructor resets it to 1.0 for every non-Chinese
	 * locale, while the Chinese locales keep 1.5.
	 */
	protected float scale = 1.5f;
	protected ResourceBundle messages;
	protected Color defaultColor = new Color(204,204,204);	
	
	protected final String userHome = System.getProperty("user.home");
	protected PathFilter pathFilter;
	protected Point location;
	/**
	 * Records whether reset last enabled the Execute button, so reset only calls setEnabled when
	 * the source/target state actually flips.
	 */
	private boolean hasSelection = false;
	/**
	 * Written only through setBusy in this class.
	 */
	protected boolean canRun = true;
	boolean ready = true;	
	protected Handshake handshake;
	protected String startPath = userHome;
	// toolkit
	protected Toolkit toolkit;
	// Content Pane
	protected JPanel contentPane;
	// Menu
	protected JMenuBar menuBar;
	protected JMenu fileMenu;
	private JMenuItem exitMenuItem;
	protected JMenu toolMenu;
	protected JMenuItem myComputerNameItem;
	protected JMenuItem mySystemEncodingItem;
	protected JMenu helpMenu;
	protected JMenuItem helpItem;
	protected JMenuItem registItem;
	protected JMenuItem checkUpdateItem;	
	protected JMenuItem aboutItem;
	// Layers panel
	protected JTabbedPane tabbedPane;
	// Directory/File Setting panel
	protected JPanel setDirPanel;	
		// Source panel
		protected JPanel sourcePanel;
		protected JLabel fromLabel;		
		protected JButton addButton;
		protected JPanel targetPanel;
		protected JLabel toLabel;
		protected JTextField targetField;
		protected JButton browseButton;
			
		// Options panel
		protected JPanel optionPanel;
		protected JCheckBox deleteSourceCheck;
	// Button panel
	protected JPanel buttonPanel;
	protected JButton executeButton;
	protected JButton pauseButton;
	protected JButton stopButton;
	// Log panel
	protected JPanel logPanel;
	/**
	 * One of the twelve expected key characters keyC0 to keyC11 spread through these fields. Each
	 * starts as a space and is overwritten by deriveKeyA, deriveKeys and deriveKeyB before the
	 * checkKeyPart methods compare a key with them.
	 */
	private char keyC1 = ' ';
	private char keyC2 = ' ';
	protected JTextArea logArea;
	private char keyC3 = ' ';
	protected JScrollPane logScroll;
	// File Chooser
	protected JFileChooser fileChooser;
	private char keyC0 = ' ';
	// Status panel
	protected JPanel statusPanel;
	private char keyC4 = ' ';
	protected JLabel statusLabel;
	
	
  	/**
  	 * Joined as licenseA + licenseB and appended to configPath to name the file VerifyThread
  	 * writes after a successful check.
  	 */
  	String licenseA = ".l";
  	String licenseB = "ic";
  	/**
  	 * These fragments and the serial ones below are joined in threes to form the line labels
  	 * VerifyThread writes before the host name, the computer name and the key.
  	 */
  	String computerIdA = "comput";
  	String computerIdB = "er i";
  	String computerIdC = "d:";
  	String computerNameA = "comput";
  	String computerNameB = "er na";
  	String computerNameC = "me:";
  	
  	String labelA = "f_";
  	String labelB = "p_";
  	String serialA = "seri";
  	String serialB = "al nu";
  	String serialC = "mber:";
  	
  	/**
  	 * Stays empty if the local host lookup in buildUi fails. Otherwise it holds HexCodec.toHex of
  	 * the host name and is the value shown, copied, returned by getName and mixed into key
  	 * verification.
  	 */
  	protected String computerName = "";
  	protected String hostName = "";
  	/**
  	 * Set by verifyComputer and VerifyThread and read by isReady and onRegister; it is true only
  	 * after all four checkKeyPart methods pass.
  	 */
  	protected boolean verified = false;

	
	private char keyC10 = ' ';
	private char keyC11 = ' ';
	/**
	 * Must be assigned before any verification runs and must hold at least twelve characters. jj
	 * has twelve more slots than the computer name has characters, and once both sources run out
	 * the fill loop indexes past the end of the name array.
	 */
	protected char[] keyTable;
	protected Calendar calendar = Calendar.getInstance();
	protected Calendar otherCalendar = Calendar.getInstance();
	protected ProgressControls taskRunner;
	JFrame frame;

	ResourceBundle bundle;
  	protected String title;
	protected String configPath;
 	protected String version;
  	protected String author ;
  	protected String email;
  	protected String host;
  	protected String site ;
  	protected String copyright;
  	protected String comments;
	protected String iconPath;
	
	ChangeRefreshListener changeListener;
	boolean active = true;
	JPanel filterPanel;
	JCheckBox sourceFilterCheck;
	JButton settingsButton;
	protected DefaultListModel sourceModel;
	protected JList sourceList;
	protected JButton removeButton;
	protected JPanel sourceButtons;
	protected JScrollPane sourceScroll;
	
	// Filter settings: the "..._action" entries hold "include" or another action,
	// the "..._value" entries hold ArrayLists of keywords, extensions, size ranges and day ranges.
	Hashtable filterSettings = new Hashtable();
	boolean shown = false;
	ArrayList pending;
	int counter = 0;
	
	
	/**
	 * Read here only by onExit and windowClosing to refuse exit while the thread is alive; a null
	 * value counts as no running task.
	 */
	Thread workerThread	= null;
	

	String fontName = null;
	String buyUrls = null;
	
	
	private char keyC5 = ' ';
	private char keyC6 = ' ';
	private char keyC9 = ' ';
	private char keyC8 = ' ';
	private char keyC7 = ' ';
  	
	/**
	 * The order matters: the locale picks the message bundle, the bundle names the font, and the
	 * font must be in the UI defaults before any component is created so that each new component
	 * picks it up.
	 */
	protected FileOperateFrame() {
		new SplashWindow(this, "splash.jpg"); 		
		
		// Narrows the locale to three cases. Any non-Chinese language becomes en_US with scale
		// 1.0, Chinese with a country other than CN becomes zh_TW, and zh_CN keeps the platform
		// locale. Later size choices test only the language and the "US" or "CN" country code.
		locale = Locale.getDefault();
		if (!locale.getLanguage().equals("zh")) {
			locale = new Locale("en", "US");
			scale = 1.0f;
		} else {
			if (!locale.getCountry().equals("CN")) 
				locale = new Locale("zh", "TW");
		}
			  		
		// Every UI string, the fontName entry, and the fallback host and site used by
		// onCheckUpdate come from this bundle; a missing key makes getString throw
		// MissingResourceException.
		messages = ResourceBundle.getBundle(
			"allelor.application.lang.FileOperateFramePattern2", locale );
			
		fontName = messages.getString("fontName");
 		applyFontDefaults();
		
		pathFilter = new PathFilter();
		location = new Point();
		toolkit = Toolkit.getDefaultToolkit();
	
		//<<Construct menu
		// Menu
		menuBar = new JMenuBar();
		// Menu File
		fileMenu = new JMenu();	
			fileMenu.setMnemonic(KeyEvent.VK_F);
		exitMenuItem = new JMenuItem();
			exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
					InputEvent.CTRL_MASK));
		// Menu Tool
		toolMenu = new JMenu();
			toolMenu.setMnemonic(KeyEvent.VK_T);
		myComputerNameItem = new JMenuItem();
		mySystemEncodingItem = new JMenuItem();
		// Menu help
		helpMenu = new JMenu();	
			helpMenu.setMnemonic(KeyEvent.VK_H);
        helpItem = new JMenuItem();	 
        	helpItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK));

        registItem = new JMenuItem();
            registItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
            		
		checkUpdateItem = new JMenuItem();
			checkUpdateItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK));
		aboutItem = new JMenuItem();
			aboutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
			InputEvent.CTRL_MASK));
		//Construct menu>>
	
		// Layers panel
		tabbedPane = new JTabbedPane();
		// Preferred tab size per locale: English 570x340, zh_TW 562x320, zh_CN 570x320.
		if (!locale.getLanguage().equals("zh"))
			tabbedPane.setPreferredSize(new Dimension(570, 340));
		else if (!locale.getCountry().equals("CN"))
			tabbedPane.setPreferredSize(new Dimension(562, 320));
		else
			tabbedPane.setPreferredSize(new Dimension(570, 320));
	
		// Directory/File setting panel		
		setDirPanel = new JPanel();	
			tabbedPane.setBorder(new EtchedBorder());
		
			// Source panel	
			sourcePanel = new JPanel();
				// FilterPanel
				filterPanel = new JPanel(); 
				settingsButton = new JButton();
				fromLabel = new JLabel();
				//Begin list window.
		        sourceModel = new DefaultListModel();
		        sourceList = new JList(sourceModel);		        
		        sourceList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		        sourceList.setVisibleRowCount(-1);
		        // Every selection change reaches valueChanged, which refreshes the Execute and
		        // Remove buttons.
		        sourceList.addListSelectionListener(this);
		        sourceScroll = new JScrollPane(sourceList, 
		        		ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, 
		        		ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				if (locale.getCountry().equals("US"))
					sourceScroll.setPreferredSize(new Dimension(350, 50)); //110 + 230 + 10
				else 
					sourceScroll.setPreferredSize(new Dimension(368, 50)); //100 + 258 + 10
				//End list window. 
				sourceButtons = new JPanel();
				BorderLayout layout = new BorderLayout();
				sourceButtons.setLayout(layout);
		        addButton = new JButton();
		        removeButton = new JButton();
		        sourceButtons.add(addButton, BorderLayout.NORTH);
		        sourceButtons.add(removeButton, BorderLayout.SOUTH);
				// Stays disabled until valueChanged sees a selected row.
				removeButton.setEnabled(false);				
				targetPanel = new JPanel();
				// Target field width in columns. English gets 53 for Monospaced, 30 for SansSerif
				// or Dialog and 38 for any other font; the Chinese locales always get 63.
				int columns = 38;
				// Begin Target fields
				toLabel = new JLabel();
				if (locale.getCountry().equals("US")) {
					if ("Monospaced".equals(fontName))
						columns = 53;
					else if ("SansSerif".equals(fontName) || "Dialog".equals(fontName))
						columns = 30;
				} else {
					columns = 63;
				}
				targetField = new JTextField(columns);	
		        browseButton = new JButton();
		        // End Target fields
			//Source panel>>	
			
	       //<<Option panel
			optionPanel = new JPanel();
			optionPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
				deleteSourceCheck = new JCheckBox("", false);
			//Option panel>>
	       
	    	// Button panel
 			buttonPanel = new JPanel();
			executeButton = new JButton();	
	        pauseButton = new JButton();
	        stopButton = new JButton();
		
		// Log panel
		logPanel = new JPanel();
			// For English the log width depends on the font in the same way: 85 columns for
			// Monospaced, 47 for SansSerif or Dialog and 57 otherwise, always with 16 rows. The
			// Chinese locales get 18 rows of 87.
			if (locale.getCountry().equals("US")) {
				columns = 0;
				if ("Monospaced".equals(fontName))
					columns = 85;
				else if ("SansSerif".equals(fontName) || "Dialog".equals(fontName))
					columns = 47;
				else 
					columns = 57;  
				logArea = new JTextArea(16, columns);
			} else 
				logArea = new JTextArea(18, 87);

				// The log is read-only and wraps long lines at word boundaries.
				logArea.setEditable(false);
				logArea.setLineWrap(true);
				logArea.setWrapStyleWord(true);				
				logScroll = new JScrollPane(logArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
						JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// Log panel>>	
								
			// Status bar
			statusPanel = new JPanel();
			statusLabel = new JLabel();
				statusLabel.setBorder(BorderFactory.createLoweredBevelBorder());
				statusLabel.setPreferredSize(new Dimension(560, 20));
	      // Other variables
	    changeListener = new ChangeRefreshListener(this);
		// The close box does nothing by itself; windowClosing decides whether to exit, which is
		// what lets a running task block the close.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	    addWindowListener(this); 
	    // Seeds every key acceptFile reads, so its get(...).toString() calls and casts never see
	    // null on a fresh frame. The minimum name length is "0", every action is "include", and
	    // the empty lists switch those checks off.
	    filterSettings.put("fileFilterSet_fileNameLengthMin", "0");
	    filterSettings.put("fileFilterSet_keyword_action", "include");
	    filterSettings.put("fileFilterSet_extension_action", "include");
	    filterSettings.put("fileFilterSet_size_action", "include");
	    filterSettings.put("fileFilterSet_date_action", "include");    
	    filterSettings.put("fileFilterSet_keyword_value", new ArrayList());
	    filterSettings.put("fileFilterSet_extension_value", new ArrayList());
	    filterSettings.put("fileFilterSet_size_value", new ArrayList());
	    filterSettings.put("fileFilterSet_date_value", new ArrayList()); 	   
	    // Runs last because it labels and wires the components created above.
	    buildUi();
	}

	// Applies the configured font to every font entry of the UI defaults.
	private void applyFontDefaults() {
    	// Uses a plain 12-point face. Only entries whose value is a FontUIResource are replaced,
    	// so a key mapped to any other kind of value keeps it.
    	Font f = new Font(this.fontName, Font.PLAIN, 12);
    	FontUIResource myFont = new FontUIResource(f);

      	Enumeration e = UIManager.getDefaults().keys();
      	while (e.hasMoreElements()) {
      		Object key = e.nextElement();
      		Object value = UIManager.get(key);

      		if (value instanceof FontUIResource) {
      			UIManager.put(key, myFont);
      		}
      	}
	}

	/**
	 * Sets texts from the bundle, assembles the menus and panels, fills the content pane from top
	 * to bottom with tabs, buttons and status bar, and attaches the action objects.
	 */
	private void buildUi() {
		contentPane = (JPanel) this.getContentPane();
		    
		BoxLayout contentLayout = new BoxLayout(contentPane, BoxLayout.Y_AXIS);
		contentPane.setLayout(contentLayout);
		contentPane.setBorder(BorderFactory.createEmptyBorder());

		setTitle("FileOperateFramePattern");
		statusLabel.setText("");
		fileMenu.setText(messages.getString("fileMenuText"));
		exitMenuItem.setText(messages.getString("exitMenuItemText"));
		exitMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onExit(e);
			}
		});
		toolMenu.setText(messages.getString("toolMenuText"));
		
		myComputerNameItem.setText(messages.getString("myComputerNameMenuItemText"));
		mySystemEncodingItem.setText(messages.getString("mySystemEncodingMenuItemText"));
		
        // A failed lookup only prints the stack trace and leaves hostName and computerName empty,
        // so the dialogs and key checks then work from an empty computer name.
        try {
        	hostName = InetAddress.getLocalHost().getHostName();
        	computerName = allelor.dedupe.HexCodec.toHex(hostName);
        } catch (UnknownHostException e1) {
        	e1.printStackTrace();
        }
		// showOptionDialog returns the index of the pressed option. Copy (index 0, equal to
		// YES_OPTION) puts computerName on the system clipboard, while Cancel (1) or closing the
		// dialog (CLOSED_OPTION, -1) does nothing.
		myComputerNameItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object[] options = {messages.getString("copyText"),
	            			messages.getString("cancelText")};
	        	int n = JOptionPane.showOptionDialog(
	        			FileOperateFrame.this,
	        	    messages.getString("myComputerNameMenuItemText") + "\n" + computerName,
	        	    "question",
	        	    JOptionPane.OK_CANCEL_OPTION,
	        	    JOptionPane.INFORMATION_MESSAGE,
	        	    null,     //do not use a custom Icon
	        	    options,  //the titles of buttons
	        	    options[0]); //default button title
				if (n == JOptionPane.YES_OPTION) {
					toolkit.getSystemClipboard().setContents(new StringSelection(computerName), null);
				}
			}
		});
		// Same dialog pattern for the JVM's file.encoding property, which is read afresh for both
		// display and copy.
		mySystemEncodingItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object[] options = {messages.getString("copyText"),
	            			messages.getString("cancelText")};
	        	int n = JOptionPane.showOptionDialog(
	        			FileOperateFrame.this,
	        	    messages.getString("mySystemEncodingMenuItemText") + "\n" + System.getProperty("file.encoding"),
	        	    "question",
	        	    JOptionPane.OK_CANCEL_OPTION,
	        	    JOptionPane.INFORMATION_MESSAGE,
	        	    null,     //do not use a custom Icon
	        	    options,  //the titles of buttons
	        	    options[0]); //default button title
				if (n == JOptionPane.YES_OPTION) {
					toolkit.getSystemClipboard().setContents(new StringSelection(System.getProperty("file.encoding")), null);
				}
			}
		});
		helpMenu.setText(messages.getString("helpMenuText"));
		helpItem.setText(messages.getString("helpMenuItemText"));
        registItem.setText(messages.getString("registMenuItemText"));
		checkUpdateItem.setText(messages.getString("checkUpdateMenuItemText"));
		aboutItem.setText(messages.getString("aboutMenuItemText"));
		helpItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onHelp(e);
			}
		});
        registItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onRegister(e);
			}
		});
		checkUpdateItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onCheckUpdate(e);
			}			
		});
		aboutItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onAbout(e);
			}
		});
		menuBar.add(fileMenu);
		
			fileMenu.add(exitMenuItem);
		menuBar.add(toolMenu);
		
			toolMenu.add(myComputerNameItem);
			toolMenu.add(mySystemEncodingItem);
		menuBar.add(helpMenu);
		
			helpMenu.add(helpItem);
			helpMenu.addSeparator();
			helpMenu.add(registItem);
			helpMenu.addSeparator();
			helpMenu.add(checkUpdateItem);
			helpMenu.addSeparator();
			helpMenu.add(aboutItem);
			
		setJMenuBar(menuBar); //Add menu complete
		
		// The single tab stacks the source row, filter row, target row and options vertically.
		tabbedPane.addTab(messages.getString("setDirText"), setDirPanel);

				
		BoxLayout setDirLayout = new BoxLayout(setDirPanel, BoxLayout.Y_AXIS);
		setDirPanel.setLayout(setDirLayout);
			setDirPanel.add(sourcePanel);
			setDirPanel.add(filterPanel);
			setDirPanel.add(targetPanel);
			setDirPanel.add(optionPanel);
         
				
				fromLabel.setText(messages.getString("fromLabelText"));
				sourcePanel.add(fromLabel);
				
				sourcePanel.add(sourceScroll);				
				addButton.setText(messages.getString("addText"));
		        removeButton.setText(messages.getString("removeText"));
		        addButton.setToolTipText("Select a source directory");
		        removeButton.setToolTipText("Remove selected source directory");
				sourcePanel.add(sourceButtons);				
				// Source panel>>

				
				// Directory/File filter panel
				//<<Filter panel
				sourceFilterCheck = new JCheckBox(messages.getString("sourceFileFilterText"));
				settingsButton.setText(messages.getString("setText"));
				SettingsAction settingsAction = new SettingsAction(this);
				settingsButton.addActionListener(settingsAction); 
				deleteSourceCheck.setText(messages.getString("delSourceText"));

				filterPanel.add(sourceFilterCheck);
				filterPanel.add(settingsButton);
				filterPanel.add(deleteSourceCheck);
				//Filter panel>>	
				
				// Target fields
				toLabel.setText(messages.getString("toLabelText"));
				targetPanel.add(toLabel);
				targetPanel.add(targetField);
				browseButton.setText(messages.getString("browserText"));
				browseButton.setToolTipText("Select a target directory to save worked files");
				targetPanel.add(browseButton);
				// Target panel>>	
				targetField.getDocument().addDocumentListener(changeListener);
				
				
		//<<Button panel
		executeButton.setText(messages.getString("executeButtonText"));
		executeButton.setToolTipText("Start");
		buttonPanel.add(executeButton);
		pauseButton.setText(messages.getString("pauseButtonText"));
		pauseButton.setToolTipText("Pause");
	    buttonPanel.add(pauseButton);
	    stopButton.setText(messages.getString("stopButtonText"));
	    stopButton.setToolTipText("Stop");
	    buttonPanel.add(stopButton);
	    // All three buttons start disabled; reset enables Execute once a source and a target are
	    // present.
	    executeButton.setEnabled(false);
	    pauseButton.setEnabled(false);
	    stopButton.setEnabled(false);	   
			
			// Button panel>>
			
		// Log panel
		logPanel.setBorder(BorderFactory.createEmptyBorder());
		logPanel.add(logScroll, null);
		
		// Status bar pane
		statusPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 1, 1));
		statusPanel.setBorder(BorderFactory.createEmptyBorder());
		statusPanel.add(statusLabel, null);		
		
      	contentPane.add(tabbedPane);	
		contentPane.add(buttonPanel);
				
		contentPane.add(statusPanel);
		
		// Action
		//<<File chooser
		// File chooser pane
		fileChooser = new JFileChooser();	
		// One chooser is shared by the add and browse actions and starts in the process working
		// directory. Each action sets directories-only mode, single selection and the title before
		// showing it.
		fileChooser.setCurrentDirectory(new File("."));
		fileChooser.setFileView(new ExtensionFileView());
		// File chooser>>

		// Action Lisnteners
		// Add directory/file button
		AddSourceAction addSourceAction = new AddSourceAction(this);
		addButton.addActionListener(addSourceAction);
		//Remove directory/file button
        RemoveSourceAction removeSourceAction = new RemoveSourceAction(this);
        removeButton.addActionListener(removeSourceAction);
        // Browse target fields button
        BrowseTargetAction browseTargetAction = new BrowseTargetAction(this); 
        browseButton.addActionListener(browseTargetAction);
        // Button pane           
        handshake = new Handshake();
    	// Hands the three control buttons, the messages and a fresh Handshake to ProgressControls.
    	// Pause and Stop reach it through taskRunner only when clicked.
    	taskRunner = new ProgressControls(this, messages, handshake, executeButton, pauseButton, stopButton);	

        PauseAction pauseAction = new PauseAction(this);
        pauseButton.addActionListener(pauseAction);
		StopAction stopAction = new StopAction(this);
		stopButton.addActionListener(stopAction);
		// Action Lisnteners>>		

	}

	
	/**
	 * Follows the same rule as windowClosing: while workerThread is alive the user only gets a
	 * warning; otherwise the JVM exits with status 0.
	 */
	private void onExit(ActionEvent e) {
		if ((workerThread != null) && (workerThread.isAlive())) {
			JOptionPane.showMessageDialog(this, 
					"Warning: task is running! \n" + "Please wait for task run over or stop task, then close window!", "Warning", JOptionPane.WARNING_MESSAGE);
		}	
		else
			System.exit(0);
	}

	/**
	 * Starts a new help dialog thread on each call, passing the bundle field and host rather than
	 * messages.
	 */
	private void onHelp(ActionEvent e) {
		new HelpDialogThread(this, bundle, host).start();
	}

    /**
     * A verified install only reports the computer name it is licensed to; otherwise a
     * registration dialog thread opens with host, site and buyUrls.
     */
    private void onRegister(ActionEvent e) {
    	if (verified)
    		JOptionPane.showMessageDialog(this, messages.getString("licensedToText") + computerName);
    	else
    		new RegistrationDialogThread(this, host, site, buyUrls).start();
    }
    
	/**
	 * The local site and host shadow the fields, and each falls back to the bundle's siteText or
	 * hostText when its field is null. The opened page is the site with "download.htm" appended
	 * directly, so the site value must already end where that name belongs.
	 */
	private void onCheckUpdate(ActionEvent e) {
		String site, host;    	
    	if (this.site == null)
    		site = messages.getString("siteText") + "download.htm";
    	else 
    		site = this.site + "download.htm";
    	if (this.host == null)
    		host = messages.getString("hostText");   	
    	else 
    		host = this.host;   	
		try {
			// Only name resolution is tested. If the host cannot be resolved, the user sees
			// canNotConnectText and no browser opens; a resolvable host opens the page without any
			// further connection check.
			InetAddress.getByName(host);
			allelor.html.BrowserLauncher.openUrl(site);
		} catch (UnknownHostException ex) {
			JOptionPane.showMessageDialog(this, messages.getString("canNotConnectText"), 
					"message", JOptionPane.INFORMATION_MESSAGE);
		}
	}
		
	private void onAbout(ActionEvent e) {
		new AboutDialogThread(this, title, version, author, email, host, site, copyright, comments, iconPath).start();
	}
	/**
	 * Part 1 tests key indices 4, 5 and 6, part 2 indices 0, 1 and 9, part 3 indices 2, 10 and 11,
	 * and part 4 indices 3, 7 and 8, so together they cover positions 0 to 11 once each. A key
	 * shorter than twelve characters can throw ArrayIndexOutOfBoundsException once the earlier
	 * comparisons in a check pass.
	 */
	private boolean checkKeyPart1(char[] kk) {
		return (kk[6] == keyC6 && kk[4] == keyC4 && kk[5] == keyC5);
	}
	
	private boolean checkKeyPart2(char[] kk) {
		return (kk[0] == keyC0 && kk[1] == keyC1 && kk[9] == keyC9);
	}
	
	/**
	 * Derives positions 6 to 10 by the same rule as deriveKeyA and deriveKeyB: even positions take
	 * the mixed character minus one and odd positions plus one. For example, a mixed 'q' at index
	 * 6 expects 'p' in the key, and 'q' at index 7 expects 'r'.
	 */
	private void deriveKeys(char[] kk) {
			keyC6 = (char)(kk[6] - 1);
			keyC7 = (char)(kk[7] + 1);
			keyC8 = (char)(kk[8] - 1);
			keyC9 = (char)(kk[9] + 1);
			keyC10 = (char)(kk[10] - 1);
		
	}
	
	// Interleaves the computer name with the key table, derives the expected
	// key characters and checks the given key against them.
	protected void verifyComputer(char[] kk) {
		// jj is the computer name interleaved with keyTable; only its first twelve characters feed
		// the key derivation.
		char[] ii = computerName.toCharArray();
		int l = ii.length;
		// Twelve slots more than the name, e.g. a 2-character name gives 14.
		char[] jj = new char[l+12];
			int i = jj.length, q=0, m=0;
			boolean which = false;
			int j = i, k = 10;
			// Fills jj from the last slot down, alternating table and name characters and starting
			// with the table; once one source runs out, the other fills the rest. With name "ab"
			// and table t0, t1, t2 and so on: jj[13]=t0, jj[12]=a, jj[11]=t1, jj[10]=b, then jj[9]
			// down to jj[0] get t2 through t11.
			while (i-- > 0) {
				if (!which) {
			    	if (m < keyTable.length) {
			    		which = true;
			    		jj[i] = keyTable[m++]; 
			    	} else 
			    		jj[i] = ii[q++];    	
				} else {
					if (q < l) {
			    		which = false;
			    		jj[i] = ii[q++]; 
			    	} else if (m < keyTable.length) {
			    		jj[i] = keyTable[m++]; 
			    	} else 
			    		jj[i] = ii[q++];    	
				}	
			}
			// Swaps jj[k] with its mirror jj[j-k-1] for k from 9 down to 0. With 20 or more slots
			// the ranges do not overlap, and the first ten trade places with the last ten
			// reversed. With fewer slots, some mirror pairs are swapped twice and return to place:
			// in the 14-slot example, pairs (4,9), (5,8) and (6,7) end unchanged while 0 to 3
			// trade with 13 to 10, giving jj[0]=t0, jj[1]=a, jj[2]=t1, jj[3]=b.
			while (k-- > 0) {
				char c = jj[k];
				jj[k] = jj[j - k - 1];
				jj[j - k - 1] = c;
			}
			// All three derive calls must run before any check, because the checks compare against
			// the keyC fields these calls overwrite; skipping one would leave values from an
			// earlier run in place.
			deriveKeyA(jj);
			deriveKeys(jj);
			deriveKeyB(jj);
			
			// Any failed part clears verified and stops; the order 3, 2, 1, 4 only decides which
			// comparison ends the run first.
			if (!checkKeyPart3(kk)) {
				verified = false;
				return;
			}
			if (!this.checkKeyPart2(kk)) {
				verified = false;
				return;
			}
			if (!this.checkKeyPart1(kk)) {
				verified = false;
				return;
			}
			
			if (!checkKeyPart4(kk)) {
				verified = false;
				return;
			}				
			verified = true;
	}
	
	/**
	 * keyC0 to keyC2 come from positions 0 to 2 as minus one, plus one and minus one.
	 */
	private void deriveKeyA(char[] j) {
		keyC0 = (char)(j[0] - 1);
		keyC1 = (char)(j[1] + 1);
		keyC2 = (char)(j[2] - 1);
	}

	/**
	 * keyC3 to keyC5 and keyC11 follow the same alternation: odd positions plus one, even
	 * positions minus one.
	 */
	private void deriveKeyB(char[] j) {
		keyC3 = (char)(j[3] + 1);
		keyC4 = (char)(j[4] - 1); 
		keyC5 = (char)(j[5] + 1); 
		
		keyC11 = (char)(j[11] + 1);
	}
	
	private boolean checkKeyPart3(char[] j) {
		return (j[2] == keyC2 && j[10] == keyC10 && j[11] == keyC11);
	}
	
	private boolean checkKeyPart4(char[] j) {
		return (j[3] == keyC3 && j[7] == keyC7 && j[8] == keyC8);
	}
	
	//implementation of the Workspace interface
	public ResourceBundle getResourceBundle() {
		return messages;
	}

	/**
	 * Stores the given state in canRun.
	 */
	public void setBusy(boolean state) {
		canRun = state;
	}
	
	public float getScale() {
		return this.scale;
	}
	
	/**
	 * Returns an unstarted VerifyThread that saves the license file on success. The caller must
	 * call start, and isReady reflects the outcome only after the thread finishes.
	 */
	public Thread createThread(char[] kk) {
		return new VerifyThread(this, kk, true);
	}
	
	public boolean isReady() {
		return verified;
	}
	
	/**
	 * Overrides Component.getName for this frame, so any code asking the frame for its name
	 * receives the computer name.
	 */
	public String getName() {
		return computerName;
	}
	
	/**
	 * Execute is usable only with at least one source and a target whose trimmed text is
	 * non-empty; for example, a target of "   " counts as empty.
	 */
	public void reset() {
		boolean enabled = true;
		if ((sourceModel.size() == 0) || (targetField.getText().trim().length() == 0)) {
			enabled = false;
		}

		// Because hasSelection records the last state set, repeated calls with an unchanged state
		// leave the button alone.
		if (!hasSelection  && enabled) {
			executeButton.setEnabled(true);
			hasSelection = true;
		} else if (!enabled && hasSelection) {
			executeButton.setEnabled(false);
			hasSelection = false;
		}	
	}	

	public Hashtable getProperties() {
		return filterSettings;
	}
	
	public void valueChanged(ListSelectionEvent e) {
		//Ignore extra messages.
		if (e.getValueIsAdjusting()) 
			return;		
		// reset runs on every settled selection change, including those caused by the add and
		// remove actions, so Execute tracks the list contents.
		reset();
        if (sourceList.getSelectedIndex() == -1) {
            //No selection, disable remove button.
            removeButton.setEnabled(false);

        } else {
            //Selection, enable the remove button.
            removeButton.setEnabled(true);
        }
	}
	
    /**
     * Checks a registration key against this computer and, if asked, writes the license file.
     */
    protected static class VerifyThread extends Thread {
    	char[] kk = null;
    	private final FileOperateFrame outer;
    	boolean save = false;
    	VerifyThread(FileOperateFrame outer, char[] kk, boolean save) {
    		this.outer = outer;
    		this.kk = kk; 
    		this.save = save;
    	}
    	
    	/**
    	 * Repeats verifyComputer's interleave, swap, derive and check steps on its own thread. Any
    	 * failed check returns with verified false and writes nothing; on success it optionally
    	 * writes the license file, then sets verified and enables deleteSourceCheck.
    	 */
    	public void run() {
    		char[] ii = outer.computerName.toCharArray();
    		int l = ii.length;
    		char[] jj = new char[l + 12];
    		int i = jj.length, j = i;

    		char[] charTable = outer.keyTable;
    		int m = charTable.length, p = 0, q = 0;
    		boolean which = false;
    		// Same alternation as verifyComputer with the counters renamed: q counts table
    		// characters and p counts name characters.
    		while (i-- > 0) {
    			if (!which) {
			    	if (q < m) {
			    		which = true;
			    		jj[i] = charTable[q++]; 
			    	} else {
			    		jj[i] = ii[p++];  
			    	}  	
    			} else {
			    	if (p < l) {
			    		which = false;
			    		jj[i] = ii[p++]; 
			    	} else if (q < m) {
			    		jj[i] = charTable[q++]; 
			    	} else {
			    		jj[i] = ii[p++]; 
			    	} 
    			}	
    		}
    		
    		// j still holds the full length, which is the mirror base for the swaps.
    		int k = 10;
			while (k-- > 0) {
				char c = jj[k];
				jj[k] = jj[j - k - 1];
				jj[j - k - 1] = c;
			}
			
			outer.deriveKeyA(jj);
			outer.deriveKeys(jj);
			outer.deriveKeyB(jj);	

			if (!outer.checkKeyPart3(kk)) {					
				outer.verified = false;
				return;
			}
			if (!outer.checkKeyPart2(kk)) {
				outer.verified = false;
				return;
			}
			if (!outer.checkKeyPart1(kk)) {
				outer.verified = false;
				return;
			}			
			if (!outer.checkKeyPart4(kk)) {
				outer.verified = false;
				return;
			}				
			// The file sits at configPath plus the joined name fragments and holds three lines:
			// the host name, the computer name and the key, each after its label. A write failure
			// shows a message, but verification still succeeds.
			if (save) {
				try { 
		        	BufferedWriter out = new BufferedWriter(new FileWriter(new File(outer.configPath + outer.licenseA + outer.licenseB)));
		        	out.write(outer.computerNameA + outer.computerNameB + outer.computerNameC + outer.hostName);
		        	out.newLine();
		        	out.write(outer.computerIdA + outer.computerIdB + outer.computerIdC + outer.computerName); 
		        	out.newLine(); 
		        	out.write(outer.serialA + outer.serialB + outer.serialC); 
		        	out.write(kk); 
		        	out.close();
				} catch (IOException ex){
					JOptionPane.showMessageDialog(null, "disk Which Program Exists Must Can Write!");
				}
			} 
			// Reached only after all four checks pass, whether or not the file was written.
			outer.verified = true;
			outer.deleteSourceCheck.setEnabled(true);
    	}
    }
	
	// Directory\File Select button
	static class AddSourceAction extends AbstractAction {
    	private final FileOperateFrame outer;
		
		AddSourceAction(FileOperateFrame outer) {
			this.outer = outer;
		}
	        	
		/**
		 * Adds one directory per click, and the chosen path always gains a trailing separator so
		 * that prefix tests compare whole directory names.
		 */
		public void actionPerformed(ActionEvent evt) {
	        outer.fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			outer.fileChooser.setMultiSelectionEnabled(false);			
			outer.fileChooser.setDialogTitle(outer.messages.getString("selectADirText"));
			
			if (JFileChooser.APPROVE_OPTION == 
				outer.fileChooser.showDialog(outer, outer.messages.getString("selectText"))) {				
				String path = outer.fileChooser.getSelectedFile().getPath();
				// Without the separator, a new "/data" would look like a parent of a listed
				// "/data2/"; with it, "/data/" and "/data2/" are unrelated.
				if (!path.endsWith(File.separator)) {
					path += File.separator;
				}	
				Enumeration enumeration = outer.sourceModel.elements();
		        while (enumeration.hasMoreElements()) {
		        	String element = enumeration.nextElement().toString();
			        // Rejects a duplicate, an ancestor or a descendant of any listed entry. With
			        // "/data/" listed, both "/data/" and "/data/logs/" are refused, and so is "/"
			        // because "/data/" starts with it.
			        if (element.startsWith(path) || 
			        		path.startsWith(element)) {
						JOptionPane.showMessageDialog(outer, 
								"Can not select a directory selected already or, " 
								+ "whose father or child selected!", 
								"Error", JOptionPane.ERROR_MESSAGE);
						return;
			        }
		        }
		        // Selecting the new last row fires valueChanged, which enables Remove and re-runs
		        // reset.
		        outer.sourceModel.addElement(path);					
		         //Ensure selected element is visible.
				outer.sourceList.setSelectedIndex(
						outer.sourceModel.getSize() - 1);
				outer.sourceList.ensureIndexIsVisible(
						outer.sourceModel.getSize() - 1);				
			} 
		}
	 }
	
	// Directory\File Remove button
	static class RemoveSourceAction extends AbstractAction {
    	private final FileOperateFrame outer;
		RemoveSourceAction(FileOperateFrame outer) {
			this.outer = outer;
		}
	    
		/**
		 * Removes every selected row and then keeps a selection near the first removed position.
		 */
		public void actionPerformed(ActionEvent evt) {
			int selected[] = outer.sourceList.getSelectedIndices();
			if (selected.length == 0) return;
			//Traverse the selected numbers.
			//from last to first, for update list.
			//Remove item.
			for (int i = selected.length - 1; i >= 0; i--) {
				outer.sourceModel.remove(selected[i]);
			}   
		    int size = outer.sourceModel.getSize(); 
		    if (size == 0) { //Nobody's left, disable remove button.
		    	outer.removeButton.setEnabled(false);
		    } else { //Select an index.
		        // getSelectedIndices is ascending and at least selected[0] rows remain before that
		        // position, so the new size is never below selected[0]. Equality means the removed
		        // block reached the end; for example, removing rows 3 and 4 from five leaves three
		        // rows and selects row 2.
		        if (selected[0] == outer.sourceModel.getSize()) {
		            //removed item in last position
		        	selected[0]--;
		        }
		        outer.sourceList.setSelectedIndex(selected[0]);
		        outer.sourceList.ensureIndexIsVisible(selected[0]);
		    }    		 
		}
	 }
	
	static class BrowseTargetAction extends AbstractAction {
    	private final FileOperateFrame outer;
		BrowseTargetAction(FileOperateFrame outer) {
			this.outer = outer;
		}
	    
		/**
		 * Fills targetField with the chosen directory plus a trailing separator; cancelling leaves
		 * the field unchanged.
		 */
		public void actionPerformed(ActionEvent evt) {
	        outer.fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			outer.fileChooser.setMultiSelectionEnabled(false);			
			outer.fileChooser.setDialogTitle(outer.messages.getString("selectADirText"));
			if (JFileChooser.APPROVE_OPTION == 
				outer.fileChooser.showDialog(outer, outer.messages.getString("selectText"))) {
				String path = outer.fileChooser.getSelectedFile().getPath();
				if (!path.endsWith(File.separator)) {
					path += File.separator;
				}
				outer.targetField.setText(path);
			}			 
		}
	 }	
	
	static class PauseAction extends AbstractAction {
    	private final FileOperateFrame outer;
		PauseAction(FileOperateFrame outer) {
			this.outer = outer;
		}
		/**
		 * Each click starts a new PauseToggleThread on taskRunner, so the event thread does not
		 * wait for it.
		 */
		public void actionPerformed(ActionEvent evt) {
			new PauseToggleThread(outer.taskRunner).start();
		}
	 }
	
	static class StopAction extends AbstractAction {
    	private final FileOperateFrame outer;		
		StopAction(FileOperateFrame outer) {
			this.outer = outer;
		}
		/**
		 * Unlike pause, stop is called directly on the event thread.
		 */
		public void actionPerformed(ActionEvent evt) {
			outer.taskRunner.stop(); 
		}
	 }

	// Settings button
	static class SettingsAction extends AbstractAction {
    	private final FileOperateFrame outer;
		SettingsAction(FileOperateFrame outer) {
			this.outer = outer;
		}
		/**
		 * Hands the dialog the same filterSettings object that acceptFile reads, together with the
		 * bundle, configPath and locale.
		 */
		public void actionPerformed(ActionEvent evt) {
	    	new FileFilterDialogThread(
	    			outer, outer.bundle, outer.filterSettings, outer.configPath, outer.locale).start();
		}
	 }

	public void windowActivated(WindowEvent e) {}

	public void windowClosed(WindowEvent e) {}

	/**
	 * Reached through the window listener because the default close operation does nothing; it
	 * applies the same rule as onExit.
	 */
	public void windowClosing(WindowEvent e) {
		if ((workerThread != null) && (workerThread.isAlive())) {
			JOptionPane.showMessageDialog(this, 
					"Warning: task is running! \n" + "Please wait for task run over or stop task, then close window!", "Warning", JOptionPane.WARNING_MESSAGE);
		}	
		else
			System.exit(0);
	}

	public void windowDeactivated(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}

	public void windowOpened(WindowEvent e) {}

	/**
	 * With the filter box unchecked every file passes. Otherwise the tests run in the order
	 * base-name length, extension, size, modification age and keywords, and the first failure
	 * returns false. now is the reference time in milliseconds for the age test.
	 */
	boolean acceptFile(File file, long now) {
 		if (!this.sourceFilterCheck.isSelected()) return true;
		String keywordAction = filterSettings.get("fileFilterSet_keyword_action").toString();
		String extensionAction = filterSettings.get("fileFilterSet_extension_action").toString();
		String sizeAction = filterSettings.get("fileFilterSet_size_action").toString();
		String dateAction = filterSettings.get("fileFilterSet_date_action").toString();
		
		// An empty minimum is treated as "0"; any other non-numeric text makes parseInt throw
		// NumberFormatException.
		String temp = "0";
		if (filterSettings.get("fileFilterSet_fileNameLengthMin").toString().length()!=0) 
			temp = filterSettings.get("fileFilterSet_fileNameLengthMin").toString();
		int fileNameLengthMin = Integer.parseInt(temp);
		ArrayList keywords = (ArrayList)filterSettings.get("fileFilterSet_keyword_value");
		ArrayList extensions = (ArrayList)filterSettings.get("fileFilterSet_extension_value");
		ArrayList sizes = (ArrayList)filterSettings.get("fileFilterSet_size_value"); 
		ArrayList dates = (ArrayList)filterSettings.get("fileFilterSet_date_value");	

		// Splits at the last dot, e.g. "Report.Final.TXT" gives base "report.final" and extension
		// "txt". A name with no dot has a null extension, and both parts are lower-cased.
		String name = file.getName();
		int i = name.lastIndexOf('.');
		String extension = null, nameWithoutExtension = null;
		if (i != -1) {
			nameWithoutExtension = name.substring(0,i).toLowerCase();
			extension = name.substring(i+1).toLowerCase();
		} else {
			nameWithoutExtension = name.toLowerCase();
		}
		
		// The base must be longer than the minimum, so with the default of 0 a name like
		// ".profile", whose base is empty, is rejected.
		if(nameWithoutExtension.length()<=fileNameLengthMin)
			return false;		
		
		int limit = 0;
		int size = extensions.size();
		
		if (size > 0){  
			// Each of these labelled loops runs its body once. break outer means a match was found
			// and moves on to the next test, while return false ends the whole filter.
			outer: for (i = 0; i < 1; i = i + 2) { 
				if ("include".equals(extensionAction)) {
					// With include, a file without an extension, or whose extension matches no
					// entry, fails. Stored entries must be lower-case and dot-free to match, since
					// they are compared exactly with the lower-cased extension.
					if (extension == null) 
						return false;
					for (limit = 0; limit < size; limit++) {
						if (extension.equals(extensions.get(limit).toString())) 
							break outer;	
					}		
					return false;
				} else {
					// Any action other than "include" excludes: a matching extension fails, and a
					// file with no extension passes.
					if (extension != null) {
						for (limit = 0; limit < size; limit++) {
							if (extension.equals(extensions.get(limit).toString())) {
								return false;							
							}
						}
					}	
				}
			}
		}
		
		// Size in whole KiB, rounded down, e.g. 1500 bytes gives 1 and 1023 bytes gives 0.
		long fileSize = file.length()/1024;
		size = sizes.size();
		if (size > 0) {
			outer: for (i = 0; i < 1; i = i + 2) {
				if ("include".equals(sizeAction)) {
					for (limit = 0; limit < size; limit++) {
						String temp1 = sizes.get(limit).toString();
						// Each entry is "min-max" split at the first '-', and an entry without '-'
						// or with a non-number throws. i is reused for the dash position; after
						// the exclude branch, i + 2 is then at least 2, which still ends the
						// one-pass loop.
						i = temp1.indexOf('-');
						int size1 = Integer.parseInt(temp1.substring(0, i));
						int size2 = Integer.parseInt(temp1.substring(i+1));
						// A value matches when it equals min or lies strictly between min and max,
						// so max itself is excluded: for "10-20", 10 and 19 match but 20 does not.
						if ((fileSize == size1) || ((fileSize > size1) && (fileSize < size2))) 
							break outer;
					}
					return false;
				} else {
					for (limit = 0; limit < size; limit++) {
						String temp1 = sizes.get(limit).toString();
						i = temp1.indexOf('-');
						int size1 = Integer.parseInt(temp1.substring(0, i));
						int size2 = Integer.parseInt(temp1.substring(i+1));
						if ((fileSize == size1) || 
								((fileSize > size1) && (fileSize < size2)))
							return false;
					}
				}
			}
		}

		// Age in whole days counted from 1, where 86400000 is the number of milliseconds in a day.
		// A file changed 2 hours before now gives 1, and one changed 30 hours before gives 2.
		int modifiedDaysAgo = (int)((now - file.lastModified()) / 86400000L) + 1;
		size = dates.size();
		if (size > 0)
		{
			outer: for (i = 0; i < 1; i = i + 2) {
				if ("include".equals(dateAction)) {
					for (limit = 0; limit < size; limit++) {
						String temp1 = dates.get(limit).toString();
						i = temp1.indexOf('-');
						int size1 = Integer.parseInt(temp1.substring(0, i));
						int size2 = Integer.parseInt(temp1.substring(i+1));						
						// Same range rule as for sizes, e.g. "1-7" matches ages 1 to 6 but not 7.
						if ((modifiedDaysAgo == size1) || 
								((modifiedDaysAgo < size2) && (modifiedDaysAgo > size1)))
							break outer;
					}
					return false;
				} else {
					for (limit = 0; limit < size; limit++) {
						String temp1 = dates.get(limit).toString();
						i = temp1.indexOf('-');
						int size1 = Integer.parseInt(temp1.substring(0, i));
						int size2 = Integer.parseInt(temp1.substring(i+1));
						if ((modifiedDaysAgo == size1) || 
								((modifiedDaysAgo < size2) && (modifiedDaysAgo > size1)))
							return false;
					}
				}
			}
		}

		size = keywords.size();
		if (size > 0)
		{
			outer:	for (i = 0; i < 1; i = i + 2) {
				if ("include".equals(keywordAction)){
					for (limit = 0; limit < size; limit++) {
						// Keywords match as substrings of the lower-cased base name, not the
						// extension, so a keyword containing capitals never matches.
						if (-1 != nameWithoutExtension.indexOf(keywords.get(limit).toString()))
							break outer;
					}  
					return false;					
				} else {
					for (limit = 0; limit < size; limit++) {
						if (-1 != nameWithoutExtension.indexOf(keywords.get(limit).toString())){
							return false;
						} 
					}
				}
			}
		}
		
		// Reached only when every active test has passed.
		return true;
	}

}
