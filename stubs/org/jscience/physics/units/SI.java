// Stand-in for the old JScience units package, which no registry serves: its METER is JScience 4's.
package org.jscience.physics.units;

import javax.measure.quantity.Length;
import javax.measure.unit.Unit;

public class SI {
	public static final Unit<Length> METER = javax.measure.unit.SI.METER;
}
