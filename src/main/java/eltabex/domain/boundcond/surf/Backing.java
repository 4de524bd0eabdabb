package eltabex.domain.boundcond.surf;

/** The backing of a layered surface; a plain Backing is the default kind. */
public class Backing {
	/**
	 * Has no state; its class alone marks the backing as exposed.
	 */
	public static class Exposed extends Backing {
	}
}
