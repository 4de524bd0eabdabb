// Stand-in for the outside geometry library: where one box lies against another.
package thunderheadeng.geometry.search;

public enum Containment {
	OUTSIDE(false), INTERSECTS(true), INSIDE(true);

	public final boolean positive;

	Containment(boolean positive) {
		this.positive = positive;
	}
}
