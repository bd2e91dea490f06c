package com.obrovel.photomail;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener
{ final ActionDialog dialog;
  
  DismissClickListener2(ActionDialog parent) 
  { dialog = parent;	} 		
		
  @Override
  public void onClick(View view) 
  { dialog.dismiss(); }	
}
