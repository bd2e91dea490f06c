// Stand-in for Google Play services' map snapshot callback under its short name g.
package com.google.android.gms.maps;

import android.graphics.Bitmap;

public interface g {
	void a(Bitmap snapshot);
}
