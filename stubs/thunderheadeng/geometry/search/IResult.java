// Stand-in for the outside geometry library: receives what a search finds.
package thunderheadeng.geometry.search;

public interface IResult<T> {
	void mark(T item, Containment c);
}
