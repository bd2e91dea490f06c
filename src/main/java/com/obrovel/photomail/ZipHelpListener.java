package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class ZipHelpListener implements View.OnClickListener {
    final FolderFragment fragment;

    ZipHelpListener(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
		public void onClick(View v) {
			Bundle args = new Bundle();
			String text;
			args.putString("title", " ");
			text=fragment.getString(R.string.zip_help);
			args.putString("helpText", text);
			
			HelpDialog diagAbout = new HelpDialog();
			diagAbout.setArguments(args);
			diagAbout.show(fragment.getFragmentManager(), "diagFragInfo");
		}
}
