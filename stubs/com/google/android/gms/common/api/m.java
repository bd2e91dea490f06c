// Stand-in for Google Play services' API client connection callbacks under the short name m.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface m {
	/** The connection was suspended for the given cause. */
	void a(int cause);

	/** The client connected. */
	void a(Bundle connectionHint);
}
