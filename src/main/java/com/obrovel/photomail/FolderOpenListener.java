/*
 * Replaces the note pane when the folder option in the exit dialog is clicked, then dismisses that
 * dialog.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class FolderOpenListener implements View.OnClickListener
{   final MainActivity activity;
	
    FolderOpenListener(MainActivity parent) 
	{activity = parent; }    

    @Override    	
    public void onClick(View v) 
    { if (activity.getResources().getBoolean(R.bool.has_two_panes)) 
      {
       ActionBarTitleFragment fragEmpty = new ActionBarTitleFragment();
       activity.getFragmentManager().beginTransaction().replace(R.id.note, fragEmpty,"fragEmpty").commit();
      }
      else   
      { Bundle dirBundle = new Bundle();
        dirBundle.putString("folderPath", FolderFragment.rootPath);
      	FolderFragment fragFolder = FolderFragment.newInstance(dirBundle);
      	fragFolder.setArguments(dirBundle);
      	activity.getFragmentManager().beginTransaction().replace(R.id.note, fragFolder, "fragFolder").commit();    	 
      }
      activity.exitDialog.dismiss();      	  				
    }
}
