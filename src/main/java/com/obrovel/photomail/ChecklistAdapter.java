package com.obrovel.photomail;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The row count comes from names. states, backgroundColors, editBackgroundColors and textColors
 * are read at the same position, so they must be at least as long.
 */
class ChecklistAdapter extends ArrayAdapter<String> {
	
	private ImageView iconView;
	private TextView titleView;
	private TextView dateView;
	private final ChecklistFragment checklist;

	ChecklistAdapter(ChecklistFragment fragment) {
		super(fragment.getActivity(), R.layout.frag_checklist_row, fragment.names);
		checklist = fragment;
	}

	/**
	 * Reuses convertView, so every attribute is set again on each call.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		if (view == null) {
			LayoutInflater inflater = 
					(LayoutInflater) checklist.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.frag_checklist_row, null);
		}

		titleView = (TextView) view.findViewById(R.id.title);
		dateView = (TextView) view.findViewById(R.id.modifdate);
		iconView = (ImageView) view.findViewById(R.id.iconrow);

		if (checklist.editing == true) {
			iconView.setEnabled(true);
		} else {
			iconView.setEnabled(false);
		}

		// Plain colors first, so a bad color string or a short array, which stops the row update
		// below, leaves these and not the colors of the row this view showed before.
		view.setBackgroundColor(Color.TRANSPARENT);
		titleView.setTextColor(Color.WHITE);
		dateView.setTextColor(Color.WHITE);
		try {
			titleView.setText(checklist.names[position]);

			if (checklist.states[position].equals(checklist.getString(R.string.checked))) {
				iconView.setImageResource(R.drawable.checked);
			} else {
				iconView.setImageResource(R.drawable.unchecked);
			}

			// Color fields hold strings for Color.parseColor, such as #FF8800. A blank one means a
			// transparent background or white text.
			if (checklist.editing == false) {
				if (checklist.backgroundColors[position].trim().length() > 0) {
					view.setBackgroundColor(Color.parseColor(checklist.backgroundColors[position].trim()));
				} else {
					view.setBackgroundColor(Color.TRANSPARENT);
				}
			} else {
				if (checklist.editBackgroundColors[position].trim().length() > 0) {
					view.setBackgroundColor(Color.parseColor(checklist.editBackgroundColors[position].trim()));
				} else {
					view.setBackgroundColor(Color.TRANSPARENT);
				}
			}

			if (checklist.textColors[position].trim().length() > 0) {
				titleView.setTextColor(Color.parseColor(checklist.textColors[position].trim()));
				dateView.setTextColor(Color.parseColor(checklist.textColors[position].trim()));
			} else {
				titleView.setTextColor(Color.WHITE);
				dateView.setTextColor(Color.WHITE);
			}
		} catch (Exception ex) {
		}

		return (view);

	}
}
