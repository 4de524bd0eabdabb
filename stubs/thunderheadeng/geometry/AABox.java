// Stand-in for the outside geometry library's axis-aligned box.
package thunderheadeng.geometry;

import javax.vecmath.Point3d;

import thunderheadeng.geometry.objs.IPrimitive;
import thunderheadeng.geometry.search.Containment;
import thunderheadeng.geometry.search.IResult;
import thunderheadeng.geometry.search.ITest;

public class AABox implements ITest, IPrimitive {
	private final Point3d d_min, d_max;

	public AABox(Point3d min, Point3d max) {
		d_min = new Point3d(min);
		d_max = new Point3d(max);
	}

	public AABox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this(new Point3d(minX, minY, minZ), new Point3d(maxX, maxY, maxZ));
	}

	public Point3d getMin() { return new Point3d(d_min); }
	public Point3d getMax() { return new Point3d(d_max); }
	public double getMinX() { return d_min.x; }
	public double getMinY() { return d_min.y; }
	public double getMinZ() { return d_min.z; }
	public double getMaxX() { return d_max.x; }
	public double getMaxY() { return d_max.y; }
	public double getMaxZ() { return d_max.z; }

	public Point3d getCenter() {
		Point3d c = new Point3d();
		c.interpolate(d_min, d_max, 0.5);
		return c;
	}

	public boolean isValid() {
		return d_min.x <= d_max.x && d_min.y <= d_max.y && d_min.z <= d_max.z;
	}

	@Override
	public Containment test(AABox other, double eps) {
		double[] min = new double[3], max = new double[3], oMin = new double[3], oMax = new double[3];
		d_min.get(min);
		d_max.get(max);
		other.d_min.get(oMin);
		other.d_max.get(oMax);
		boolean inside = true;
		for (int i = 0; i < 3; i++) {
			if (oMin[i] >= max[i] + eps || oMax[i] <= min[i] - eps) {
				return Containment.OUTSIDE;
			}
			inside &= min[i] - eps <= oMin[i] && oMax[i] <= max[i] + eps;
		}
		return inside ? Containment.INSIDE : Containment.INTERSECTS;
	}

	public boolean intersects(AABox other, double eps) {
		return test(other, eps) != Containment.OUTSIDE;
	}

	@Override
	public void find(ITest test, IResult<IPrimitive> result) {
		result.mark(this, test.test(this, 0));
	}
}
