package allelor.application;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * A borderless window with an image, centred on the screen until the main window opens.
 */
public class SplashWindow extends JWindow {

	public SplashWindow(JFrame frame, String imageName) {
		getContentPane().add(new JLabel(new ImageIcon(getClass().getResource(imageName))));
		pack();
		setLocationRelativeTo(null);
		frame.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				dispose();
			}
		});
		setVisible(true);
	}
}
