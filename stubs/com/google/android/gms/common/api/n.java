// Stand-in for Google Play services' API client failure listener under the short name n.
package com.google.android.gms.common.api;

public interface n {
	void a(com.google.android.gms.common.ConnectionResult result);
}
