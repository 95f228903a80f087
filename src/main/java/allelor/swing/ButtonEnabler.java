package allelor.swing;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Very simple helper class to enable/disable a button based on some JTextField.
 * <p>
 * Instance of this class must be associated to its JTextField with a DocumentEventListener.
 */
public class ButtonEnabler implements DocumentListener {

	/**
	 * Read on every document event, so the listener only works while this is the field whose
	 * document it is registered on.
	 */
	JTextField textField;
	JButton button;

	public ButtonEnabler(JTextField textField, JButton button) {
		this.textField = textField;
		this.button = button;
	}

	public void insertUpdate(DocumentEvent ev) {
		updateButton();
	}

	public void removeUpdate(DocumentEvent ev) {
		updateButton();
	}

	public void changedUpdate(DocumentEvent ev) {
		updateButton();
	}

	private void updateButton() {
		boolean state = true;
		// Whitespace-only text counts as empty, so "   " disables the button.
		if (textField.getText().trim().length() == 0)
			state = false;
		// setEnabled is called only when the state actually changes.
		if (!button.isEnabled() && state == true)
			button.setEnabled(true);
		else if (state == false && button.isEnabled() == true)
			button.setEnabled(false);
	}

}
