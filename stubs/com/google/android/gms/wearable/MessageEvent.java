// Stand-in for Google Play services' wearable MessageEvent: a message from a watch.
package com.google.android.gms.wearable;

public interface MessageEvent {
	/** The message path. */
	String getPath();

	/** The message payload. */
	byte[] getData();
}
