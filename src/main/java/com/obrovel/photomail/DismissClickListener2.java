package com.obrovel.photomail;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener
{ final BrushDialog dialog;
  
  DismissClickListener2(BrushDialog parent) 
  { dialog = parent;	} 		
		
  @Override
  public void onClick(View view) 
  { dialog.dismiss(); }	
}
