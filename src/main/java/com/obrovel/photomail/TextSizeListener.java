/*
 * Opens a dimension dialog with 1 under key param and closes the text settings dialog; the paint
 * stroke button uses the same class with 2.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class TextSizeListener implements View.OnClickListener {

	final TextSettingsDialog owner;

	TextSizeListener(TextSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Bundle arguments = new Bundle();
		arguments.putInt("param", 1);
		DimensionDialog diagDim = new DimensionDialog();
		diagDim.setArguments(arguments);

		diagDim.show(owner.getFragmentManager(), "diagFragDim");
		owner.dismiss();
	}

}
