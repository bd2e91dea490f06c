/*
 * List adapter that draws one row per PodcastEpisode in the fragment's items array, with its title
 * and date. The array is bound at construction, so showFeedList makes a new adapter after each
 * parse.
 */
package com.obrovel.photomail;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class FeedAdapter extends ArrayAdapter {
	final PodcastFeedFragment fragment;

	FeedAdapter(PodcastFeedFragment fragment) {
		super(fragment.getActivity(), R.layout.frag_rss_file, fragment.items);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list offers one and inflates frag_rss_file_row only
		// otherwise.
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.frag_rss_file_row, null);
		}

		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(fragment.items[position].title);
		TextView date = (TextView) view.findViewById(R.id.date);
	    date.setText(fragment.items[position].date);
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
