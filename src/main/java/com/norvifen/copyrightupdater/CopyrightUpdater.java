package com.norvifen.copyrightupdater;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;

/**
 * The CopyrightUpdater application is designed to quickly allow the
 * updating or replacement process of the copyright or header in multiple
 * Java files.
 * 
 * This program allows the user to designate a source directory which contains
 * source files withen its subdirectories that will have their copyright update
 * or replaced with a new one. The receiving files must end with a java extension
 * (.java or .java.in).
 * 
 * Furthermore, the default selection is Update, which will look for a matching 
 * pattern as designated by the panels option text fields, and allow the copyright
 * line to be updated.
 * 
 * The last option at this time, odd though it may seem, is to or may allow the
 * replacement of the comments or header of the source files with those supplied in
 * the text area of the replacement option. Only the comments or header will be replaced
 * leaving the bulk of the source including any import and package declarations along,
 * as well as the remaining source code.
 * 
 * Usage: java CopyrightUpdater
 * 
 */
public class CopyrightUpdater extends JFrame implements ActionListener {

	private static final long serialVersionUID = 8289679233299381990L;
	private JPanel updateReplacementPanel;
	private CardLayout modeCardLayout;
	private JRadioButton updateRadioButton;
	private JRadioButton replaceRadioButton;
	private JButton sourceDirectoryButton;
	
	private JTextField startsWithTxtField;
	private JTextField containsTxtField1;
	private JTextField containsTxtField2;
	private JTextField copyrightLineTxtField;
	private JTextField updateCopyrightTxtField;
	private JTextArea replaceCopyrightHeaderTxtArea;
	
	private JLabel statusLabel;
	private JTextArea messageTextArea;
	private JButton updateReplaceButton;
	
	private String sourceDirectory = "";
	private String lastDirectory = "";
	private boolean modeUpdate = true;
	
	private static final String JAVA_EXT = ".java";
	private static final String JAVA_IN_EXT = ".java.in";
	private static final String ACTION_UPDATE = "Update";
	private static final String ACTION_REPLACE = "Replace";
	
