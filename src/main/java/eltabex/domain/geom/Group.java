/*
 * Holds obstructions as untyped objects and returns, in order, a new list of those of a given type
 * that pass a filter.
 */
package eltabex.domain.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Group extends ArrayList<Object> {
	public <T> List<T> flatten(Class<T> type, Predicate<? super T> filter) {
		return stream().filter(type::isInstance).map(type::cast).filter(filter).collect(Collectors.toList());
	}
}
