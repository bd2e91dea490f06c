// Stand-in for Google Play services' FreezableUtils: copies the items of a buffer.
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class FreezableUtils {
	private FreezableUtils() {
	}

	public static <T, E extends Freezable<T>> ArrayList<T> freezeIterable(Iterable<E> items) {
		ArrayList<T> frozen = new ArrayList<T>();
		for (E item : items)
			frozen.add(item.freeze());
		return frozen;
	}
}
