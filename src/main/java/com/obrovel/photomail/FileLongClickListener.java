/*
 * Handles long presses on FolderFragment's list rows by reading and writing that fragment's
 * package-private fields. Outside move mode it stores the pressed file as the selection, puts its
 * name, date and, for regular files, size in the options dialog title, shows zip only for names
 * not ending in .zip or .ZIP, and opens the dialog; in move mode the press picks the destination
 * folder instead.
 */
package com.obrovel.photomail;

import android.view.View;
import android.widget.AdapterView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class FileLongClickListener implements AdapterView.OnItemLongClickListener {

	final FolderFragment fragment;
	
	 FileLongClickListener(FolderFragment fragment) {
	    this.fragment = fragment;
	  }

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		if (fragment.files.length == 0) return true; // the "(empty)" row has no File behind it
		if (!fragment.moveMode) {
			fragment.selectedFile = fragment.files[position];
			fragment.selectedFilePath = fragment.files[position].getPath();
			fragment.selectedName = fragment.files[position].getName();
		
			String date =  new SimpleDateFormat(AppSettings.dateFormat).format(new Date(fragment.selectedFile.lastModified()));
			String fSize = "";
			// Three size bands: up to 999 bytes shows the exact count, 1000 to 999999 shows whole
			// kilobytes by integer division (5000 becomes "4 KB"), and above that shows megabytes
			// with one decimal (1500000 / 1048576 gives "1.4 MB").
			if (fragment.selectedFile.length() <= 999) {
				fSize = Long.toString(fragment.selectedFile.length()) + " bytes";
			}
			if (fragment.selectedFile.length() > 999999) {
				NumberFormat format = NumberFormat.getNumberInstance();
				format.setMinimumFractionDigits(1);
				format.setMaximumFractionDigits(1);
								
				fSize = format.format(fragment.selectedFile.length() / 1048576.0) + " MB";
			} 
			else if (fragment.selectedFile.length() > 999) {
				fSize = Long.toString(fragment.selectedFile.length()/1024) + " KB";
			} 
			String infoText =  fragment.selectedName + "\n" + fragment.getActivity().getString(R.string.modified) + "\n" + date;
			if (fragment.selectedFile.isFile()) {
				infoText = infoText + "\n" + fragment.getActivity().getString(R.string.size) + " " + fSize;
			}
			fragment.titleText.setText(infoText);
			
			fragment.shareButton.setVisibility(View.VISIBLE);
			if (!fragment.selectedName.endsWith(".zip") && !fragment.selectedName.endsWith(".ZIP")) {
				fragment.zipButton.setVisibility(View.VISIBLE);
			} else {
				fragment.zipButton.setVisibility(View.GONE);
			}	
			fragment.longClickDialog.show();
		}
	    
	    //In move mode, pick the target folder
	    if (fragment.moveMode) {	
			// The target is stored before the folder check, so a press on a plain file still
			// overwrites moveTargetFile.
			fragment.moveTargetFile = fragment.files[position];
    		if (fragment.moveTargetFile.isDirectory()) { //allow selection of folder only as target
    			fragment.moveSaveText.setText(fragment.getString(R.string.move_file_save) + " " + fragment.selectedName);
    			fragment.moveSaveDialog.show();
    		} else {
    			AppUtils.showWarningToast(fragment.getActivity(), fragment.getActivity(), fragment.getString(R.string.select_folder));
    		}		      
	    }
	    
	    return true;
	}  
}
