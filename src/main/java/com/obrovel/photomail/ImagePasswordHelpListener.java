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
		  Bundle arg2 = new Bundle();
	 	  arg2.putString("title", " ");
	 	  arg2.putString("helpText", owner.getString(R.string.hlp_encrypt));
	 	  HelpDialog d2 = new HelpDialog();
	 	  d2.setArguments(arg2);
	 	  d2.show(owner.getFragmentManager(), "diagFragHelp");
	}
}
