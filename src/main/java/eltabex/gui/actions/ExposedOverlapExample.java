/*
 * Builds a small model of two touching meshes with different cell sizes and two obstructions with
 * exposed backing. It then runs ExposedOverlapValidation.getExposedOverlapObst on the model and
 * prints how many obstructions were returned. Next it shows the warning prompt and, if OK was
 * chosen, prints each returned obstruction's bounds.
 */
package eltabex.gui.actions;

import java.util.Collection;

import javax.vecmath.Point3d;

import eltabex.EltaBex;
import eltabex.PyroMod;
import eltabex.domain.Grid;
import eltabex.domain.boundcond.surf.Backing;
import eltabex.domain.boundcond.surf.LayeredSurfDesc;
import eltabex.domain.boundcond.surf.Surface;
import eltabex.domain.geom.IObstruction;
import eltabex.domain.geom.Obstruction;

import thunderheadeng.geometry.AABox;

/** The caller's part: runs the check on a small model and shows the warning. */
public class ExposedOverlapExample {
	public static void main(String[] args) {
		PyroMod mod = new PyroMod();
		// Two touching meshes whose cells do not line up: 0.25 m cells beside 0.5 m cells.
		mod.getGridManager().add(new Grid(new Point3d(0, 0, 0), new Point3d(2, 2, 2), 8, 8, 8));
		mod.getGridManager().add(new Grid(new Point3d(2, 0, 0), new Point3d(4, 2, 2), 4, 4, 4));
		LayeredSurfDesc exposed = new LayeredSurfDesc();
		exposed.d_surfComp.d_backing = new Backing.Exposed();
		// This box spans x 1.5 to 2.25, so it crosses the shared face at x = 2 into both meshes;
		// the test expects such a box to be reported.
		mod.getObstructions().add(new Obstruction(new AABox(1.5, 0.5, 0.5, 2.25, 1, 1), new Surface(exposed)));
		// This box lies wholly inside the first mesh, away from the boundary, so by the test's
		// expectations it is not reported.
		mod.getObstructions().add(new Obstruction(new AABox(0, 0, 0, 1, 1, 1), new Surface(exposed)));

		Collection<IObstruction> found = ExposedOverlapValidation.getExposedOverlapObst(new EltaBex(), mod);
		System.out.println("Obstructions found: " + found.size());
		ExposedOverlapValidation.Prompt prompt = new ExposedOverlapValidation.Prompt(null, found.size());
		prompt.pack();
		prompt.setVisible(true);
		// Reading the result here relies on setVisible returning only after the dialog closes; 1
		// is the OK button's flag, and any other result skips the listing.
		if (prompt.getResult() == 1) {
			for (IObstruction obs : found) {
				System.out.println(obs.getBounds().getMin() + " - " + obs.getBounds().getMax());
			}
		}
	}
}
