/*
 * Asks for a name fragment and searches the file tree under AppSettings.rootDir for entries whose
 * name contains it, then hands the matches to a FolderFragment. onCreateView picks that fragment
 * by layout. It wires the text field's Done key and the search button to performSearch, and the
 * cancel button to dismiss. performSearch resets a fixed buffer, lets the recursive
 * searchDirectory fill it, and then either shows the results or a warning toast.
 */
package com.obrovel.photomail;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

public class FindFilesDialog extends DialogFragment implements TextView.OnEditorActionListener {
	private EditText searchInput;
	private FolderFragment resultsFragment;	
	/**
	 * A scratch buffer filled from index 0. foundCount is both the next free slot and the number
	 * of matches so far.
	 */
	private File[] foundFiles;
	private int foundCount = 0;

	/**
	 * This is called on the super class to perform initialisation
	 * tasks prior to creating the view
	 * @param Bundle savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		
	}

	/**
	 * This is called when the dialog's view is to be setup
	 * @param LayoutInflator inflater
	 * @param ViewGroup container
	 * @param Bundle savedInstanceState
	 */	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

		//Set view and bind widgets
		View view = inflater.inflate(R.layout.diag_entertxt2,container);
		setRetainInstance(true);
		if (getResources().getBoolean(R.bool.has_two_panes)) {
			//Two-pane layout
			resultsFragment = (FolderFragment) getFragmentManager().findFragmentById(R.id.content);		
		} else {
			//Single-pane layout
			resultsFragment = (FolderFragment) getFragmentManager().findFragmentById(R.id.note);
		}
		((TextView) view.findViewById(R.id.title)).setText(getString(R.string.search_title));
		searchInput = (EditText) view.findViewById(R.id.txt);
		searchInput.requestFocus();
		// Opens the soft keyboard along with the dialog, so the focused field can be typed in at
		// once.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);		
		searchInput.setOnEditorActionListener(this);
		Button btnCancel = (Button) view.findViewById(R.id.btn1);
        btnCancel.setText(getString(R.string.cancel));
		btnCancel.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.cancel,0,0);
		btnCancel.setOnClickListener(new CancelFindClickListener(this));

		Button btnSearch = (Button) view.findViewById(R.id.btn2);
        btnSearch.setText(getString(R.string.search));
		btnSearch.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.save,0,0);
		btnSearch.setOnClickListener(new SearchClickListener(this));

		return view;
	}

	//Perform the search
	final void performSearch() {
		
		try {
			// A fresh buffer and a zero count for each search, so results from an earlier search
			// never carry over. If more than 10000 entries match, the next write throws
			// ArrayIndexOutOfBoundsException, and the catch below shows the not-found toast.
			foundFiles = new File[10000];
			foundCount = 0;

			// The query is trimmed, so one of only spaces counts as empty and shows the enter-name
			// toast.
			String queryText = searchInput.getText().toString().trim();

			if (queryText.length() > 0) {

				File dir = AppSettings.rootDir;
				searchDirectory(dir,queryText);

				if (foundCount > 0) {

					// Copies the filled prefix into an exact-size array, so setFiles never
					// receives empty slots.
					File[] matches = new File[foundCount];
					for (int i = 0; i < foundCount; i++) { matches[i] = foundFiles[i]; }

					// The dialog is dismissed before the results fragment is given the matches.
					dismiss();
					resultsFragment.setFiles(matches);

				} else {
		    		AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.findnot));
				}

			} else {

	    		AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.enter_name));
	    		
			}
			
		} catch ( Exception e) {
			// Any exception raised while searching ends in the same not-found toast as an empty
			// result.
			AppUtils.showWarningToast(getActivity(), getActivity(), getString(R.string.findnot));
		}
			
	}

	private void searchDirectory(File dir, String queryText) {

		// A match is a case-sensitive substring test on the name only, and the starting folder
		// itself can match. The query "img" matches "img_01.jpg" and "myimg" but not "IMG_01.jpg".
		if (dir.getName().contains(queryText)) {
			foundFiles[foundCount] = dir;
			foundCount++;
		}
		
		if (dir.isDirectory()) {
			String [] children = dir.list();
			// Recursion depth follows the depth of the directory tree. A folder that cannot be
			// read lists as null and is skipped.
			for (int i = 0; children != null && i < children.length; i++) {
				
				File child = new File(dir,children[i]);
				searchDirectory(child,queryText);	
			}
		}
	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The keyboard Done action runs the same search as the search button and consumes the
		// event.
		if (EditorInfo.IME_ACTION_DONE == actionId) {
			performSearch();
			return true;
		}
		return false;
	}

}
