// Stand-in for Google Play services' AdView: shows nothing, as no ad server is reachable.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		// Stored only; measuring ignores it, unlike the real view.
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** No ad is ever loaded, so the view stays empty. */
	public void loadAd(AdRequest request) {
	}

	/** An ad that never loads takes no room in the layout. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
