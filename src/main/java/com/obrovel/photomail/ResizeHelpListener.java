package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Shows resize help. The title is a single space, and the tag is shared with the encryption help.
 */
class ResizeHelpListener implements OnClickListener {
	
	final ImageViewFragment owner;
	
	ResizeHelpListener(ImageViewFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		  Bundle arg2 = new Bundle();
	 	  arg2.putString("title", " ");
	 	  arg2.putString("helpText", owner.getString(R.string.hlp_resize));
	 	  HelpDialog d2 = new HelpDialog();
	 	  d2.setArguments(arg2);
	 	  d2.show(owner.getFragmentManager(), "diagFragHelp");
	}
}
