/*
 * The view of an obstruction that checks read: whether it is enabled, its surfaces, its bounding
 * box and its searchable geometry.
 */
package eltabex.domain.geom;

import eltabex.domain.boundcond.surf.Surface;

import thunderheadeng.geometry.AABox;
import thunderheadeng.geometry.objs.IPrimitive;

public interface IObstruction {
	boolean isEnabled();

	Iterable<Surface> getSurfaces();

	AABox getBounds();

	IPrimitive getGeom();
}
