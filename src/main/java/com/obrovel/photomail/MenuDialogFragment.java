/*
 * Builds the app's main menu dialog and hands each button to a small listener class whose only
 * context is this fragment. The listeners reach back into the fields here: most put fresh
 * arguments in args, swap a fragment into R.id.note and dismiss the menu, while the add-folder
 * dialog's cancel and save buttons use folderDialog, folderNameInput and host. host and
 * folderDialog are set only in onCreateView, which also creates the buttons whose listeners read
 * them.
 */
package com.obrovel.photomail;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class MenuDialogFragment extends DialogFragment {
    /**
     * Activity cached at view creation; listeners use it for intents, resources and toasts.
     */
    Activity host;
    /**
     * Shared argument bundle: each listener that uses it replaces it with a new Bundle before
     * filling it, so values from an earlier click never carry over.
     */
    Bundle args;
    /**
     * Add-folder dialog built in onCreateView; its cancel and save listeners dismiss it.
     */
    Dialog folderDialog;
	/**
	 * Folder-name field inside folderDialog, read by SaveFolderListener when saving.
	 */
	EditText folderNameInput;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle instanceState) {
		View menuView;
		// The two literals differ, so this test is always false and the photo menu layout is
		// always inflated.
		if("PHOTOFREE".equals("SCRIBEFREE")){
			menuView = inflater.inflate(R.layout.diagfrag_menu, container);
		}
		else{
			menuView = inflater.inflate(R.layout.diagfrag_menu_photo, container);
		}
		// Retains this fragment across configuration changes; host is reassigned each time the
		// view is rebuilt.
		setRetainInstance(true);
        host = getActivity();
        
		Button btn = null;
		
        // Each button is found by id in the inflated layout and gets a listener built with this
        // fragment; an id absent from the layout makes findViewById return null.
        btn = (Button) menuView.findViewById(R.id.calendar);
        btn.setOnClickListener(new CalendarButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.podcast);
        btn.setOnClickListener(new PodcastButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.web);
        btn.setOnClickListener(new WebButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.settings);
        btn.setOnClickListener(new SettingsButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.audio);
        btn.setOnClickListener(new AudioButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.drawing);
        btn.setOnClickListener(new DrawingButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.folder);
        btn.setOnClickListener(new FolderButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.checklist);
        btn.setOnClickListener(new ChecklistButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.sdcard);
        btn.setOnClickListener(new SdCardButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.help);
        btn.setOnClickListener(new HelpButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.note);
        btn.setOnClickListener(new NoteButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.search);
        btn.setOnClickListener(new SearchButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.carte);
        btn.setOnClickListener(new MapButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.voice);
        btn.setOnClickListener(new VoiceButtonListener(this));
        
        btn = (Button) menuView.findViewById(R.id.cam);
        btn.setOnClickListener(new CameraButtonListener(this));
        
        
        //////////////////////////////////////////////////////////////
        //Add Folder Dialog Box
        //////////////////////////////////////////////////////////////
        folderDialog = new Dialog(getActivity());
        // Window features must be requested before setContentView; the layout's own title view is
        // used instead of a window title.
        folderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        folderDialog.setContentView(R.layout.diag_entertxt2);
        ((TextView)folderDialog.findViewById(R.id.title)).setText(getActivity().getString(R.string.add_folder));
        folderNameInput = ((EditText)folderDialog.findViewById(R.id.txt));
        folderNameInput.setHint(R.string.name);
        
        // btn1 becomes Cancel and btn2 Save, each with its icon drawn above the label.
        btn = (Button) folderDialog.findViewById(R.id.btn1);
        btn.setText(getActivity().getString(R.string.cancel));
        //set btn drawableTop
        btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
        btn.setOnClickListener(new CancelButtonListener(this));
        
        btn = (Button) folderDialog.findViewById(R.id.btn2);
        btn.setText(getActivity().getString(R.string.save));
        btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);        
        btn.setOnClickListener(new SaveFolderListener(this));
		
		return menuView;
	} 
}
