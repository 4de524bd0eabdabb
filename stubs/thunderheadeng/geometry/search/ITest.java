// Stand-in for the outside geometry library: a region that a search tests boxes against.
package thunderheadeng.geometry.search;

import thunderheadeng.geometry.AABox;

public interface ITest {
	Containment test(AABox box, double eps);
}
