// Stand-in for the outside library's value with a unit; conversion is JScience's.
package thunderheadeng.units;

import javax.measure.unit.Unit;

public class UnitDouble {
	private final double d_value;
	private final Unit<?> d_unit;

	public UnitDouble(double value, Unit<?> unit) {
		d_value = value;
		d_unit = unit;
	}

	public double get(Unit<?> unit) {
		return d_unit.getConverterTo(unit).convert(d_value);
	}
}
