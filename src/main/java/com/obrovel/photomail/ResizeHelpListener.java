/*
 * Opens a HelpDialog with the resize help text and a one-space title. It is shown through the
 * fragment's manager under the tag "diagFragHelp".
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

class ResizeHelpListener implements OnClickListener {
	
	final ImageViewFragment owner;
	
	ResizeHelpListener(ImageViewFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		  Bundle args = new Bundle();
	 	  args.putString("title", " ");
	 	  args.putString("helpText", owner.getString(R.string.hlp_resize));
	 	  HelpDialog helpDialog = new HelpDialog();
	 	  helpDialog.setArguments(args);
	 	  helpDialog.show(owner.getFragmentManager(), "diagFragHelp");
	}
}
