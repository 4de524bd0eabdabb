package eltabex.gui.actions;

import java.awt.BorderLayout;
import java.awt.Window;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;

import javax.vecmath.Point3d;

import org.jscience.physics.units.SI;

import eltabex.Intl;
import eltabex.PyroMod;
import eltabex.EltaBex;
import eltabex.domain.Grid;
import eltabex.domain.boundcond.surf.Backing;
import eltabex.domain.boundcond.surf.LayeredSurfDesc;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.geom.IObstruction;

import thunderheadeng.geometry.AABox;
import thunderheadeng.geometry.objs.IPrimitive;
import thunderheadeng.geometry.search.Containment;
import thunderheadeng.geometry.search.IResult;
import thunderheadeng.gui.MultiLineLabel;
import thunderheadeng.gui.guiDialog;
import thunderheadeng.units.UnitDouble;
import thunderheadeng.util.Pair;

public class ExposedOverlapValidation {

	public static class Prompt extends guiDialog {
		public Prompt(Window parent, int count) {
			// 9 asks for the OK (1) and Cancel (8) buttons; Cancel is relabelled Ignore.
			super(parent, Intl.intl("Warning"), 9);
			setResizable(true);

			getButton(8).setText(Intl.intl("Ignore"));

			MultiLineLabel label = new MultiLineLabel(
				String.format(
					Intl.intl("Obstructions that use a layered surface with the backing type EXPOSED\n" +
					"can only occupy the boundary cells of a mesh when all adjacent mesh\n" +
					"cells are one-to-one. This model contains %d obstructions that violate\n" +
					"this requirement.\n" +
					"\n" +
					"Press OK to select affected obstructions."), count)
			);
			// Line wrap is off so the message keeps its own explicit line breaks.
			label.setLineWrap(false);
			getDialogPane().add(label, BorderLayout.CENTER);
		}
	}

	public static Collection<IObstruction> getExposedOverlapObst(EltaBex sim, PyroMod mod) {
		Collection<IObstruction> exposed = new ArrayDeque<>();

		// Get obstructions with EXPOSED backing
		for (IObstruction obst : mod.getObstructions().flatten(IObstruction.class, obs -> obs.isEnabled())) {
			for (Surface s : obst.getSurfaces()) {
				if (s.getSurfDesc() instanceof LayeredSurfDesc) {
					if (((LayeredSurfDesc)s.getSurfDesc()).d_surfComp.d_backing instanceof Backing.Exposed){
						exposed.add(obst);
						break;
					}
				}
			}
		}

		// Returning early skips the pairwise mesh work when no obstruction could be affected.
		if (exposed.isEmpty()) {
			return Collections.emptySet();
		}

		// Get all meshes
		Deque<Grid> meshes = new ArrayDeque<>(mod.getGridManager().flatten(g -> g.isEnabled()));

		// Create aabox for each adjacent mesh overlap region
		Deque<AABox> adjRegions = new ArrayDeque<>();
		// Each mesh is taken off the front and paired only with those still queued, so every
		// unordered pair is checked once and no mesh is paired with itself. n meshes give n(n-1)/2
		// checks.
		while (!meshes.isEmpty()) {
			Grid base = meshes.removeFirst();

			for (Grid adj : meshes) {
				AABox adjRegion = getAdjacentRegion(base, adj);

				if (adjRegion != null) {
					adjRegions.add(adjRegion);
				}
			}
		}

		// No misaligned mesh boundaries means no obstruction can break the rule.
		if (adjRegions.isEmpty()) {
			return Collections.emptySet();
		}

		// For each obstruction with EXPOSED backing, check against adjacent regions
		Collection<IObstruction> warnFor = new HashSet<>();
		for (IObstruction obs : exposed) {
			AABox obstBounds = obs.getBounds();

			// Early exit if obstruction does not intersect adjacent region within eps
			for (AABox adj : adjRegions) {
				// The cheap box test skips the primitive search for regions this obstruction
				// cannot reach. The 1e-6 tolerance also lets through obstructions that only touch
				// a region.
				if (!obstBounds.intersects(adj, 1e-6)) {
					continue;
				}

				// Each region is searched on its own, and an obstruction found in several regions
				// is stored once because warnFor is a set.
				obs.getGeom().find(adj, new IResult<IPrimitive>() {
					@Override
					public void mark(IPrimitive primitive, Containment c) {
						// If any part of primitive is inside adjacent bounds, add to list of obstructions
						// that will cause a warning.
						if (c.positive) {
							warnFor.add(obs);
						}
					}
				});
			}
		}

		return warnFor;
	}

