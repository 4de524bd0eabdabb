/*
 * Holds one obstruction group and one mesh list per model. The getters return those same objects,
 * so callers fill the model by adding to them in place.
 */
package eltabex;

import eltabex.domain.GridManager;
import eltabex.domain.geom.Group;

/** The model: its obstructions and its meshes. */
public class PyroMod {
	private final Group d_obstructions = new Group();
	private final GridManager d_gridManager = new GridManager();

	public Group getObstructions() {
		return d_obstructions;
	}

	public GridManager getGridManager() {
		return d_gridManager;
	}
}
