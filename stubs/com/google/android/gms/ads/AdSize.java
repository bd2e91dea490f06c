// Stand-in for Google Play services' AdSize: the four banner sizes the screens pick from (1 to 4).
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * These sizes carry no width or height, unlike the real ones.
	 */
	public static final AdSize BANNER = new AdSize();
	public static final AdSize FULL_BANNER = new AdSize();
	public static final AdSize LEADERBOARD = new AdSize();
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
