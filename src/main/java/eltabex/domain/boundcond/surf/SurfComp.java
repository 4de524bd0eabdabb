/*
 * Holds a surface's backing, plain by default; the tests swap in Exposed.
 */
package eltabex.domain.boundcond.surf;

public class SurfComp {
	public Backing d_backing = new Backing();
}
