// Stand-in for the outside geometry library: a shape that can be searched.
package thunderheadeng.geometry.objs;

import thunderheadeng.geometry.search.IResult;
import thunderheadeng.geometry.search.ITest;

public interface IPrimitive {
	void find(ITest test, IResult<IPrimitive> result);
}
