/*
 * When the note viewer's password dialog help button is clicked, opens a HelpDialog with a blank
 * title and the encryption help text.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class PasswordHelpListener implements View.OnClickListener {
	final NoteViewFragment owner;

	PasswordHelpListener(NoteViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Bundle helpBundle = new Bundle();
		helpBundle.putString("title", " ");
		helpBundle.putString("helpText", owner.getString(R.string.hlp_encrypt));
		HelpDialog dia = new HelpDialog();
		dia.setArguments(helpBundle);
		dia.show(owner.getFragmentManager(), "diagFragInfo");
	}

}
