// Stand-in for the outside library's point with a unit; conversion is JScience's.
package thunderheadeng.units;

import javax.measure.unit.Unit;
import javax.vecmath.Point3d;

public class UnitPoint3d {
	private final Point3d d_point;
	private final Unit<?> d_unit;

	public UnitPoint3d(Point3d point, Unit<?> unit) {
		d_point = point;
		d_unit = unit;
	}

	public double x(Unit<?> unit) {
		return new UnitDouble(d_point.x, d_unit).get(unit);
	}

	public double y(Unit<?> unit) {
		return new UnitDouble(d_point.y, d_unit).get(unit);
	}

	public double z(Unit<?> unit) {
		return new UnitDouble(d_point.z, d_unit).get(unit);
	}
}
