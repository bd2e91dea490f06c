/*
 * Closes the size dialog when cancel is clicked, leaving AppSettings and the stored settings
 * unchanged.
 */
package com.obrovel.photomail;

import android.view.View;

class DimensionCancelListener implements View.OnClickListener {
	final DimensionDialog dialog;

	DimensionCancelListener(DimensionDialog dimensionDialog) {
		dialog = dimensionDialog;
	}

	public void onClick(View vCancel) {
		dialog.dismiss();
	}
}
