/*
 * A dialog where the user types text for the image editor and picks its colour, size, opacity and
 * effects. onCreateView inflates the layout and adds a ColorWheelView whose touches write the
 * static textColor. It binds two seek bars through StyleSeekBinder to the strokeWidth and alpha
 * fields, and hooks up the save and cancel buttons. The fields are package-visible because
 * ApplyTextClickListener and StyleSeekListener read and write them directly. On save, that
 * listener copies them into ImageEditFragment's shared text paint.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

//Paint settings for text in image editor
public class PaintTextDialog extends DialogFragment implements TextView.OnEditorActionListener {


    /**
     * Static, so the colour wheel writes them without a dialog reference and the values persist
     * across dialog instances. Both start as red.
     */
    static int lastPickedColor = Color.RED;
    static int textColor = Color.RED;
    EditText textInput;
    CheckBox shadowCheck;
    CheckBox glowCheck;
    CheckBox stencilCheck;
    CheckBox blurCheck;
    /**
     * Shared by both seek bars. Each binder and listener repoints it at its own label before
     * writing, so it only holds whichever label was set last.
     */
    TextView progressLabel;
    ColorSelectListener colorListener;

    MaskFilter blurFilter;
    View rootView;
    TextUtils.TruncateAt ellipsize;
    private RelativeLayout colorContainer;
    private int initialColor;
    private Button saveButton;
    private Button cancelButton;
    int alpha = 255;
    /**
     * Text size is strokeWidth times this, so the default 20 gives 80 and the slider's maximum of
     * 50 gives 200.
     */
    int sizeMultiplier = 4;
    private StyleSeekBinder strokeBinder;
    private StyleSeekBinder alphaBinder;
    private int maxStroke = 50;
    int strokeWidth = 20;

    /**
     * This is called on the super class to perform initialisation
     * tasks prior to creating the view
     **/
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    /**
     * This is called when the dialog's view is to be setup
     **/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Bundle bundle = getArguments();

        //Set view and bind widgets
        rootView = inflater.inflate(R.layout.diagfrag_paint_text, container);

        textInput = (EditText) rootView.findViewById(R.id.writtentxt);
        textInput.setCursorVisible(true);
        textInput.setEllipsize(ellipsize);
        textInput.setHorizontallyScrolling(false);
        textInput.requestFocus();
        textInput.setFocusable(true);
        textInput.setFocusableInTouchMode(true);
        ColorSelectForwarder colorForwarder = new ColorSelectForwarder(this);
        colorContainer = (RelativeLayout) rootView.findViewById(R.id.laycolor);
        // The wheel is added in code into the R.id.laycolor container, with its centre starting at
        // initialColor.
        colorContainer.addView(new ColorWheelView(this.getActivity(), colorForwarder, initialColor));

        SeekBar strokeSeek = (SeekBar) rootView.findViewById(R.id.seekStroke);
        strokeSeek.setMax(maxStroke);
        strokeSeek.setProgress(strokeWidth);
        // StyleSeekBinder reads rootView to find its label, so it must be built after the layout
        // is inflated. The progress is set before the binder attaches its listener, so the labels
        // start blank rather than showing 20 and 255.
        strokeBinder = new StyleSeekBinder(this, strokeSeek, "stroke");
        SeekBar alphaSeek = (SeekBar) rootView.findViewById(R.id.seekAlpha);
        alphaSeek.setMax(255);
        alphaSeek.setProgress(255);
        alphaBinder = new StyleSeekBinder(this, alphaSeek, "alpha");

        shadowCheck = (CheckBox) rootView.findViewById(R.id.shadowcheck);
        glowCheck = (CheckBox) rootView.findViewById(R.id.glowcheck);
        stencilCheck = (CheckBox) rootView.findViewById(R.id.stencilcheck);
        blurCheck = (CheckBox) rootView.findViewById(R.id.blurcheck);

        saveButton = (Button) rootView.findViewById(R.id.btnsave);
        // Save validates the text and applies everything to the shared paint. Cancel only
        // dismisses, so slider changes are dropped, though textColor keeps what the wheel last
        // wrote.
        saveButton.setOnClickListener(new ApplyTextClickListener(this));
        cancelButton = (Button) rootView.findViewById(R.id.btncancel);
        cancelButton.setOnClickListener(new CancelTextClickListener(this));

        return rootView;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Done is consumed but does nothing else, so the text is applied only through the save
        // button.
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            return true;
        }

        return false;
    }


}