	/**
	 * CopyrightUpdater Constructor creates main application
	 * panels and text areas for file update process. A popup
	 * menu is associated with the mainly used text fields.
	 * 
	 * @param appName the application name or title.
	 */
	public CopyrightUpdater(final String appName) {	
		super(appName);
		
		//Create and set up the content pane.
		JPanel content = new JPanel(new BorderLayout());
		//Tabbed pane creation and layout.
		JTabbedPane tabs = new JTabbedPane();
		tabs.setBorder(BorderFactory.createLoweredBevelBorder());
		tabs.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

		//Processing pane and components.
		JPanel processingPane = new JPanel();
		processingPane.setLayout(new BoxLayout(processingPane, BoxLayout.Y_AXIS));
		JPanel controllers = new JPanel(new GridLayout(1,2));
		controllers.setBorder(BorderFactory.createRaisedBevelBorder());
		
		//Mode radio buttons.
		JPanel modePane = new JPanel();
		modePane.setBorder(BorderFactory.createEtchedBorder());
		ButtonGroup modes = new ButtonGroup();
		// Both buttons are created selected; the ButtonGroup keeps only one selected, and
		// modeUpdate starts true to match the Update card shown first.
		updateRadioButton = new JRadioButton("Update", true);
		updateRadioButton.setFocusPainted(false);
		updateRadioButton.setActionCommand(ACTION_UPDATE);
		updateRadioButton.addActionListener(this);
		modes.add(updateRadioButton);
		modePane.add(updateRadioButton);
		replaceRadioButton = new JRadioButton("Replace", true);
		replaceRadioButton.setFocusPainted(false);
		replaceRadioButton.setActionCommand(ACTION_REPLACE);
		replaceRadioButton.addActionListener(this);
		modes.add(replaceRadioButton);
		modePane.add(replaceRadioButton);
		controllers.add(modePane);
		
		//Source directory button request.
		JPanel sourcePane = new JPanel();
		sourcePane.setBorder(BorderFactory.createEtchedBorder());
		ImageIcon image = new ImageIcon("images/icons/openIcon.png");
		sourceDirectoryButton = new JButton(image);
		sourceDirectoryButton.setHorizontalAlignment(SwingConstants.CENTER);
		sourceDirectoryButton.setMargin(new Insets(0, 0, 0, 0));
		sourceDirectoryButton.addActionListener(this);
		sourcePane.add(sourceDirectoryButton);
		JLabel sourceLabel = new JLabel("Select Source Directory");
		sourcePane.add(sourceLabel);
		controllers.add(sourcePane);
		
		processingPane.add(controllers);
		
		//Pane and Card Layout for Mode selections.
		modeCardLayout = new CardLayout();
		updateReplacementPanel = new JPanel(modeCardLayout);
		//Update Panel.
		JPanel updateContainer = new JPanel(new GridLayout(3, 1));
		
		//Line starts and contains request.
		JPanel startContainPane = new JPanel();
		startContainPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
			BorderFactory.createEmptyBorder(5, 2, 5, 2)));
		JLabel startsWithLabel = new JLabel("Line Starts With: ");
		startContainPane.add(startsWithLabel);
		startsWithTxtField = new JTextField(10);
		startsWithTxtField.setBorder(BorderFactory.createLoweredBevelBorder());
		startsWithTxtField.setText("*");
		addComponentPopup(startsWithTxtField);
		startContainPane.add(startsWithTxtField);
		JLabel containsLabel = new JLabel("Line Contains: ");
		startContainPane.add(containsLabel);
		containsTxtField1 = new JTextField(25);
		containsTxtField1.setBorder(BorderFactory.createLoweredBevelBorder());
		containsTxtField1.setText("Copyright (c)");
		addComponentPopup(containsTxtField1);
		startContainPane.add(containsTxtField1);
		JLabel containsAndLabel = new JLabel("And");
		startContainPane.add(containsAndLabel);
		containsTxtField2 = new JTextField(25);
		containsTxtField2.setBorder(BorderFactory.createLoweredBevelBorder());
		containsTxtField2.setText("PostgreSQL");
		addComponentPopup(containsTxtField2);
		startContainPane.add(containsTxtField2);
		updateContainer.add(startContainPane);
		
		//Source Copyright Line.
		JPanel copyrightLinePane = new JPanel();
		copyrightLinePane.setLayout(new BoxLayout(copyrightLinePane, BoxLayout.Y_AXIS));
		copyrightLinePane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
			BorderFactory.createEmptyBorder(5, 2, 5, 2)));
		JLabel copyrightLineLabel = new JLabel("Located Source Copyright Line", SwingConstants.LEFT);
		copyrightLineLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		copyrightLinePane.add(copyrightLineLabel);
		copyrightLineTxtField = new JTextField(72);
		// The sample and replacement fields stay disabled until a matching line is found in a
		// sample file.
		copyrightLineTxtField.setEnabled(false);
		copyrightLineTxtField.setBorder(BorderFactory.createLoweredBevelBorder());
		addComponentPopup(copyrightLineTxtField);
		JScrollPane copyrightLineScrollPane = new JScrollPane(copyrightLineTxtField);
		copyrightLinePane.add(copyrightLineScrollPane);
		updateContainer.add(copyrightLinePane);
		
		//Replacement Copyright.
		JPanel replaceCopyrightPane = new JPanel();
		replaceCopyrightPane.setLayout(new BoxLayout(replaceCopyrightPane, BoxLayout.Y_AXIS));
		replaceCopyrightPane.setBorder(BorderFactory.createEtchedBorder());
		JLabel replaceCopyrightLabel = new JLabel("Replacement Copyright Line", SwingConstants.LEFT);
		replaceCopyrightLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		replaceCopyrightPane.add(replaceCopyrightLabel);
		updateCopyrightTxtField = new JTextField(72);
		updateCopyrightTxtField.setEnabled(false);
		updateCopyrightTxtField.setBorder(BorderFactory.createLoweredBevelBorder());
		addComponentPopup(updateCopyrightTxtField);
		JScrollPane replaceCopyrightScrollPane = new JScrollPane(updateCopyrightTxtField);
		replaceCopyrightPane.add(replaceCopyrightScrollPane);
		updateContainer.add(replaceCopyrightPane);
		
		// The card names match the radio action commands, so actionPerformed() can show a card by
		// the same constant.
		updateReplacementPanel.add(updateContainer, ACTION_UPDATE);
		//Replacement Header.
		JPanel replaceHeaderPane = new JPanel();
		replaceHeaderPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
			BorderFactory.createEmptyBorder(5, 2, 5, 2)));
		replaceHeaderPane.setLayout(new BoxLayout(replaceHeaderPane, BoxLayout.Y_AXIS));
		JLabel replaceHeaderLabel = new JLabel("Replacement Header", SwingConstants.CENTER);
		replaceHeaderLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		replaceHeaderPane.add(replaceHeaderLabel);
		replaceCopyrightHeaderTxtArea = new JTextArea();
		replaceCopyrightHeaderTxtArea.setBorder(BorderFactory.createLoweredBevelBorder());
		addComponentPopup(replaceCopyrightHeaderTxtArea);
		JScrollPane replaceHeaderScrollPane = new JScrollPane(replaceCopyrightHeaderTxtArea);
		replaceHeaderPane.add(replaceHeaderScrollPane);
		updateReplacementPanel.add(replaceHeaderPane, ACTION_REPLACE);
		
		processingPane.add(updateReplacementPanel);
		
		//Action panel and components.
		JPanel actionPane = new JPanel();
		actionPane.setBorder(BorderFactory.createRaisedBevelBorder());
		updateReplaceButton = new JButton("Update");
		updateReplaceButton.setEnabled(false);
		updateReplaceButton.addActionListener(this);
		actionPane.add(updateReplaceButton);
		statusLabel = new JLabel("Status: Waiting");
		statusLabel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		actionPane.add(statusLabel);
		processingPane.add(actionPane);
		
		tabs.addTab("Processing", processingPane);
		
		//Message pane and text area.
		JPanel msgPane = new JPanel(new GridLayout(1, 1));
		messageTextArea = new JTextArea();
		addComponentPopup(messageTextArea);
		JScrollPane messagePane = new JScrollPane(messageTextArea);
		msgPane.add(messagePane);
		tabs.addTab("Messages", msgPane);
		
		content.add(tabs, BorderLayout.CENTER);
		content.setOpaque(true);
		setContentPane(content);
	}
	
	/**
	 * The addComponentPopup() method assigns a InternalPopup Menu
	 * to the passed component.
	 * 
	 * @param component to associate with menu.
	 */
	private void addComponentPopup(JComponent component)
	{
		//Insert/Delete based keystrokes for the copy, cut, and paste
		//clipboard actions.
		component.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,
			InputEvent.CTRL_MASK), "copy-to-clipboard");
		// Ctrl+Insert, Shift+Delete and Shift+Insert are added as alternate copy, cut and paste
		// keys on this component's input map.
		component.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,
			InputEvent.SHIFT_MASK), "cut-to-clipboard");
		component.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,
			InputEvent.SHIFT_MASK), "paste-from-clipboard");
		// Each component gets its own popup instance, since the popup keeps a reference to the
		// component it serves.
		component.addMouseListener(new InternalPopup(component));
	}

	/**
	 * The actionPerformed() method monitors button and radio button 
	 * presses.  
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object object = e.getSource();
		
		if (object instanceof JRadioButton) {
			if(((JRadioButton) object).getActionCommand().equals(ACTION_UPDATE)) {
				modeUpdate = true;
				modeCardLayout.show(updateReplacementPanel, ACTION_UPDATE);
				
				if(updateReplaceButton.isEnabled() && !copyrightLineTxtField.isEnabled()) {
					statusLabel.setText("Status: Pattern Not Determined, Select Source Directory Again.");
					updateReplaceButton.setEnabled(false);
				}
			}
			else {
				modeUpdate = false;
				modeCardLayout.show(updateReplacementPanel, ACTION_REPLACE);
			}
		}
		
		if (object instanceof JButton) {
			if (object == this.sourceDirectoryButton) {
				sourceDirectory = selectSourceDirectory();
				messageTextArea.setText("Source Directory: " + sourceDirectory + "\n");
				
				if(sourceDirectory.isEmpty() == false) {
					if (modeUpdate) {
						statusLabel.setText("Processing Source Directory");
						updateReplaceButton.setEnabled(false);
						collectProcessInformation(sourceDirectory);
					}
					else {
						// Replace mode needs no sample pattern, so any chosen directory enables
						// the button at once.
						updateReplaceButton.setEnabled(true);
					}
					
					// In Update mode the button's enabled state is the result of
					// collectProcessInformation(): enabled only if a matching line was found.
					if (updateReplaceButton.isEnabled() == false && modeUpdate) 
						statusLabel.setText("Failed to Locate Java Source File or Line Pattern!");
					else if (modeUpdate) 
						statusLabel.setText("Ready: Enter Update Text");
					else
						statusLabel.setText("Ready: Enter Replacement Header");
				}
				else {
					statusLabel.setText("Source Directory Empty!");
				}			
			}
			else if (object == this.updateReplaceButton) {
				if(modeUpdate == false) {
					// An empty header is allowed after confirmation; that removes every line
					// before the first package, import or class line.
					if(replaceCopyrightHeaderTxtArea.getText().isEmpty()) {
						if(JOptionPane.showConfirmDialog(null, "Warning No Header Data Entered for Replacement!",
							"Alert", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
							return;
					}
				}
				
				// This rewrites files in place across the whole tree on the event thread, so the
				// window does not repaint until it finishes.
				updateCopyright(new File(sourceDirectory));
				statusLabel.setText("Status: Replacement Complete");
			}
		}
	}
	
	/**
	 * Method selectSourceDirectory() allows a directory or source
	 * directory to be selected by the user.
	 * 
	 * @return String containing the directory or path to be searched
	 * under.
	 */
	private String selectSourceDirectory()
	{
		JFileChooser fileChooser;
		
		if (lastDirectory.equals(""))
			fileChooser = new JFileChooser();
		else
			fileChooser = new JFileChooser(new File(lastDirectory));
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		
		if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			// lastDirectory holds the folder the chooser was browsing, the parent of the
			// selection, so the next chooser opens beside it.
			lastDirectory = fileChooser.getCurrentDirectory().toString();
			
			String fileToOpen = fileChooser.getSelectedFile().getAbsolutePath();
			if (!fileToOpen.equals("")) {
				return fileToOpen;
			}
			else 
				JOptionPane.showMessageDialog(null, "File NOT Found!", "Alert", 
					JOptionPane.ERROR_MESSAGE);
				
			// An empty string is the "nothing chosen" value; actionPerformed() checks for it
			// before processing.
			return "";
		}
		else {
			return "";
		}
	}
	
	/**
	 * collectProcessInformation() method controls the searching and setting of
	 * information in the dialog to facilitate the processing of the files. Therefore, the
	 * first JAVA_EXT file to be found within the current directory will be used as the
	 * sample file.
	 * 
	 * If no source file is located to create the reference or sample in the dialog for
	 * processing, then files at a directory depth will be searched until the first
	 * java file is found. 
	 * 
	 * @param path to be searched for the source file above. 
	 */
	private void collectProcessInformation(final String path)
	{
		File dir = new File(path);
		File sourceFile = null, searchDir = null;
		int maxLines = 100;
		
		if (dir.isDirectory()) {
			File list[] = dir.listFiles();
			for (int i = 0; i < list.length; i++) {
				// Without a .java file the last directory seen before the loop ends becomes the
				// one searched next, so only one subdirectory per level is tried.
				if (list[i].isDirectory()) {
					searchDir = list[i];
				}
				
				if (list[i].isFile() && list[i].getName().endsWith(JAVA_EXT)) {
					sourceFile = list[i];
					break;
				}
			}
			
			if (sourceFile == null && searchDir != null) {
				// The recursive call fills in the fields itself; this call's own sourceFile stays
				// null, so the block below is skipped.
				collectProcessInformation(searchDir.getAbsolutePath());
			}
		}
		else
			return;
		
		if (sourceFile != null) {
			// Clearing and disabling first means a failed search leaves the Update button
			// disabled, which actionPerformed() reports as no pattern found.
			copyrightLineTxtField.setText("");
			updateCopyrightTxtField.setText("");
			copyrightLineTxtField.setEnabled(false);
			updateCopyrightTxtField.setEnabled(false);
			updateReplaceButton.setEnabled(false);
			
			//Searching for source file pattern.
			messageTextArea.append("Found Java File: " + sourceFile + "\n");
			FileReader fileReader = null;
			BufferedReader bufferedReader = null;
	        
			try {
				fileReader = new FileReader(sourceFile);
				bufferedReader = new BufferedReader(fileReader);
				String line;
				int lineCount = 1;
				while ((line = bufferedReader.readLine()) != null) {
					if(lineCount >= maxLines)
						break;
					lineCount++;
					if (line.startsWith(startsWithTxtField.getText().trim()) && 
						line.toLowerCase().indexOf(containsTxtField1.getText().toLowerCase()) != -1 &&
						line.toLowerCase().indexOf(containsTxtField2.getText().toLowerCase()) != -1) {
						// The first qualifying line fills both fields and enables the Update
						// button, which is how actionPerformed() later tells whether a pattern was
						// found.
						copyrightLineTxtField.setText(line);
						copyrightLineTxtField.setEnabled(true);
						updateCopyrightTxtField.setText(line);
						updateCopyrightTxtField.setEnabled(true);
						updateReplaceButton.setEnabled(true);
						break;
					}
				}
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null, "Unable to Process File! \n" + sourceFile.getName(), "Alert", 
					JOptionPane.ERROR_MESSAGE);
			}
			finally {
				try {
					if (bufferedReader != null) {
						bufferedReader.close();
					}
				} catch (IOException e) {
					messageTextArea.append("CollectProcessInformation() Failed to Close BufferedReader\n");
				} finally {
					try {
						if (fileReader != null) {
							fileReader.close();
						}
					} catch (IOException e) {
						messageTextArea.append("CollectProcessInformation() Failed to Close FileReader\n");
					}
				}
			}
		}
	}
	
	/**
	 * The updateCopyright() method sets up a recursive call to process through all
	 * directories and sub-directories until JAVA_EXT or JAVA_IN_EXT files are found
	 * to process.
	 * 
	 * @param dir to search for files to process.
	 */
	private void updateCopyright(final File dir)
	{
		FileReader fileReader = null;
		FileWriter fileWriter = null;
		BufferedReader bufferedReader = null;
		BufferedWriter bufferedWriter = null;
		File list[] = dir.listFiles();
		boolean patternNotFound = true;
		boolean updateError = false;
		boolean headerDone = false;
		StringBuffer data = new StringBuffer();
		
		for (int i = 0; i < list.length; i++) {
			// Per-file state is reset at the top of each iteration because the recursion above and
			// earlier files share these variables.
			patternNotFound = true;
			updateError = false;
			headerDone = false;
			// The buffer is reused across files, so it must be emptied before each one is read.
			data.delete(0, data.length());
			if (list[i].isDirectory()) {
				updateCopyright(list[i]);
			}
			else {
				// Both ".java" and ".java.in" are processed here, while the sample search in
				// collectProcessInformation() looks only for ".java".
				if (list[i].getName().endsWith(JAVA_EXT) || list[i].getName().endsWith(JAVA_IN_EXT)) {
					statusLabel.setText("Processing: " + list[i].getName());
					messageTextArea.append("Processing: " + list[i].getName() + "\n");
					try {
				        fileReader = new FileReader(list[i]);
				        bufferedReader = new BufferedReader(fileReader);
				        String line;
				        if (modeUpdate == false)
				        	data.append(replaceCopyrightHeaderTxtArea.getText() + "\n");
				        while ((line = bufferedReader.readLine()) != null) {
				        	if(modeUpdate) {
					        	if (line.startsWith(startsWithTxtField.getText().trim()) && 
					        		line.toLowerCase().indexOf(containsTxtField1.getText().toLowerCase()) != -1 &&
					        		line.toLowerCase().indexOf(containsTxtField2.getText().toLowerCase()) != -1) {
									// Every matching line in the file is replaced, not only the
									// first, each by the same replacement text.
									data.append(updateCopyrightTxtField.getText() + "\n");
									patternNotFound = false;
								}
								else
									data.append(line + "\n");
				        	}
				        	else {
				        		if(headerDone == true) {
									data.append(line + "\n");
				        		}
				        		else
				        		{
				        			// Every line before the first one containing "package",
				        			// "import" or "class" is dropped as old header. The match is
				        			// plain substring, so a header comment line containing any of
				        			// these words ends the header early and is kept.
				        			if((line.indexOf("package") != -1) || 
				        				(line.indexOf("import") != -1) ||
				        				(line.indexOf("class") != -1)) {
					        			headerDone = true;
					        			data.append(line + "\n");
				        			}
				        		}
				        	}
						}
					} catch (IOException e) {
						messageTextArea.append("updateCopyright() " + e.toString() + "\n");
						updateError = true;
					}
					finally {
						try {
							if (bufferedReader != null) {
								bufferedReader.close();
							}
						} catch (IOException e) {
							messageTextArea.append("updateCopyright() " + e.toString() + "\n");
						} finally {
							try {
								if (fileReader != null) {
									fileReader.close();
								}
							} catch (IOException e) {
								messageTextArea.append("updateCopyright() " + e.toString() + "\n");
							}
						}
					}
					
					// In Update mode a file with no matching line is reported and left untouched;
					// in Replace mode this test never holds and the file is rewritten unless
					// reading failed.
					if(patternNotFound && modeUpdate) {
						messageTextArea.append(list[i].getAbsolutePath() + 
							" : Failed to Find Pattern\n");
					}
					else if (!updateError) {
						try {
					        // The file is opened for writing only after it has been fully read
					        // into data, so truncation here cannot lose unread content.
					        fileWriter = new FileWriter(list[i]);
					        bufferedWriter = new BufferedWriter(fileWriter);
				        	bufferedWriter.write(data.toString());
				        	bufferedWriter.flush();
				        	fileWriter.flush();
					} catch (Exception e) {
						messageTextArea.append("updateCopyright() " + e.toString() + "\n");
						messageTextArea.append("Possibly Corrupt Source File: " + 
							list[i].getAbsolutePath() + "\n");
					}
					finally {
						try {
							if (bufferedWriter != null) {
								bufferedWriter.close();
							}
						} catch (IOException e) {
							messageTextArea.append("updateCopyright() " + e.toString() + "\n");
						} finally {
							try {
								if (fileWriter != null) {
									fileWriter.close();
								}
							} catch (IOException e) {
								messageTextArea.append("updateCopyright() " + e.toString() + "\n");
							}
						}
					}
					}
				}
			}
		}
	}
	
	/**
	 * Internal class InternalPopup creates a popup menu with selectable 
	 * cut, copy, and paste options.
	 */
	private static class InternalPopup extends JPopupMenu implements MouseListener {
		
		private static final long serialVersionUID = -569514517636870505L;
		private JComponent popupComponent;
		
		/**
		 * The InternalPopup method constructor assigns the popup to the mouse
		 * listener and creates the items and control actions for the menu.
		 *  
		 * @param component to have the popup assigned to.
		 */
		InternalPopup(JComponent component) {
			popupComponent = component;
			
			// The editor kit actions act on the focused text component, which is why
			// mousePressed() requests focus for the owning component.
			DefaultEditorKit defaultEditorKit = new DefaultEditorKit();
			add(createItem("Cut", DefaultEditorKit.cutAction, defaultEditorKit.getActions()));
			add(createItem("Copy", DefaultEditorKit.copyAction, defaultEditorKit.getActions()));
			add(createItem("Paste", DefaultEditorKit.pasteAction, defaultEditorKit.getActions()));
		}
		
		/**
		 * The createItem() method is responsible for creating a menu item and the 
		 * action associated with it.
		 * 
		 * @param name of the menu action to be done.
		 * @param actionName of the menu item available actions.
		 * @param actions array of default editor menu options.
		 * 
		 * @return JMenuItem containing the information set.
		 */
		private JMenuItem createItem(String name, String actionName, Action[] actions) {
			JMenuItem menuItem = new JMenuItem();
			
			for(int i=0; i<actions.length; i++) {
				// The item gets the action whose NAME equals actionName; if none matches, a blank
				// item with no action is returned.
				if(actions[i].getValue(Action.NAME).toString().equals(actionName)) {
					menuItem.setAction(actions[i]);
					menuItem.setText(name);
				}
			}	
			
			return menuItem;
		}
		
		/**
		 * The mousePressed() method gives the focus to the component
		 * the popup is assigned to.
		 */
		public void mousePressed(MouseEvent e) 
		{
			popupComponent.requestFocus();
		}
		
		/**
		 * The mouseReleased() method shows the menu popup when the
		 * right mouse button is released.
		 */
		public void mouseReleased(MouseEvent e)
		{
			// The popup is shown on release of the right button, at the click position relative to
			// the component.
			if (SwingUtilities.isRightMouseButton(e)) 
				show(popupComponent, e.getX(), e.getY());
		}
				
		/**
		 * The required inherent mouseClicked() method of the MouseListener. 
		 */
		public void mouseClicked(MouseEvent e) { }

		/**
		 * The required inherent mouseEntered() method of the MouseListener.
		 */
		public void mouseEntered(MouseEvent e) { }

		/**
		 * The required inherent mouseExited() method of the MouseListener.
		 */
		public void mouseExited(MouseEvent e)  { }
	}
	
	/**
	 * Main method launches the Copyright Updater application creating and showing the GUI.
	 * 
	 * @param args are the customary and possibly useful input arguments.
	 */
	public static void main(String[] args) 
	{
		// The frame is built and shown on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				CopyrightUpdater frame = new CopyrightUpdater("Copyright Updater");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				
				//Display window.
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
}
