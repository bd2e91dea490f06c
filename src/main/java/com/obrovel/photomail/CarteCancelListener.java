/*
 * Click handler that dismisses the save-as dialog owned by the given CarteView.
 */
package com.obrovel.photomail;

import android.view.View;

class CarteCancelListener implements View.OnClickListener {
	private final CarteView carteView;

	CarteCancelListener(CarteView act) {
		carteView = act;
	}

	@Override
	public void onClick(View v) {
		carteView.saveDialog.dismiss();
	}
}
