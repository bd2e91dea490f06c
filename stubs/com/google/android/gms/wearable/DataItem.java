// Stand-in for Google Play services' wearable DataItem: an item shared with a watch.
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
	/** The item's URI; its host is the id of the node that sent it. */
	Uri getUri();
}
