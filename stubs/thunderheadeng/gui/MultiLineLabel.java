// Stand-in for the outside GUI library's label: read-only text that keeps its line breaks.
package thunderheadeng.gui;

import javax.swing.JTextArea;

public class MultiLineLabel extends JTextArea {
	public MultiLineLabel(String text) {
		super(text);
		setEditable(false);
		setOpaque(false);
	}
}
