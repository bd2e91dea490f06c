// Stand-in for Google Play services' AdSize: the four banner sizes the screens pick from (1 to 4).
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize a = new AdSize();
	public static final AdSize b = new AdSize();
	public static final AdSize d = new AdSize();
	public static final AdSize g = new AdSize();

	private AdSize() {
	}
}
