/*
 * When clicked, opens a HelpDialog tagged "diagfraghelp", with a blank title and the root
 * directory help text, through the owning FolderViewFragment's fragment manager.
 */
package com.obrovel.photomail;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

class RootDirHelpClickListener implements View.OnClickListener {
	final FolderViewFragment owner;

	RootDirHelpClickListener(FolderViewFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		FragmentManager fragMgr = owner.getFragmentManager();
		Bundle args = new Bundle();
		args.putString("title", " ");
		args.putString("helpText", owner.getString(R.string.rootdir_hlp));
		
		HelpDialog info = new HelpDialog();
		info.setArguments(args);
		info.show(fragMgr, "diagfraghelp");
	}

}
