/*
 * Opens a dimension dialog with 2 under key param and leaves the paint dialog open; the text size
 * button opens the same class with 1 and closes its owner.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class PaintStrokeListener implements View.OnClickListener {

	final PaintSettingsDialog owner;

	PaintStrokeListener(PaintSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Bundle arguments = new Bundle();
		arguments.putInt("param", 2);
		DimensionDialog diagDim = new DimensionDialog();
		diagDim.setArguments(arguments);

		diagDim.show(owner.getFragmentManager(), "diagFragDim");
	}
}