	/**
	 * Calculates the boundary region between two adjacent meshes whose cells are not one-to-one.
	 * Returns null if the meshes do not touch or their cells line up.
	 */
	private static AABox getAdjacentRegion(Grid base, Grid adj) {
		AABox baseBounds = base.getBounds();
		AABox adjBounds = adj.getBounds();

		// Early exit: If grids do not collide, no adjacent cells possible.
		if (baseBounds.test(adjBounds, 1e-6) == Containment.OUTSIDE) {
			return null;
		}

		// Get overlap region of the two meshes
		Pair<Point3d, Point3d> regionMinMax = getOverlap(base, adj);

		// To determine the axis along which the meshes touch, get min distance
		// across all axes of the overlap region.
		int xAxis = 0;
		int yAxis = 1;
		int zAxis = 2;

		List<Pair<Integer, Double>> minAxis = new ArrayList<>();
		minAxis.add(new Pair<>(xAxis, regionMinMax.v2.x - regionMinMax.v1.x));
		minAxis.add(new Pair<>(yAxis, regionMinMax.v2.y - regionMinMax.v1.y));
		minAxis.add(new Pair<>(zAxis, regionMinMax.v2.z - regionMinMax.v1.z));

		minAxis.sort(new Comparator<Pair<Integer, Double>>() {
			@Override
			public int compare(Pair<Integer, Double> o1, Pair<Integer, Double> o2) {
				return Double.compare(o1.v2, o2.v2);
			}
		});

		AABox adjRegion = null;
		// Ties in the sort keep the x, y, z order because List.sort is stable, so the first-listed
		// of equally thin axes wins. For two 2 m cubes touching on the face x = 2, the overlap
		// spans 0 in x and 2 in y and z, so x is chosen.
		if (minAxis.get(0).v1 == xAxis) {
			// Check if other axes are degenerate... No need to calculate full overlap if it will fail
			// eventually anyway.
			if (
				// Region Y axis is cut by mesh faces
				(regionMinMax.v2.y - regionMinMax.v1.y < 1e-6)
				||
				// Region Z axis is cut by mesh faces
				(regionMinMax.v2.z - regionMinMax.v1.z < 1e-6)
			) {
				return null;
			}

			// Find base and adjacent grid by using X axis positions. Base is left of adjacent region, adjacent grid is
			// right of adjacent region
			Grid baseGrid = (baseBounds.getCenter().x < adjBounds.getCenter().x) ? base : adj;
			Grid adjGrid = (baseBounds.getCenter().x < adjBounds.getCenter().x) ? adj : base;

			List<Double> baseYPos = getLinesInRange(baseGrid.getYLinePositions(), regionMinMax.v1.y, regionMinMax.v2.y, 1e-6);
			List<Double> adjYPos = getLinesInRange(adjGrid.getYLinePositions(), regionMinMax.v1.y, regionMinMax.v2.y, 1e-6);
			List<Double> baseZPos = getLinesInRange(baseGrid.getZLinePositions(), regionMinMax.v1.z, regionMinMax.v2.z, 1e-6);
			List<Double> adjZPos = getLinesInRange(adjGrid.getZLinePositions(), regionMinMax.v1.z, regionMinMax.v2.z, 1e-6);

			// Lines match only when both meshes have the same number of lines in the overlap span
			// and each pair lies within 1e-6; a mesh that is finer by a whole ratio still fails.
			if (getLinesMatch(baseYPos, adjYPos, 1e-6) && getLinesMatch(baseZPos, adjZPos, 1e-6)) {
				// Cells are one-to-one. Return no adjacent region.
				return null;
			} else {
				// The Y and/or Z axes are misaligned.
				// Create AABox as adjacent region.
				AABox baseAdj = new AABox(
					baseGrid.getBounds().getMin(),
					new Point3d(baseGrid.getBounds().getMaxX() + adjGrid.getXDivisions()[0].get(SI.METER), baseGrid.getBounds().getMaxY(), baseGrid.getBounds().getMaxZ())
				);
				AABox adjAdj = new AABox(
					new Point3d(adjGrid.getBounds().getMinX() - baseGrid.getXDivisions()[baseGrid.getXDivisions().length - 1].get(SI.METER), adjGrid.getBounds().getMinY(), adjGrid.getBounds().getMinZ()),
					adjGrid.getBounds().getMax()
				);

				AABox minBox = (baseAdj.getMinX() < adjAdj.getMinX()) ? baseAdj : adjAdj;
				AABox maxBox = (baseAdj.getMinX() < adjAdj.getMinX()) ? adjAdj : baseAdj;
				// Intersecting the two widened boxes leaves just the strip of boundary cells on
				// both sides of the face, clipped in Y and Z to where both meshes exist.
				adjRegion = new AABox(
					Math.max(minBox.getMinX(), maxBox.getMinX()),
					Math.max(minBox.getMinY(), maxBox.getMinY()),
					Math.max(minBox.getMinZ(), maxBox.getMinZ()),

					Math.min(minBox.getMaxX(), maxBox.getMaxX()),
					Math.min(minBox.getMaxY(), maxBox.getMaxY()),
					Math.min(minBox.getMaxZ(), maxBox.getMaxZ())
				);

				// An invalid box means the widened meshes do not overlap, and null tells the
				// caller there is nothing to check.
				return adjRegion.isValid() ? adjRegion : null;
			}
		} else if (minAxis.get(0).v1 == yAxis) {
			// Same steps as x axis case, comments for the significant changes
			if (
				(regionMinMax.v2.x - regionMinMax.v1.x < 1e-6)
				||
				(regionMinMax.v2.z - regionMinMax.v1.z < 1e-6)
			) {
				return null;
			}

			// Find base and adjacent grid by using Y axis positions. Base is behind adjacent region, adjacent grid is
			// in front of the adjacent region
			Grid baseGrid = (baseBounds.getCenter().y < adjBounds.getCenter().y) ? base : adj;
			Grid adjGrid = (baseBounds.getCenter().y < adjBounds.getCenter().y) ? adj : base;

			List<Double> baseXPos = getLinesInRange(baseGrid.getXLinePositions(), regionMinMax.v1.x, regionMinMax.v2.x, 1e-6);
			List<Double> adjXPos = getLinesInRange(adjGrid.getXLinePositions(), regionMinMax.v1.x, regionMinMax.v2.x, 1e-6);
			List<Double> baseZPos = getLinesInRange(baseGrid.getZLinePositions(), regionMinMax.v1.z, regionMinMax.v2.z, 1e-6);
			List<Double> adjZPos = getLinesInRange(adjGrid.getZLinePositions(), regionMinMax.v1.z, regionMinMax.v2.z, 1e-6);

			if (getLinesMatch(baseXPos, adjXPos, 1e-6) && getLinesMatch(baseZPos, adjZPos, 1e-6)) {
				// Cells are one-to-one. Return no adjacent region.
				return null;
			} else {
				// The X and/or Z axes are misaligned.
				// Create AABox as adjacent region.
				AABox baseAdj = new AABox(
					baseGrid.getBounds().getMin(),
					new Point3d(baseGrid.getBounds().getMaxX(), baseGrid.getBounds().getMaxY() + adjGrid.getYDivisions()[0].get(SI.METER), baseGrid.getBounds().getMaxZ())
				);
				AABox adjAdj = new AABox(
					new Point3d(adjGrid.getBounds().getMinX(), adjGrid.getBounds().getMinY() - baseGrid.getYDivisions()[baseGrid.getYDivisions().length - 1].get(SI.METER), adjGrid.getBounds().getMinZ()),
					adjGrid.getBounds().getMax()
				);

				AABox minBox = (baseAdj.getMinY() < adjAdj.getMinY()) ? baseAdj : adjAdj;
				AABox maxBox = (baseAdj.getMinY() < adjAdj.getMinY()) ? adjAdj : baseAdj;
				adjRegion = new AABox(
					Math.max(minBox.getMinX(), maxBox.getMinX()),
					Math.max(minBox.getMinY(), maxBox.getMinY()),
					Math.max(minBox.getMinZ(), maxBox.getMinZ()),

					Math.min(minBox.getMaxX(), maxBox.getMaxX()),
					Math.min(minBox.getMaxY(), maxBox.getMaxY()),
					Math.min(minBox.getMaxZ(), maxBox.getMaxZ())
				);

				return adjRegion.isValid() ? adjRegion : null;
			}
		} else if (minAxis.get(0).v1 == zAxis) {
			// Same steps as x axis case, comments for the significant changes
			if (
				(regionMinMax.v2.x - regionMinMax.v1.x < 1e-6)
				||
				(regionMinMax.v2.y - regionMinMax.v1.y < 1e-6)
			) {
				return null;
			}

			// Find base and adjacent grid by using Z axis positions. Base is below adjacent region, adjacent grid is
			// above the adjacent region
			Grid baseGrid = (baseBounds.getCenter().z < adjBounds.getCenter().z) ? base : adj;
			Grid adjGrid = (baseBounds.getCenter().z < adjBounds.getCenter().z) ? adj : base;

			List<Double> baseXPos = getLinesInRange(baseGrid.getXLinePositions(), regionMinMax.v1.x, regionMinMax.v2.x, 1e-6);
			List<Double> adjXPos = getLinesInRange(adjGrid.getXLinePositions(), regionMinMax.v1.x, regionMinMax.v2.x, 1e-6);
			List<Double> baseYPos = getLinesInRange(baseGrid.getYLinePositions(), regionMinMax.v1.y, regionMinMax.v2.y, 1e-6);
			List<Double> adjYPos = getLinesInRange(adjGrid.getYLinePositions(), regionMinMax.v1.y, regionMinMax.v2.y, 1e-6);

			if (getLinesMatch(baseXPos, adjXPos, 1e-6) && getLinesMatch(baseYPos, adjYPos, 1e-6)) {
				// Cells are one-to-one. Return no adjacent region.
				return null;
			} else {
				// The X and/or Y axes are misaligned.
				// Create AABox as adjacent region.
				AABox baseAdj = new AABox(
					baseGrid.getBounds().getMin(),
					new Point3d(baseGrid.getBounds().getMaxX(), baseGrid.getBounds().getMaxY(), baseGrid.getBounds().getMaxZ() + adjGrid.getZDivisions()[0].get(SI.METER))
				);
				AABox adjAdj = new AABox(
					new Point3d(adjGrid.getBounds().getMinX(), adjGrid.getBounds().getMinY(), adjGrid.getBounds().getMinZ() - baseGrid.getZDivisions()[baseGrid.getZDivisions().length - 1].get(SI.METER)),
					adjGrid.getBounds().getMax()
				);

				AABox minBox = (baseAdj.getMinZ() < adjAdj.getMinZ()) ? baseAdj : adjAdj;
				AABox maxBox = (baseAdj.getMinZ() < adjAdj.getMinZ()) ? adjAdj : baseAdj;
				adjRegion = new AABox(
					Math.max(minBox.getMinX(), maxBox.getMinX()),
					Math.max(minBox.getMinY(), maxBox.getMinY()),
					Math.max(minBox.getMinZ(), maxBox.getMinZ()),

					Math.min(minBox.getMaxX(), maxBox.getMaxX()),
					Math.min(minBox.getMaxY(), maxBox.getMaxY()),
					Math.min(minBox.getMaxZ(), maxBox.getMaxZ())
				);

				return adjRegion.isValid() ? adjRegion : null;
			}
		} else {
			// Sanity check: the sorted list only holds the three axis indices.
			throw new IllegalArgumentException("Error calculating mesh adjacency.");
		}
	}

