// Stand-in for Google Play services' MapFragment: shows a plain tile coloured by map type instead of a rendered map.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {
	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View tile = new View(getActivity());
		tile.setBackgroundColor(getMap().tileColor());
		return tile;
	}

	/** The map shown by this fragment. */
	public GoogleMap getMap() {
		if (map == null)
			map = new GoogleMap(this);
		return map;
	}
}
