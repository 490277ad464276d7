package com.norvifen.copyrightupdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the real Copyright Updater window, one test for each job, under a display.
 */
public class CopyrightUpdaterTest {

	private static final String OLD_LINE = "* Copyright (c) 2010, PostgreSQL Global Development Group";
	private static final String NEW_LINE = "* Copyright (c) 2026, PostgreSQL Global Development Group";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private CopyrightUpdater frame;

	/**
	 * Builds, packs and shows the window as the program's main() does.
	 */
	@Before
	public void open() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new CopyrightUpdater("Copyright Updater");
			frame.pack();
			frame.setVisible(true);
		});
	}

	/**
	 * Disposes of the window.
	 */
	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	/**
	 * Start: the window, its tabs, the default pattern and the source button's icon.
	 */
	@Test
	public void startShowsWindowTabsAndDefaults() throws Exception {
		JTabbedPane tabs = find(frame, JTabbedPane.class).get(0);
		assertEquals("Copyright Updater", frame.getTitle());
		assertEquals("Processing", tabs.getTitleAt(0));
		assertEquals("Messages", tabs.getTitleAt(1));
		List<JTextField> fields = find(frame, JTextField.class);
		assertEquals("*", fields.get(0).getText());
		assertEquals("Copyright (c)", fields.get(1).getText());
		assertEquals("PostgreSQL", fields.get(2).getText());
		assertFalse(button("Update").isEnabled());
		assertEquals("Status: Waiting", status());
		assertTrue(sourceButton().getIcon().getIconWidth() > 0);
	}

	/**
	 * Locate: the sample in a sub folder fills both line fields; a cancelled chooser is reported.
	 */
	@Test
	public void locateFindsSampleInSubFolder() throws Exception {
		File top = temp.newFolder("top");
		// notes.txt holds a matching line but is not a .java file, so the sample has to come from
		// sub/Sample.java.
		write(new File(top, "notes.txt"), OLD_LINE);
		write(new File(top, "sub/Sample.java"), "/*", OLD_LINE, "*/", "package sub;");

		assertEquals("Ready: Enter Update Text", chooseDirectory(top));
		List<JTextField> fields = find(frame, JTextField.class);
		// Fields 3 and 4 follow the three pattern fields in component order. Both take the located
		// line.
		assertEquals(OLD_LINE, fields.get(3).getText());
		assertEquals(OLD_LINE, fields.get(4).getText());
		assertTrue(button("Update").isEnabled());

		assertEquals("Source Directory Empty!", chooseDirectory(null));
	}

	/**
	 * Locate: a sample with no matching line, or with its only match past line 100, is not taken.
	 */
	@Test
	public void locateTakesNoLineThatFailsThePatternOrLiesPastLine100() throws Exception {
		File none = temp.newFolder("none");
		write(new File(none, "Sample.java"), "/*", "* Copyright (c) 2010, Someone Else", "*/");
		assertEquals("Failed to Locate Java Source File or Line Pattern!", chooseDirectory(none));
		assertFalse(button("Update").isEnabled());

		File late = temp.newFolder("late");
		String[] lines = new String[150];
		for (int i = 0; i < 149; i++)
			lines[i] = "* comment " + i;
		lines[149] = OLD_LINE;
		write(new File(late, "Sample.java"), lines);
		assertEquals("Failed to Locate Java Source File or Line Pattern!", chooseDirectory(late));
		assertFalse(button("Update").isEnabled());
		List<JTextField> fields = find(frame, JTextField.class);
		assertEquals("", fields.get(3).getText());
		assertEquals("", fields.get(4).getText());
	}

	/**
	 * Update: every matching line of the tree's .java and .java.in files is replaced.
	 */
	@Test
	public void updateRewritesMatchingLinesOfJavaFiles() throws Exception {
		File top = temp.newFolder("top");
		// A has two matching lines, one of them after the package line, and both must be replaced.
		File a = write(new File(top, "A.java"), "/*", OLD_LINE, "*/", "package a;", OLD_LINE);
		File in = write(new File(top, "B.java.in"), "/*", OLD_LINE, "*/");
		File deep = write(new File(top, "sub/deeper/C.java"), OLD_LINE, "class C {}");
		// D has no line that fits the pattern. It stays unchanged, and its path is reported on the
		// Messages tab.
		File unmatched = write(new File(top, "sub/D.java"), "* Copyright (c) 2010, Someone Else");
		File text = write(new File(top, "notes.txt"), OLD_LINE);

		assertEquals("Ready: Enter Update Text", chooseDirectory(top));
		onEdt(() -> {
			find(frame, JTextField.class).get(4).setText(NEW_LINE);
			button("Update").doClick();
			return null;
		});

		assertEquals("/*\n" + NEW_LINE + "\n*/\npackage a;\n" + NEW_LINE + "\n", read(a));
		assertEquals("/*\n" + NEW_LINE + "\n*/\n", read(in));
		assertEquals(NEW_LINE + "\nclass C {}\n", read(deep));
		assertEquals("* Copyright (c) 2010, Someone Else\n", read(unmatched));
		assertEquals(OLD_LINE + "\n", read(text));
		assertTrue(messages().contains(unmatched.getAbsolutePath() + " : Failed to Find Pattern"));
		assertEquals("Status: Replacement Complete", status());
	}

	/**
	 * Replace: closing or Cancel on an empty header leaves the files, a typed header replaces the old one.
	 */
	@Test
	public void replacePutsNewHeaderAfterConfirmingEmptyOne() throws Exception {
		File top = temp.newFolder("top");
		File r = write(new File(top, "R.java"), "/*", OLD_LINE, "*/", "package r;", "class R {}");
		File s = write(new File(top, "sub/S.java.in"), "// old", "import x;");

		onEdt(() -> {
			// The second radio button switches to header replacement, as the status at the next
			// choice shows.
			find(frame, JRadioButton.class).get(1).doClick();
			return null;
		});
		assertEquals("Ready: Enter Replacement Header", chooseDirectory(top));

		// Runs twice, first closing the dialog's window and then choosing Cancel. Both must leave
		// the status and both files as they were.
		for (boolean close : new boolean[] {true, false}) {
			// Update opens a modal dialog, so the click is queued with invokeLater. Running it
			// through onEdt would block the test until the dialog closed, and only the test can
			// close it.
			SwingUtilities.invokeLater(() -> button("Update").doClick());
			JOptionPane confirm = waitShowing(JOptionPane.class);
			onEdt(() -> {
				Window dialog = SwingUtilities.getWindowAncestor(confirm);
				if (close)
					dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
				else
					confirm.setValue(JOptionPane.CANCEL_OPTION);
				return null;
			});
			assertEquals("Ready: Enter Replacement Header", status());
			assertEquals("/*\n" + OLD_LINE + "\n*/\npackage r;\nclass R {}\n", read(r));
			assertEquals("// old\nimport x;\n", read(s));
		}

		onEdt(() -> {
			find(frame, JTextArea.class).get(0).setText("/* new */");
			button("Update").doClick();
			return null;
		});
		// R's three-line block comment and S's single comment line are each replaced by the one
		// header line.
		assertEquals("/* new */\npackage r;\nclass R {}\n", read(r));
		assertEquals("/* new */\nimport x;\n", read(s));

		onEdt(() -> {
			// Going back to line mode drops the located pattern, so Update is disabled until a
			// directory is chosen again.
			find(frame, JRadioButton.class).get(0).doClick();
			return null;
		});
		assertEquals("Status: Pattern Not Determined, Select Source Directory Again.", status());
		assertFalse(button("Update").isEnabled());
	}

	/**
	 * Clipboard: the popup's Cut and the Insert/Delete keys on the text fields.
	 */
	@Test
	public void clipboardPopupAndKeysCutCopyPaste() throws Exception {
		List<JTextField> fields = find(frame, JTextField.class);
		JTextField starts = fields.get(0), contains1 = fields.get(1), contains2 = fields.get(2);

		onEdt(() -> {
			contains1.selectAll();
			contains1.dispatchEvent(new MouseEvent(contains1, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		// Focus moves asynchronously, so this polls up to 200 times 50 ms, about 10 seconds, for
		// the press to focus the field before the release is sent.
		for (int tries = 0; tries < 200 && !onEdt(() -> contains1.isFocusOwner()); tries++)
			Thread.sleep(50);
		JPopupMenu popup = onEdt(() -> {
			contains1.dispatchEvent(new MouseEvent(contains1, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, 5, 5, 1, true, MouseEvent.BUTTON3));
			// The popup shown by the release is read back as the first element of the menu
			// selection path. An empty path throws here.
			return (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
		});
		assertTrue(popup.isVisible());
		onEdt(() -> {
			for (JMenuItem item : find(popup, JMenuItem.class))
				if (item.getText().equals("Cut"))
					item.doClick();
			return null;
		});
		assertEquals("", contains1.getText());
		assertEquals("Copyright (c)", clipboard());

		press(contains1, KeyEvent.VK_INSERT, InputEvent.SHIFT_DOWN_MASK);
		assertEquals("Copyright (c)", contains1.getText());

		// Shift+Delete cuts and Ctrl+Insert copies. Each is checked through the field's text and
		// the clipboard.
		press(contains2, KeyEvent.VK_DELETE, InputEvent.SHIFT_DOWN_MASK);
		assertEquals("", contains2.getText());
		assertEquals("PostgreSQL", clipboard());

		press(starts, KeyEvent.VK_INSERT, InputEvent.CTRL_DOWN_MASK);
		assertEquals("*", starts.getText());
		assertEquals("*", clipboard());
	}

	/**
	 * Presses the source directory button and answers its chooser.
	 * 
	 * @param dir to select, or null to cancel the chooser.
	 * 
	 * @return the status text once the choice is handled.
	 */
	private String chooseDirectory(File dir) throws Exception {
		// The chooser is modal, so the click is queued instead of awaited. waitShowing then finds
		// the chooser from the test thread.
		SwingUtilities.invokeLater(() -> sourceButton().doClick());
		JFileChooser chooser = waitShowing(JFileChooser.class);
		onEdt(() -> {
			if (dir == null) {
				chooser.cancelSelection();
			}
			else {
				chooser.setSelectedFile(dir);
				chooser.approveSelection();
			}
			return null;
		});
		return status();
	}

	/**
	 * Selects all of a field's text and presses a key on it.
	 */
	private static void press(JTextField field, int key, int modifiers) throws Exception {
		onEdt(() -> {
			field.selectAll();
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				modifiers, key, KeyEvent.CHAR_UNDEFINED));
			return null;
		});
	}

	/**
	 * Runs a call on the event thread and waits for its result.
	 */
	private static <T> T onEdt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		SwingUtilities.invokeAndWait(task);
		// get rethrows a failure of the call, wrapped in an ExecutionException. invokeAndWait
		// alone would not see it, because the task catches it.
		return task.get();
	}

	/**
	 * Collects the components of a type under a container, in their order.
	 */
	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// A component is added before its children, depth first, so indexes used by the tests
		// follow the layout order.
		for (Component component : container.getComponents()) {
			if (type.isInstance(component))
				found.add(type.cast(component));
			if (component instanceof Container)
				found.addAll(find((Container) component, type));
		}
		return found;
	}

	/**
	 * Waits for a component of a type to show in any open window.
	 */
	private static <T> T waitShowing(Class<T> type) throws Exception {
		// Gives up after 200 tries of 50 ms, about 10 seconds.
		for (int tries = 0; tries < 200; tries++) {
			for (Window window : Window.getWindows()) {
				// Hidden windows are skipped, so a dialog that has already closed is not found
				// again.
				List<T> found = window.isShowing() ? find(window, type) : new ArrayList<T>();
				if (!found.isEmpty())
					return found.get(0);
			}
			Thread.sleep(50);
		}
		throw new AssertionError("No " + type.getSimpleName() + " showed");
	}

	/**
	 * Finds the window's button with the given text.
	 */
	private JButton button(String text) {
		for (JButton button : find(frame, JButton.class))
			if (text.equals(button.getText()))
				return button;
		throw new AssertionError("No button " + text);
	}

	/**
	 * Finds the source directory button by its icon.
	 */
	private AbstractButton sourceButton() {
		// The source button is the first button that has an icon.
		for (JButton button : find(frame, JButton.class))
			if (button.getIcon() != null)
				return button;
		throw new AssertionError("No source button");
	}

	/**
	 * Reads the status label beside the Update button on the event thread.
	 */
	private String status() throws Exception {
		// The status label must stay the second component of the Update button's parent.
		return onEdt(() -> ((JLabel) button("Update").getParent().getComponent(1)).getText());
	}

	/**
	 * Reads the Messages tab's text on the event thread.
	 */
	private String messages() throws Exception {
		return onEdt(() -> find(frame, JTextArea.class).get(1).getText());
	}

	/**
	 * Reads the system clipboard's text.
	 */
	private static String clipboard() throws Exception {
		// Throws if the clipboard holds no text.
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	/**
	 * Writes lines to a file, making its folders.
	 */
	private static File write(File file, String... lines) throws Exception {
		// Makes nested folders such as sub/deeper.
		file.getParentFile().mkdirs();
		// Every line, the last included, ends in "\n", e.g. ("a", "b") gives "a\nb\n". The
		// expected texts are written the same way.
		Files.write(file.toPath(), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/**
	 * Reads a file's whole text.
	 */
	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
