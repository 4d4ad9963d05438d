/*
 * Searches a component tree depth first, adding each match before searching its children, so lists
 * follow the on-screen nesting order.
 */
package de.soldanex.swe.utils;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the Swing parts inside a component, as a user sees them.
 */
public final class SwingSearch {

	private SwingSearch() {
	}

	public static <T> List<T> findAll(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : container.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(findAll((Container) c, type));
		}
		return found;
	}

	public static <T> T find(Container container, Class<T> type) {
		// Returns the first match in that order; with no match, get(0) throws
		// IndexOutOfBoundsException.
		return findAll(container, type).get(0);
	}
}
