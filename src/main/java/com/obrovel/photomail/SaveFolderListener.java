/*
 * Creates a subfolder under FolderFragment.folderPath from the name typed into the menu's
 * add-folder dialog, makes it the current and selected folder, and shows its contents in
 * R.id.content on two-pane layouts or in R.id.note otherwise.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

import java.io.File;

class SaveFolderListener implements View.OnClickListener {
		final MenuDialogFragment menu;
		
		SaveFolderListener(MenuDialogFragment menu){
			this.menu = menu;
		}
		
		public void onClick(View v) {
			String folderName = menu.folderNameInput.getText().toString().trim();
			folderName = AppUtils.removeIllegalChars(folderName);
			// A name left empty after trimming and cleanup shows the enter_name warning and leaves
			// the dialog open.
			if(folderName.length() > 0){
				// For example, folderPath /sdcard/Notes and the cleaned name Trips give
				// /sdcard/Notes/Trips.
				File folder = new File(FolderFragment.folderPath + "/" + folderName);
				// An existing folder of that name is not reused; the other_folder warning shows
				// and the dialog stays open.
				if(!folder.exists()){
					folder.mkdirs();
					//make folder current
					FolderFragment.folderPath = folder.getPath();
					FolderFragment.selectedPath = folder.getPath();
					//display folder contents
					if(menu.host.getResources().getBoolean(R.bool.has_two_panes)){
						Bundle args = new Bundle();
						args.putString("folderPath", FolderFragment.folderPath);
						FolderFragment fragment = FolderFragment.newInstance(args);
						fragment.setArguments(args);
						menu.getFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
					}
					else{
						Bundle args = new Bundle();
						args.putString("folderPath", FolderFragment.folderPath);
						FolderFragment fragment = FolderFragment.newInstance(args);
						fragment.setArguments(args);
						menu.getFragmentManager().beginTransaction().replace(R.id.note, fragment).commit();
					}	
					menu.folderDialog.dismiss();
				}
				else{
					AppUtils.showWarningToast(menu.host, menu.host, menu.host.getString(R.string.other_folder));
				}
			}
			else{
				AppUtils.showWarningToast(menu.host, menu.host, menu.host.getString(R.string.enter_name));
			}
		}
	}
