/*
 * Shows a HelpDialog carrying the hlp_encrypt text through the image fragment's fragment manager.
 * The arguments are set before show, so they are in place when the dialog is created.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Help for the password dialog. It uses the same single-space title and tag as the resize help.
 */
class ImagePasswordHelpListener implements OnClickListener {
	
	final ImageViewFragment owner;
	
	ImagePasswordHelpListener(ImageViewFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		  Bundle arguments = new Bundle();
	 	  arguments.putString("title", " ");
	 	  arguments.putString("helpText", owner.getString(R.string.hlp_encrypt));
	 	  HelpDialog helpDialog = new HelpDialog();
	 	  helpDialog.setArguments(arguments);
	 	  helpDialog.show(owner.getFragmentManager(), "diagFragHelp");
	}
}
