package com.obrovel.photomail;

import android.view.View;

class CarteDismissListener implements View.OnClickListener {
	final CarteView carte;

	CarteDismissListener(CarteView carteView) {
		carte = carteView;
	}

	/**
	 * Any click on this view applies the current selection and then closes the popup.
	 */
	public void onClick(View view) {
		carte.initMap();
		carte.saveDialog.dismiss();
	}
}
