/*
 * Shows a grid of icon buttons for the image editor and wires each one to a listener that records
 * the chosen icon. onCreateView inflates diagfrag_paint_icon, then, for each of the twenty buttons
 * btn1 to btn20, sets the matching drawable as the button's face and attaches a click listener
 * built with this fragment, so the listener can dismiss the picker after a pick. The pick is not
 * returned to any caller; the PaintIcon listeners write it into ImageEditFragment's static fields.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class IconPickerDialogFragment extends DialogFragment {
	/**
	 * Root of the inflated layout, which is also what onCreateView returns.
	 */
	private View iconView;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Drops the dialog's title bar; theme 0 lets DialogFragment choose its default theme for
		// this style.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle instanceState) {
		
		try{
			// Keeps this fragment instance across activity configuration changes instead of
			// recreating it.
			setRetainInstance(true);
			iconView = inflater.inflate(R.layout.diagfrag_paint_icon, container);
			
			// Each block finds a button by id, sets its top drawable and attaches its listener.
			// The drawable index matches the button index, so button 10 shows R.drawable.btn10 and
			// PaintIcon10Listener stores that same id in ImageEditFragment.imageResId.
			Button btn = (Button)iconView.findViewById(R.id.btn1);
			// Arguments are the left, top, right and bottom drawable resource ids; 0 means none,
			// so the icon sits only above the button's text.
			btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn1, 0, 0);
	        btn.setOnClickListener(new PaintIcon1Listener(this));
			
	        btn = (Button)iconView.findViewById(R.id.btn2);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn2, 0, 0);
	      	btn.setOnClickListener(new PaintIcon2Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn3);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn3, 0, 0);
	      	btn.setOnClickListener(new PaintIcon3Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn4);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn4, 0, 0);
	      	btn.setOnClickListener(new PaintIcon4Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn5);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn5, 0, 0);
	      	btn.setOnClickListener(new PaintIcon5Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn6);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn6, 0, 0);
	      	btn.setOnClickListener(new Icon6ClickListener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn7);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn7, 0, 0);
	      	btn.setOnClickListener(new Icon7ClickListener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn8);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn8, 0, 0);
	      	btn.setOnClickListener(new Icon8ClickListener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn9);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn9, 0, 0);
	      	btn.setOnClickListener(new Icon9ClickListener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn10);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn10, 0, 0);
	      	// From here to btn20 each listener class carries its button's number and stores the
	      	// matching drawable without a toast, while PaintIcon1 to PaintIcon5 also show one.
	      	btn.setOnClickListener(new PaintIcon10Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn11);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn11, 0, 0);
	      	btn.setOnClickListener(new PaintIcon11Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn12);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn12, 0, 0);
	      	btn.setOnClickListener(new PaintIcon12Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn13);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn13, 0, 0);
	      	btn.setOnClickListener(new PaintIcon13Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn14);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn14, 0, 0);
	      	btn.setOnClickListener(new PaintIcon14Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn15);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn15, 0, 0);
	      	btn.setOnClickListener(new PaintIcon15Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn16);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn16, 0, 0);
	      	btn.setOnClickListener(new PaintIcon16Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn17);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn17, 0, 0);
	      	btn.setOnClickListener(new PaintIcon17Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn18);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn18, 0, 0);
	      	btn.setOnClickListener(new PaintIcon18Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn19);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn19, 0, 0);
	      	btn.setOnClickListener(new PaintIcon19Listener(this));
	      	
	      	btn = (Button)iconView.findViewById(R.id.btn20);
	      	btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn20, 0, 0);
	      	btn.setOnClickListener(new PaintIcon20Listener(this));
	      	
		}
		catch(Exception e){}
		// Returned as the dialog's content view.
		return iconView;
	}
}
