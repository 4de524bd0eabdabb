/*
 * Keeps the model's meshes as a list and returns, as a new list in insertion order, those that
 * pass a filter.
 */
package eltabex.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class GridManager extends ArrayList<Grid> {
	public List<Grid> flatten(Predicate<? super Grid> filter) {
		return stream().filter(filter).collect(Collectors.toList());
	}
}
