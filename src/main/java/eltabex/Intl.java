package eltabex;

/**
 * Holds intl, which hands back its argument unchanged, null included.
 */
public class Intl {
	/** English is the only language shipped, so the text is returned as it is. */
	public static String intl(String text) {
		return text;
	}
}
