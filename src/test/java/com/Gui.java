package com;

import static org.junit.Assert.fail;

import com.common.ToolButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Drives the program as its user does: starts it through MainCryper.main, clicks the real
 * buttons and answers the real dialogs.
 */
public class Gui {
	public static final String KEY_FILE_DIALOG = "Please Select a key-file and enter the password !";
	public static final File DIR = new File("target/gui").getAbsoluteFile();

	public static MainCryper start() throws Exception {
		if (MainCryper.getFrame() == null || !MainCryper.getFrame().isDisplayable()) {
			// initialised before any window: on the event thread, beside an X crossing event, it deadlocks
			Class.forName(MouseEvent.class.getName());
			SwingUtilities.invokeAndWait(() -> MainCryper.main(new String[0]));
			DIR.mkdirs();
		}
		return (MainCryper) MainCryper.getFrame().getContentPane().getComponent(0);
	}

	/** The started program with no keys. */
	public static MainCryper startWithNoKeys() throws Exception {
		MainCryper main = start();
		if (main.getKeysPanel().getRows().size() > 0) {
			click(main.getKeysPanel(), "Clear");
			answer(JOptionPane.YES_OPTION);
		}
		return main;
	}

	public static <T> T until(Callable<T> probe) throws Exception {
		for (int i = 0; i < 400; i++) {
			T value = onEdt(probe);
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			Thread.sleep(50);
		}
		String shown = "";
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof Dialog)
				shown += " [" + ((Dialog) w).getTitle() + "]";
		fail("timed out, showing:" + shown);
		return null;
	}

	public static <T> T onEdt(Callable<T> call) throws Exception {
		Object[] result = new Object[1];
		Exception[] error = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = call.call();
			} catch (Exception e) {
				error[0] = e;
			}
		});
		if (error[0] != null)
			throw error[0];
		return (T) result[0];
	}

	/** A click that may open a modal dialog, so it is sent and not waited for. */
	public static void click(Container in, String name) throws Exception {
		clickOn(until(() -> find(in, ToolButton.class, name)));
	}

	public static void clickOn(Component c) {
		SwingUtilities.invokeLater(() -> c.dispatchEvent(
				new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false, MouseEvent.BUTTON1)));
	}

	/** The first component of the class in the tree; for a button, the one with that name. */
	public static <T> T find(Container in, Class<T> type, String name) {
		for (Component c : in.getComponents()) {
			if (type.isInstance(c) && (name == null || name.equals(((AbstractButton) c).getText().trim())
					|| name.equals(((AbstractButton) c).getToolTipText())))
				return (T) c;
			if (c instanceof Container) {
				T found = find((Container) c, type, name);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public static Dialog dialog(String title) throws Exception {
		return until(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
					return (Dialog) w;
			return null;
		});
	}

	/** The showing dialog that holds a component of the class. */
	public static <T> T shown(Class<T> type) throws Exception {
		return until(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog && w.isShowing()) {
					T found = find((Container) w, type, null);
					if (found != null)
						return found;
				}
			return null;
		});
	}

	public static void closed(Window w) throws Exception {
		until(() -> !w.isShowing());
	}

	/** Waits until no closed dialog of the class runs its progress timer. */
	public static void timersStopped(Class<? extends Window> type) throws Exception {
		Field timer = type.getDeclaredField("mytim");
		timer.setAccessible(true);
		until(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && !w.isShowing() && ((Timer) timer.get(w)).isRunning())
					return false;
			return true;
		});
	}

	/** Answers the next message or confirmation and returns its text. */
	public static String answer(int option) throws Exception {
		JOptionPane pane = shown(JOptionPane.class);
		String text = pane.getMessage().toString();
		// taken first: once closed, the dialog lets its pane go
		Window w = SwingUtilities.getWindowAncestor(pane);
		SwingUtilities.invokeLater(() -> pane.setValue(option));
		closed(w);
		return text;
	}

	public static void choose(File... files) throws Exception {
		JFileChooser chooser = shown(JFileChooser.class);
		Window w = SwingUtilities.getWindowAncestor(chooser);
		SwingUtilities.invokeLater(() -> {
			if (chooser.isMultiSelectionEnabled())
				chooser.setSelectedFiles(files);
			else
				chooser.setSelectedFile(files[0]);
			chooser.approveSelection();
		});
		closed(w);
	}

	public static void type(Container in, Class<? extends JTextField> type, String text) throws Exception {
		onEdt(() -> {
			find(in, type, null).setText(text);
			return null;
		});
	}

	/** Answers the key file dialog with the file and password and waits for the keys. */
	public static void keyFile(File file, String password) throws Exception {
		Dialog dlg = dialog(KEY_FILE_DIALOG);
		type(dlg, JTextField.class, file.getPath());
		type(dlg, JPasswordField.class, password);
		click(dlg, "OK");
		closed(dlg);
	}

	/** Create Key; a password key answers the password dialog too. */
	public static void createKey(MainCryper main, String algorithm, String description, String password) throws Exception {
		click(main.getKeysPanel(), "Create Key");
		Dialog dlg = dialog("Creation of Key");
		onEdt(() -> {
			find(dlg, JComboBox.class, null).setSelectedItem(algorithm);
			return null;
		});
		type(dlg, JTextField.class, description);
		click(dlg, "OK");
		if (password != null) {
			Dialog pass = dialog("Please enter password");
			type(pass, JTextField.class, password);
			click(pass, "OK");
		}
		closed(dlg);
	}

	/** Waits until the keys are written: the saving dialog is gone and the file holds a line a key. */
	public static ArrayList<String> keyLines(File file, int keys) throws Exception {
		return until(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof Dialog && "Saving keys.".equals(((Dialog) w).getTitle()))
					return null;
			if (!file.exists() || Files.readAllLines(file.toPath()).size() != keys)
				return null;
			return new ArrayList<String>(Files.readAllLines(file.toPath()));
		});
	}

	public static File write(String name, int size) throws Exception {
		File f = new File(DIR, name);
		byte[] data = new byte[size];
		for (int i = 0; i < size; i++)
			data[i] = (byte) (name.hashCode() * 31 + i * 7);
		Files.write(f.toPath(), data);
		return f;
	}
}
