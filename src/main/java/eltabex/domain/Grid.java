/*
 * Describes a box-shaped mesh by two corner points and a cell count per axis, and derives from
 * them, in metres, the grid line positions or the uniform cell widths on each axis. The
 * constructor copies both corners, so later changes to the caller's points do not move the mesh.
 */
package eltabex.domain;

import javax.vecmath.Point3d;

import org.jscience.physics.units.SI;

import thunderheadeng.geometry.AABox;
import thunderheadeng.units.UnitDouble;
import thunderheadeng.units.UnitPoint3d;

/** A mesh of uniform cells between two corners, with a cell count on each axis. */
public class Grid {
	/**
	 * Public and writable; the test clears it to show that a disabled mesh yields no findings.
	 */
	public boolean d_enabled = true;
	public final Point3d d_min, d_max;
	public final int[] d_cells;

	public Grid(Point3d min, Point3d max, int i, int j, int k) {
		d_min = new Point3d(min);
		d_max = new Point3d(max);
		d_cells = new int[] {i, j, k};
	}

	public boolean isEnabled() { return d_enabled; }
	public AABox getBounds() { return new AABox(d_min, d_max); }
	public UnitPoint3d getMinPoint() { return new UnitPoint3d(d_min, SI.METER); }
	public UnitPoint3d getMaxPoint() { return new UnitPoint3d(d_max, SI.METER); }
	public UnitDouble[] getXLinePositions() { return getLines(0, true); }
	public UnitDouble[] getYLinePositions() { return getLines(1, true); }
	public UnitDouble[] getZLinePositions() { return getLines(2, true); }
	public UnitDouble[] getXDivisions() { return getLines(0, false); }
	public UnitDouble[] getYDivisions() { return getLines(1, false); }
	public UnitDouble[] getZDivisions() { return getLines(2, false); }

	/** The count + 1 ascending line positions on an axis, or else its count cell widths. */
	private UnitDouble[] getLines(int axis, boolean positions) {
		double[] min = new double[3], max = new double[3];
		d_min.get(min);
		d_max.get(max);
		int n = d_cells[axis];
		// For mesh (0,0,0)-(2,2,2) with 8 cells, width is 2 / 8 = 0.25 m. A count of zero divides
		// by zero and gives an infinite or NaN width rather than throwing.
		double width = (max[axis] - min[axis]) / n;
		// Positions need one entry more than widths, because n cells are bounded by n + 1 lines.
		UnitDouble[] lines = new UnitDouble[positions ? n + 1 : n];
		for (int c = 0; c < lines.length; c++) {
			// Each position is computed as min + c * width rather than by summing widths, so for 8
			// cells they run 0, 0.25, ... up to the max corner within rounding.
			lines[c] = new UnitDouble(positions ? min[axis] + c * width : width, SI.METER);
		}
		return lines;
	}
}
