/*
 * Builds a HelpDialog from two string resources passed as "title" and "helpText" arguments, then
 * shows it through the note dialog's fragment manager under the tag "diagFragInfo".
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

/**
 * Shows the calendar help over the calendar note dialog.
 */
class HelpClickListener implements View.OnClickListener {

	final NoteEditDialog dialog;

	HelpClickListener(NoteEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Bundle bdl = new Bundle();
		bdl.putString("title", dialog.getString(R.string.calend));
		bdl.putString("helpText", dialog.getString(R.string.hlp_calendrier));
		HelpDialog helpFrag = new HelpDialog();
		helpFrag.setArguments(bdl);
		helpFrag.show(dialog.getFragmentManager(), "diagFragInfo");
	}
}
