// Stand-in for Google Play services' Freezable: an item that can give a copy that outlives its buffer.
package com.google.android.gms.common.data;

public interface Freezable<T> {
	T freeze();
}
