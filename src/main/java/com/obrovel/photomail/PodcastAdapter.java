/*
 * List adapter that draws one row per Podcast in the fragment's items list, with a fixed podcast
 * icon and the podcast's name in the app's chosen text size and font.
 */
package com.obrovel.photomail;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class PodcastAdapter extends ArrayAdapter {
	final PodcastFragment fragment;

	PodcastAdapter(PodcastFragment fragment) {
		super(fragment.getActivity(), R.layout.frag_podcast_list, fragment.items);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Reuses a recycled row when one is offered and inflates frag_podcast_list_row otherwise.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.frag_podcast_list_row, null);
		}

		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		TextView label = (TextView) view.findViewById(R.id.label);
		// Size and font are read from AppSettings on every call, so a settings change shows on the
		// next redraw, and the typeface is loaded from assets each time a row is drawn.
		label.setTextSize(AppSettings.textSize);
		Typeface tf = Typeface.createFromAsset(fragment.getActivity().getAssets(), AppSettings.fontFile);
		label.setTypeface(tf);
		label.setTextColor(Color.WHITE);
		label.setText(((Podcast) fragment.items.get(position)).getName());
		icon.setImageResource(R.drawable.podicon);

		return view;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are dropped, since the base observable rejects null with an exception.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}
}
