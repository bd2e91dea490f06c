/*
 * Builds one list row for each entry in the owning FolderViewFragment's entries array. Each row
 * shows the entry's name in white and an icon chosen by type: directories get a folder icon, and
 * other files are matched by name suffix to a music, text or unknown icon. Rows read owner.entries
 * directly by position on each call.
 */
package com.obrovel.photomail;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class FileListAdapter extends ArrayAdapter {
    private TextView label;
    private ImageView icon;
	final FolderViewFragment owner;

	FileListAdapter(FolderViewFragment owner) {
		super(owner.getActivity(), R.layout.frag_sdcard_row, owner.entries); 
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when there is no recycled view to reuse. Recycled rows still get
		// their label and icon reset below.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) owner.getActivity().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.frag_sdcard_row, null);

		}
		label = (TextView) convertView.findViewById(R.id.label);
		label.setTextColor(Color.WHITE);
		
		icon = (ImageView) convertView.findViewById(R.id.icon);
		
		try {
			label.setText(owner.entries[position].getName());
			if (owner.entries[position].isDirectory()) {
				icon.setImageResource(R.drawable.folder_dir);
			} else {
				boolean isMusicFile = false;
				
				String fileName = owner.entries[position].getName();
				// Suffix checks are case sensitive and list only all-lower and all-upper forms.
				// "song.MP3" gets the music icon, but "song.Mp3" matches nothing and falls through
				// to the unknown icon.
				if (fileName.endsWith(".mp3") || fileName.endsWith(".MP3")
						|| fileName.endsWith(".3gp") || fileName.endsWith(".3GP")
						|| fileName.endsWith(".ogg") || fileName.endsWith(".OGG")) {					
					isMusicFile = true;
					icon.setImageResource(R.drawable.music);
				}		
				
				boolean isTextFile = false;
				if (fileName.endsWith(".txt") || fileName.endsWith(".java")
						|| fileName.endsWith(".xml")) {					
					isTextFile = true;
					icon.setImageResource(R.drawable.text);
				}
				
				if (!isMusicFile && !isTextFile) {
					icon.setImageResource(R.drawable.unknown);
				}
			}
		} catch(Exception e) { } 
		return convertView;
	}
}
