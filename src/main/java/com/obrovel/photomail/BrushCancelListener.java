/*
 * Closes the BrushDialog it was given when the cancel button is clicked.
 */
package com.obrovel.photomail;

import android.view.View;

class BrushCancelListener implements View.OnClickListener
{ final BrushDialog dialog;
  
  BrushCancelListener(BrushDialog parent) 
  { dialog = parent;	} 		
		
  @Override
  public void onClick(View view) 
  { dialog.dismiss(); }	
}
