// Stand-in for Google Play services' wearable DataEvent: a change to a shared data item.
package com.google.android.gms.wearable;

import com.google.android.gms.common.data.Freezable;

/**
 * Lacks getType, which Play services' DataEvent declares.
 */
public interface DataEvent extends Freezable<DataEvent> {
	/** The changed item. */
	DataItem getDataItem();
}
