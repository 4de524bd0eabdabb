/*
 * Wraps one surface description, stored as given without a null check.
 */
package eltabex.domain.boundcond.surf;

public class Surface {
	public SurfDesc d_surfDesc;

	public Surface(SurfDesc surfDesc) {
		d_surfDesc = surfDesc;
	}

	public SurfDesc getSurfDesc() {
		return d_surfDesc;
	}
}
