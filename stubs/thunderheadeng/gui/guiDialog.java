// Stand-in for the outside GUI library's modal dialog with a row of buttons (flags 1 = OK, 8 = Cancel).
package thunderheadeng.gui;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class guiDialog extends JDialog {
	private final JPanel d_pane = new JPanel(new BorderLayout());
	private final Map<Integer, JButton> d_buttons = new HashMap<>();
	private int d_result;

	public guiDialog(Window parent, String title, int buttons) {
		super(parent, title, ModalityType.APPLICATION_MODAL);
		setResizable(false);
		JPanel row = new JPanel();
		for (int flag : new int[] {1, 8}) {
			if ((buttons & flag) != 0) {
				JButton button = new JButton(flag == 1 ? "OK" : "Cancel");
				button.addActionListener(e -> {
					d_result = flag;
					dispose();
				});
				d_buttons.put(flag, button);
				row.add(button);
			}
		}
		add(d_pane, BorderLayout.CENTER);
		add(row, BorderLayout.SOUTH);
	}

	public JButton getButton(int flag) {
		return d_buttons.get(flag);
	}

	public JPanel getDialogPane() {
		return d_pane;
	}

	/** The flag of the button that closed the dialog, or 0. */
	public int getResult() {
		return d_result;
	}
}
