/*
 * Shows folder settings as a title-less dialog fragment whose buttons each get a small listener
 * holding a reference back to it. The sort buttons write a static preference and then call
 * saveSettings, which needs the settings database created in onCreateView, so it works only once
 * the view exists. A second plain Dialog for the root directory is built along with the view; the
 * root dir button shows it, and its two buttons act on it through the rootDirDialog field.
 */
package com.obrovel.photomail;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

public class FolderSettingsDialog extends DialogFragment implements
		TextView.OnEditorActionListener {
	Bundle arguments;
	Dialog rootDirDialog;
	private SettingsDatabase settings;

	/**
	 * Opens the database, saves and closes it again on each call, so no connection is held between
	 * clicks.
	 */
	final void saveSettings() {
		settings.open();
		settings.saveSettings();
		settings.close();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int style = DialogFragment.STYLE_NO_TITLE, theme = 0;
		setStyle(style, theme);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.diagfrag_settings_folder, root);
		// The fragment instance is retained across activity recreation, but onCreateView still
		// runs again and rebuilds settings and rootDirDialog.
		this.setRetainInstance(true);
		settings = new SettingsDatabase(getActivity());

		Button btn;
		
		btn = (Button) view.findViewById(R.id.casesort);
		btn.setOnClickListener(new CaseSortListener(this));
		
		btn = (Button) view.findViewById(R.id.revsort);
		btn.setOnClickListener(new RevSortListener(this));

		btn = (Button) view.findViewById(R.id.createsort);
		btn.setOnClickListener(new CreateSortListener(this));
		
		btn = (Button) view.findViewById(R.id.folder_first);
		btn.setOnClickListener(new FolderFirstListener(this));
		
		btn = (Button) view.findViewById(R.id.rootdir);
		btn.setOnClickListener(new RootDirListener(this));

		btn = (Button) view.findViewById(R.id.cancel);
		btn.setOnClickListener(new FolderCancelListener(this));

		// Root dir dialog
		rootDirDialog = new Dialog(getActivity());
		rootDirDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The shared diag_enter2 layout is relabelled here: txt gets the root directory prompt,
		// btn1 becomes cancel and btn2 becomes go on.
		rootDirDialog.setContentView(R.layout.diag_enter2);

		final TextView txt = (TextView) rootDirDialog.findViewById(R.id.txt);
		txt.setText(R.string.rootdir_txt);

		btn = (Button) rootDirDialog.findViewById(R.id.btn1);
		btn.setText(getString(R.string.cancel));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cancel, 0, 0);
		btn.setOnClickListener(new RootDirCancelListener(this));

		btn = (Button) rootDirDialog.findViewById(R.id.btn2);
		btn.setText(getString(R.string.go_on));
		btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.save, 0, 0);
		btn.setOnClickListener(new RootDirGoOnListener(this));
		
		return view;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

		if (EditorInfo.IME_ACTION_DONE == actionId)
			return true;

		return false;
	}
}
