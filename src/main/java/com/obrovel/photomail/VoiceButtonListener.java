/*
 * Shows a VoiceInputDialog tagged "diagFragVoice" with its own Bundle holding an empty noteName,
 * rather than reusing menu.args, then dismisses the menu.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class VoiceButtonListener implements View.OnClickListener {
	final 	MenuDialogFragment menu;
	
	VoiceButtonListener(MenuDialogFragment menu){
		this.menu = menu;
	}
	
	public void onClick(View v) {
		VoiceInputDialog voiceDialog = new VoiceInputDialog();
		Bundle args = new Bundle();
		args.putString("noteName", "");
		voiceDialog.setArguments(args);
		voiceDialog.show(menu.getFragmentManager(), "diagFragVoice");
		menu.dismiss();
	}
}
