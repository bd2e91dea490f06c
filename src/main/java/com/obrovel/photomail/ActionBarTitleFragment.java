/*
 * Fills the host activity's action bar with a custom title view that shows the current folder path
 * with AppSettings.rootDirPath removed, and puts no view into its container. The path is read only
 * when the view is created.
 */
package com.obrovel.photomail;

import android.app.ActionBar;
import android.app.Fragment;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Placeholder fragment without a view that shows the current folder path in the action bar.
 */
public class ActionBarTitleFragment extends Fragment {

	static ActionBarTitleFragment newInstance(Bundle args) {
		ActionBarTitleFragment f = new ActionBarTitleFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		ActionBar mActionBar = getActivity().getActionBar();
		View abView = getActivity().getLayoutInflater().inflate(R.layout.frag_textview_bar, null);
		mActionBar.setCustomView(abView);
		// Passing only DISPLAY_SHOW_CUSTOM clears every other display option, so the standard
		// title and home icon are hidden.
		mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		
		TextView folderTitle = (TextView) abView.findViewById(R.id.title);
		folderTitle.setInputType(InputType.TYPE_CLASS_TEXT);
		folderTitle.setTextColor(getResources().getColor(R.color.actionbar_ttl));
		folderTitle.setTextSize(getResources().getDimension(R.dimen.actionbar_ttl));
		// For example, root /sdcard/pm and folder /sdcard/pm/work show "/work/", and the root
		// folder itself shows "/".
		folderTitle.setText(FolderFragment.folderPath.replace(AppSettings.rootDirPath, "") + "/");
		
		mActionBar.show();
		
		return null;
		
	}

}
