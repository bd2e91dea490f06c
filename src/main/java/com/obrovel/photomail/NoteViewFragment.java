/*
 * Shows one note read-only and offers edit, share, voice, delete and help from the options menu.
 * onCreate reads the note's path and name from the arguments. onCreateView builds the text view
 * and a password dialog, then loads the file. Plain notes are shown at once, while a ".txt.enc"
 * note opens the password dialog instead. The dialog's three buttons are wired to
 * PasswordCancelListener, PasswordHelpListener and PasswordConfirmListener, each holding this
 * fragment as owner.
 */
package com.obrovel.photomail;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class NoteViewFragment extends Fragment {

	private ScrollView scrollView;
	TextView noteText;
	EditText passwordInput;
	Dialog passwordDialog;
	
	private String notePath;
	private String noteName;
	String noteContent = "";
	/**
	 * Starts as a single space. Handed on by the edit item, it trims to empty in
	 * NoteEditFragment.onCreate, so the editor treats the note as unencrypted.
	 */
	String password = " ";
	/**
	 * Set when the loaded file ends in ".txt.enc". onPause uses it to decide whether to clear the
	 * note pane.
	 */
	private boolean encrypted = false;
	/**
	 * Set just before switching to the editor, so onPause, which that switch triggers, leaves the
	 * note pane alone.
	 */
	private boolean editing = false;

	static NoteViewFragment newInstance(Bundle args) {
		NoteViewFragment f = new NoteViewFragment();
		f.setArguments(args);
		return f;
	}

	/**
	 * Resets noteContent and reads notePath into it, ending every line with "\n". For a ".txt.enc"
	 * file, the raw content stays in noteContent and only the password dialog is shown; the text
	 * view is not filled here. Any exception leaves noteContent with whatever was read before it.
	 */
	public void loadNote() {
		noteContent = "";
		
		try {
			File inFile = new File(notePath);
			
			FileInputStream fis = new FileInputStream(inFile);
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
			String line = new String();
			
			while ((line = reader.readLine()) != null) {
				noteContent = noteContent + line + "\n";    	  
			} 
			reader.close();
			
			if (inFile.getName().endsWith(".txt.enc")) {
				encrypted = true;
				passwordDialog.show();
			} else {
				noteText.setText(noteContent);
			}
			
		} catch (Exception e) {}		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();

		if (args != null) {
			notePath = args.getString("notePath");
			noteName = args.getString("noteName");
		}
		
		setHasOptionsMenu(true);
	}
	
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      // The menu is cleared first, so only this fragment's viewer items remain.
      menu.clear();
      inflater.inflate(R.menu.frag_text_view, menu);    
      super.onCreateOptionsMenu(menu, inflater);
    }


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
    
		ActionBar actionBar = getActivity().getActionBar();
		LayoutInflater actionbarInflater = getActivity().getLayoutInflater();

		View v = actionbarInflater.inflate(R.layout.frag_textview_bar, null);
		actionBar.setCustomView(v);
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

		TextView ttl = (TextView) v.findViewById(R.id.title);
		ttl.setInputType(InputType.TYPE_CLASS_TEXT);
		ttl.setTextColor(getResources().getColor(R.color.actionbar_ttl));
		ttl.setTextSize(getResources().getDimension(R.dimen.actionbar_ttl));

		// Uses the shared FolderFragment.folderPath rather than notePath. The title is the current
		// folder relative to the root, plus the note's base name.
		ttl.setText(FolderFragment.folderPath.replace(AppSettings.rootDirPath, "") + "/" + AppUtils.getBaseName(this.noteName));
		actionBar.show();

		scrollView = new ScrollView(getActivity());
		scrollView.setFadingEdgeLength(50);
		scrollView.setBackgroundColor(AppSettings.backgroundColor);
		
		noteText = new TextView(getActivity()); 
		noteText.setTextSize(AppSettings.textSize);
		noteText.setTextColor(AppSettings.textColor);
		noteText.setPadding(20, 20, 20, 20);
		noteText.setLinkTextColor(Color.YELLOW);
		noteText.setLinksClickable(true);
        Typeface face=Typeface.createFromAsset(getActivity().getAssets(), AppSettings.fontFile);
        noteText.setTypeface(face);
        
        try {
        	// Web addresses, e-mails and numbers in the text set later become links.
        	noteText.setAutoLinkMask(Linkify.ALL);
        } catch (Exception e) {}
		
		scrollView.addView(noteText);
		
		// The dialog and its buttons are built before loadNote below, because loadNote calls
		// passwordDialog.show() for encrypted notes.
		passwordDialog = new Dialog(getActivity());    
		passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		passwordDialog.setContentView(R.layout.diag_entertxt3);
		
		TextView diagTitle = (TextView) passwordDialog.findViewById(R.id.title);
		diagTitle.setText(getString(R.string.password) + ":");
		
		passwordInput = (EditText) passwordDialog.findViewById(R.id.txt);
		passwordInput.setHint(R.string.password);
		
		Button noButton = (Button) passwordDialog.findViewById(R.id.btn1);
		noButton.setText(getString(R.string.cancel));
		noButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		noButton.setOnClickListener(new PasswordCancelListener(this));
		
		Button helpButton = (Button) passwordDialog.findViewById(R.id.btn2);
		helpButton.setText(getString(R.string.help));
		helpButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.help, 0, 0);
		helpButton.setOnClickListener(new PasswordHelpListener(this));
		
		Button okButton = (Button) passwordDialog.findViewById(R.id.btn3);
		okButton.setText(getString(R.string.enter));
		okButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		okButton.setOnClickListener(new PasswordConfirmListener(this));
		
		// noteText must already be set up here, since loadNote writes plain text straight into it.
		loadNote();
	
		return scrollView;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The note is handed to NoteEditFragment with the current password. editing is set first
		// so that this fragment's own pause does not clear the note pane.
		case R.id.edit:
			editing = true;
			Bundle b = new Bundle();
			b.putString("noteName", noteName);
			b.putString("pswd", password);
			NoteEditFragment newFragment = NoteEditFragment.newInstance(b);
			getFragmentManager().beginTransaction().replace(R.id.note, newFragment).commit();
			break;
			
		case R.id.share:
    		// Share and delete build the path from folderPath and noteName rather than from
    		// notePath.
    		File attachmentFile = new File(FolderFragment.folderPath + "/" + this.noteName);
    		AppUtils.shareFile(attachmentFile, getActivity());
			break;				
				
		case R.id.voice:
			VoiceInputDialog voiceDialog = new VoiceInputDialog();
			Bundle voiceBundle = new Bundle();
			voiceBundle.putString("noteName", noteName);
			voiceDialog.setArguments(voiceBundle);
			voiceDialog.show(getFragmentManager(), "diagFragVoice");
			break;			

		case R.id.delete:
			Bundle args = new Bundle();
			args.putString("notePath", FolderFragment.folderPath + "/" + this.noteName);
			args.putString("noteName", noteName);
			DeleteNoteDialog dialog = new DeleteNoteDialog();
			dialog.setArguments(args);
			dialog.show(getFragmentManager(), "diagFragDelete");
			
			break;
			
		case R.id.help:
			Bundle helpBundle = new Bundle();
			helpBundle.putString("helpText", getString(R.string.hlp_textview));
			HelpDialog dia = new HelpDialog();
			dia.setArguments(helpBundle);
			dia.show(getFragmentManager(), "diagFragInfo");
			break;
			
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	/**
	 * When this fragment pauses, an encrypted note is replaced by an empty ActionBarTitleFragment,
	 * unless the pause comes from opening the editor.
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		if (!editing) {
			if (encrypted) {
				ActionBarTitleFragment frag = new ActionBarTitleFragment();
    			getFragmentManager().beginTransaction().replace(R.id.note, frag, "fragEmpty").commit();					
			}
		}
	}
}
