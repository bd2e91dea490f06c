/*
 * Cancelling the name prompt leaves the unnamed list. On two-pane layouts it puts an
 * ActionBarTitleFragment into the note container; otherwise it puts in a FolderFragment for the
 * current folder path. It then closes the prompt, and no file is created on this path.
 */
package com.obrovel.photomail;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

class SaveAsCancelListener implements View.OnClickListener {

	final PodcastFragment frag;
	
	SaveAsCancelListener(PodcastFragment fragment) {
				
		this.frag=fragment;
	}
	
	@Override
	public void onClick(View v) {		
			// The has_two_panes resource decides which fragment takes the note container.
			if(frag.getResources().getBoolean(R.bool.has_two_panes)){
				Bundle b=new Bundle();	
				ActionBarTitleFragment menuFrag=ActionBarTitleFragment.newInstance(b);					
				FragmentManager fmanager=frag.getFragmentManager();
				FragmentTransaction ft=fmanager.beginTransaction();
				ft.replace(R.id.note, menuFrag);		
				ft.commit();	
			}else{
				
			
				Bundle bundle = new Bundle();
				bundle.putString("folderPath", FolderFragment.folderPath);
				FolderFragment fragList = FolderFragment.newInstance(bundle);
				fragList.setArguments(bundle);
				
				FragmentManager fmanager = frag.getFragmentManager();
				FragmentTransaction ft = fmanager.beginTransaction();
				ft.replace(R.id.note, fragList);			
				ft.commit();
			}
			

		frag.saveAsDialog.dismiss();
	}
	
}
