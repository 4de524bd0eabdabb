/*
 * A surface description carrying its own composition, which starts with a plain backing.
 */
package eltabex.domain.boundcond.surf;

public class LayeredSurfDesc extends SurfDesc {
	public SurfComp d_surfComp = new SurfComp();
}