	private static List<Double> getLinesInRange(UnitDouble[] lines, double lower, double upper, double eps) {
		List<Double> inRange = new ArrayList<>();

		for (UnitDouble line : lines) {
			double n = line.get(SI.METER);

			// The bounds are widened by eps so that lines lying on the overlap edges are kept
			// despite rounding.
			if (((lower - eps) <= n) && (n <= (upper + eps))) {
				inRange.add(n);
			}
		}

		return inRange;
	}

	private static boolean getLinesMatch(List<Double> lines1, List<Double> lines2, double eps) {
		// Differing counts mean the cells cannot pair up one to one. Lists are compared by index,
		// so both must come in the same order from the grid.
		if (lines1.size() != lines2.size()) {
			return false;
		}

		for (int i = 0, n = lines1.size(); i < n; i++) {
			if (eps < Math.abs(lines1.get(i) - lines2.get(i))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Computes the overlap of the two meshes' bounds as a min/max point pair.
	 */
	private static Pair<Point3d, Point3d> getOverlap(Grid base, Grid adj) {
		// The min is the larger of the two minimums and the max the smaller of the two maximums.
		// For touching meshes one span is zero, and for apart meshes it can be negative.
		Point3d min = new Point3d(
			Math.max(base.getMinPoint().x(SI.METER), adj.getMinPoint().x(SI.METER)),
			Math.max(base.getMinPoint().y(SI.METER), adj.getMinPoint().y(SI.METER)),
			Math.max(base.getMinPoint().z(SI.METER), adj.getMinPoint().z(SI.METER))
		);

		Point3d max = new Point3d(
			Math.min(base.getMaxPoint().x(SI.METER), adj.getMaxPoint().x(SI.METER)),
			Math.min(base.getMaxPoint().y(SI.METER), adj.getMaxPoint().y(SI.METER)),
			Math.min(base.getMaxPoint().z(SI.METER), adj.getMaxPoint().z(SI.METER))
		);

		return new Pair<>(min, max);
	}

}
