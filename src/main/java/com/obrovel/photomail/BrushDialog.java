/*
 * Builds the brush settings dialog from the diagfrag_brush layout. It holds a tool spinner, a
 * BrushColorWheelView whose picks pass through a ColorPickForwarder to brushPreview, and alpha and
 * stroke seek bars seeded from AppSettings and wired to SeekBarBinder instances. It also holds
 * fill, emboss and blur check boxes with ready-made mask filters, and Save and Cancel buttons. The
 * static defaultColor and alphaValue are set here from the wheel and the settings, so they hold
 * the values of the most recently created dialog.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

/**
 * Dialog for picking the brush tool, colour, alpha, stroke width and fill, emboss and blur
 * options. Its values start from AppSettings.
 */
public class BrushDialog extends DialogFragment implements OnEditorActionListener {
    
	/**
	 * Starting colour handed to the colour wheel in onCreateView.
	 */
	private int brushColor = Color.RED;
	
	private RelativeLayout colorLayout;
	private SeekBarBinder alphaListener;
	private SeekBarBinder strokeListener;
	
	/**
	 * strokeWidth starts equal to AppSettings.paintStroke, the stroke bar's first position.
	 */
	View rootView; int strokeWidth; int defaultStroke;
	TextView titleView; ColorPickListener brushPreview;
	Spinner toolSpinner; 
    static int defaultColor = Color.RED;  
    static int alphaValue = 255;
    int toolMode;
    /**
     * Only looked up in onCreateView; this class sets no initial checked state, so they start as
     * the layout declares.
     */
    CheckBox fillCheck, embossCheck, blurCheck;
    MaskFilter embossFilter, blurFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        // STYLE_NO_TITLE drops the platform dialog title bar. Theme 0 keeps the default dialog
        // theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       
       // The two-argument inflate attaches the layout to container when container is non-null, and
       // then returns container itself rather than the layout root.
       rootView = inflater.inflate(R.layout.diagfrag_brush, container);
       // The fragment instance is kept across configuration changes, so fields such as brushColor
       // survive a rotation.
       setRetainInstance(true);
     
       // A new forwarder is made on each view creation; it reads brushPreview at every pick, so a
       // preview assigned later still gets colours.
       ColorPickForwarder forwarder = new ColorPickForwarder(this);
		
	    	toolSpinner = (Spinner) rootView.findViewById(R.id.spinner);
	    	// Tool names come from the tools array resource; spinner_button styles the closed
	    	// spinner and the platform item layout styles the dropdown rows.
	    	ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.tools, R.layout.spinner_button);
	    	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    	toolSpinner.setAdapter(adapter);
	    	colorLayout = (RelativeLayout) rootView.findViewById(R.id.laycolor);
	    	// The wheel starts from brushColor, which survives rotation with the retained
	    	// fragment.
	    	colorLayout.addView(new BrushColorWheelView(getActivity(), forwarder, brushColor));
	    	// OK without a touch on the wheel keeps the colour its centre shows.
	    	defaultColor = BrushColorWheelView.selectedPaint.getColor();
	    	
	    	fillCheck = (CheckBox) rootView.findViewById(R.id.fillcheck);
	    
	    	SeekBar seekAlpha = (SeekBar) rootView.findViewById(R.id.seekAlpha);
	    	// The alpha range is 0..255, the same as a colour alpha channel.
	    	seekAlpha.setMax(255);
	    	seekAlpha.setProgress(AppSettings.alpha);
	    	// Each binder gets this dialog, its bar and a key naming which value it serves.
	    	alphaListener = new SeekBarBinder(this, seekAlpha, "alpha");
	    	// alphaValue is static, so every BrushDialog instance shares this value.
	    	alphaValue = AppSettings.alpha;
	    	
	    	SeekBar seekStroke = (SeekBar) rootView.findViewById(R.id.seekStroke);
	    	// The stroke range is 0..50, so a width of 0 can be chosen.
	    	seekStroke.setMax(50);
	    	seekStroke.setProgress(AppSettings.paintStroke);
	    	strokeWidth = AppSettings.paintStroke;
	    	strokeListener = new SeekBarBinder(this, seekStroke, "stroke");
	    	
	    	// Emboss light comes from direction (1,1,1), with ambient 0.4, specular 6 and blur
	    	// radius 3.5. Both filters are rebuilt each time the view is created.
	    	embossFilter = new EmbossMaskFilter(new float[] { 1f, 1f, 1f }, 0.4f, 6, 3.5f);
			embossCheck = (CheckBox) rootView.findViewById(R.id.embosscheck);
			// Radius 8 with NORMAL style blurs both inside and outside the shape's edge.
			blurFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
			blurCheck = (CheckBox) rootView.findViewById(R.id.blurcheck);
	    	
	    	Button btnSave = (Button) rootView.findViewById(R.id.btnsave);
	    	btnSave.setText(getString(R.string.enter));
			btnSave.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
			// Save and Cancel each get a listener that holds this dialog.
			btnSave.setOnClickListener(new PaintApplyListener(this));
				
			Button btnCancel = (Button) rootView.findViewById(R.id.btncancel);
			btnCancel.setText(getString(R.string.cancel));
			btnCancel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
			btnCancel.setOnClickListener(new BrushCancelListener(this));
       
        return rootView;
    }
    
    @Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true for DONE tells the TextView the action is handled, so it skips its
		// default DONE handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			return true;
		}
			// Any other action returns false, so the TextView falls back to its own handling.
			return false;
	}
}
