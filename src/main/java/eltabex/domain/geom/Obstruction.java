/*
 * Implements an obstruction as one axis-aligned box that serves both as its bounds and as its
 * searchable geometry, with a fixed set of surfaces and a writable enabled flag.
 */
package eltabex.domain.geom;

import java.util.Arrays;

import eltabex.domain.boundcond.surf.Surface;

import thunderheadeng.geometry.AABox;
import thunderheadeng.geometry.objs.IPrimitive;

/** A box obstruction: its bounds and its geometry are the box. */
public class Obstruction implements IObstruction {
	public boolean d_enabled = true;
	public final AABox d_box;
	public final Surface[] d_surfaces;

	public Obstruction(AABox box, Surface... surfaces) {
		d_box = box;
		// The varargs array is kept, not copied, and getSurfaces wraps it with Arrays.asList, so
		// later writes to the array show through.
		d_surfaces = surfaces;
	}

	@Override
	public boolean isEnabled() { return d_enabled; }

	@Override
	public Iterable<Surface> getSurfaces() { return Arrays.asList(d_surfaces); }

	@Override
	public AABox getBounds() { return d_box; }

	@Override
	public IPrimitive getGeom() { return d_box; }
}
