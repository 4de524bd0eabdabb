/*
 * Tests the check with mesh A, a fine 8-cell mesh at (0,0,0)-(2,2,2), beside a second mesh b, and
 * also tests the warning prompt's text and buttons. The expectations fix which obstructions are
 * reported: those that are enabled, have an exposed backing and cross into a shared face between
 * meshes whose cell sizes differ.
 */
package eltabex.gui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import javax.vecmath.Point3d;

import org.junit.Test;

import eltabex.EltaBex;
import eltabex.PyroMod;
import eltabex.domain.Grid;
import eltabex.domain.boundcond.surf.Backing;
import eltabex.domain.boundcond.surf.LayeredSurfDesc;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.geom.IObstruction;
import eltabex.domain.geom.Obstruction;

import thunderheadeng.geometry.AABox;
import thunderheadeng.gui.MultiLineLabel;

public class ExposedOverlapValidationTest {
	/** Runs the check on mesh A, (0,0,0)-(2,2,2) with 0.25 m cells, beside mesh b. */
	private static Collection<IObstruction> check(Grid b, Obstruction... obstructions) {
		PyroMod mod = new PyroMod();
		mod.getGridManager().add(new Grid(new Point3d(0, 0, 0), new Point3d(2, 2, 2), 8, 8, 8));
		mod.getGridManager().add(b);
		mod.getObstructions().addAll(Arrays.asList(obstructions));
		return ExposedOverlapValidation.getExposedOverlapObst(new EltaBex(), mod);
	}

	private static Obstruction exposed(double... c) {
		LayeredSurfDesc desc = new LayeredSurfDesc();
		desc.d_surfComp.d_backing = new Backing.Exposed();
		return new Obstruction(new AABox(c[0], c[1], c[2], c[3], c[4], c[5]), new Surface(desc));
	}

	/**
	 * A 2 m cube with 4 cells per axis, so its 0.5 m cells match only every other line of mesh A's
	 * 0.25 m grid.
	 */
	private static Grid coarse(double x, double y, double z) {
		return new Grid(new Point3d(x, y, z), new Point3d(x + 2, y + 2, z + 2), 4, 4, 4);
	}

	@Test
	public void findsEnabledExposedObstructionsInMisalignedBoundaryCells() {
		Obstruction hit = exposed(1.5, 0.5, 0.5, 2.25, 1, 1);
		// Same box with a plain default backing, so it must not be reported.
		Obstruction plain = new Obstruction(hit.getBounds(), new Surface(new LayeredSurfDesc()));
		Obstruction disabled = exposed(1.5, 0.5, 0.5, 2.25, 1, 1);
		disabled.d_enabled = false;
		// The last box, (0,0,0)-(1,1,1), lies wholly in mesh A; only hit is expected in the
		// result.
		Collection<IObstruction> found = check(coarse(2, 0, 0), hit, plain, disabled, exposed(0, 0, 0, 1, 1, 1));
		assertEquals(Collections.singleton(hit), new HashSet<>(found));
	}

	@Test
	public void findsMeshesTouchingAlongYAndZ() {
		// Mesh b is placed beside A in y, then in z, and each box crosses the shared face at 2 on
		// that axis.
		assertEquals(1, check(coarse(0, 2, 0), exposed(0.5, 1.5, 0.5, 1, 2.25, 1)).size());
		assertEquals(1, check(coarse(0, 0, 2), exposed(0.5, 0.5, 1.5, 1, 1, 2.25)).size());
	}

	@Test
	public void alignedOrDisabledMeshesAndTouchingOnlyObstructionsGiveNothing() {
		Obstruction hit = exposed(1.5, 0.5, 0.5, 2.25, 1, 1);
		// With 8 cells mesh b also has 0.25 m cells, so its lines align with mesh A's and nothing
		// is reported.
		assertTrue(check(new Grid(new Point3d(2, 0, 0), new Point3d(4, 2, 2), 8, 8, 8), hit).isEmpty());
		Grid b = coarse(2, 0, 0);
		b.d_enabled = false;
		assertTrue(check(b, hit).isEmpty());
		// This box ends at x = 1.75, short of the shared face at x = 2, so it never reaches mesh
		// b.
		assertTrue(check(coarse(2, 0, 0), exposed(1, 0.5, 0.5, 1.75, 1, 1)).isEmpty());
	}

	@Test
	public void promptReportsTheCountAndOffersOkOrIgnore() {
		ExposedOverlapValidation.Prompt prompt = new ExposedOverlapValidation.Prompt(null, 3);
		assertEquals("Warning", prompt.getTitle());
		assertTrue(prompt.isResizable());
		String message = ((MultiLineLabel) prompt.getDialogPane().getComponent(0)).getText();
		// The message must contain the count and a line break within the sentence.
		assertTrue(message.contains("This model contains 3 obstructions that violate\nthis requirement."));
		// Flag 8 is the second button: it must read Ignore, and clicking it must make 8 the
		// result.
		assertEquals("Ignore", prompt.getButton(8).getText());
		prompt.getButton(8).doClick();
		assertEquals(8, prompt.getResult());
	}
}
