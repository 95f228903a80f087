package allelor.swing;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Very simple helper class to enable/disable a button based on some JTextField.
 * It also triggers the button if "return" is pressed somewhere in the text field.
 * <p>
 * Instance of this class must be associated to its JTextField with a KeyListener.
 */
public class ButtonKeyListener implements KeyListener {
	JButton button;
	JTextField textField;
	boolean numericOnly;
	boolean java14Mode = false;

	public ButtonKeyListener(JButton button, boolean numericOnly) {
		this.button = button;
		this.numericOnly = numericOnly;
		// java14Mode is true only when the version string is exactly "1.4".
		String s = System.getProperties().getProperty("java.specification.version");
		java14Mode = s.equals("1.4");
	}

	public void keyPressed(KeyEvent e) {
		// The field is taken from the first key press, so keyPressed must run before keyTyped
		// reads it.
		if (textField == null)
			textField = (JTextField) e.getSource();
		if (button == null)
			return;
		// Enter clicks the button only while it is enabled.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			if (button.isEnabled())
				button.doClick();
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
		char character = e.getKeyChar();
		if (numericOnly) {
			// Only '0' to '9', '.', '-' and backspace (8) pass; any other typed character is
			// consumed and never inserted.
			if ((character < 48 || character > 57) && character != '.' && character != '-'
					&& character != 8) {
				e.consume();
				return;
			}
		}
		if (button == null)
			return;
		int count;
		boolean state = true;
		count = textField.getText().trim().length();
		// Disabled when the field is blank and a control character is typed, or in 1.4 mode when
		// backspace is typed with at most one non-blank character left.
		if ((count == 0 && Character.isISOControl(character)) || java14Mode && count <= 1 && character == 8)
			state = false;

		if (!button.isEnabled() && state == true)
			button.setEnabled(true);
		else if (button.isEnabled() && state == false)
			button.setEnabled(false);
	}
}
