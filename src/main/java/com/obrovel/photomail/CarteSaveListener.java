/*
 * Save-click handler holding a CarteView: saveMapSnapshot runs first, and saveDialog is dismissed
 * only after it returns.
 */
package com.obrovel.photomail;

import android.view.View;

class CarteSaveListener implements View.OnClickListener {
	final CarteView carte;

	CarteSaveListener(CarteView carteView) {
		carte = carteView;
	}

	/**
	 * Save button of the save dialog. It takes the map's picture to save under the typed name and
	 * then closes the dialog.
	 */
	public void onClick(View view) {
		carte.saveMapSnapshot();
		carte.saveDialog.dismiss();
	}
}
