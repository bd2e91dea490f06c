/*
 * Handles the exit dialog's confirm button by finishing the main activity and dismissing the exit
 * dialog.
 */
package com.obrovel.photomail;

import android.view.View;

class ExitListener implements View.OnClickListener
{   final MainActivity activity;
	
    ExitListener(MainActivity parent) 
	{activity = parent; }    

    @Override    	
    public void onClick(View v) 
    { activity.finish();
      activity.exitDialog.dismiss();      	  				
    }
}
