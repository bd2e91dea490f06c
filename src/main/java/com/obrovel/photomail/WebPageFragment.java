/*
 * Fragment driven entirely by its argument Bundle. newInstance stores the Bundle, and onCreateView
 * builds a WebView that loads siteUrl from it. The Close item swaps this fragment in R.id.note for
 * a NoteFragment made from that same Bundle. Every other key therefore passes through untouched.
 */
package com.obrovel.photomail;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web list's link ("siteUrl") in a WebView. Its menu item goes back to the list
 * "noteName", handing on the password "pswd" of an encrypted list.
 */
public class WebPageFragment extends Fragment {

	WebView webView;

	public static WebPageFragment newInstance(Bundle args) {
		WebPageFragment fragment = new WebPageFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without this, onCreateOptionsMenu below is never called and the Close item would not
		// appear.
		setHasOptionsMenu(true);
		webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// A plain WebViewClient keeps followed links inside this WebView instead of handing them
		// to a browser app.
		webView.setWebViewClient(new WebViewClient());
		// Needs arguments set, as newInstance does; a fragment built without them throws here on
		// getString.
		webView.loadUrl(getArguments().getString("siteUrl"));
		return webView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing drops items other fragments added, so Close is the only action while the page
		// shows.
		menu.clear();
		menu.add(Menu.NONE, R.id.back, Menu.NONE, R.string.close).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.back) return super.onOptionsItemSelected(item);
		NoteFragment frag = NoteFragment.newInstance(getArguments());
		getFragmentManager().beginTransaction().replace(R.id.note, frag).commit();
		return true;
	}
}
