package com.obrovel.photomail;

import android.os.AsyncTask;

import org.xmlpull.v1.XmlPullParser;

class FeedLoadTask extends AsyncTask<String, Void, String> {
	final PodcastFeedFragment fragment;

	FeedLoadTask(PodcastFeedFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	/**
	 * Errors from opening or parsing are swallowed. A null parser makes parseFeed throw, which
	 * leaves items unchanged.
	 */
	protected String runInBackground(String... params) {
		try {
			XmlPullParser parser = fragment.openFeed(fragment.siteUrl);
			fragment.parseFeed(parser);
		} catch(Exception e){}
		return "Executed";
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		updateProgress(values);
	}

	protected void updateProgress(Void... values) {

	}

	@Override
	protected void onPostExecute(String result) {
		finishLoad(result);
	}

	@Override
	protected void onPreExecute() {

	}

	/**
	 * Dismisses the spinner before building the list, and a failure in either step is ignored.
	 */
	protected void finishLoad(String result) {
		try {
			fragment.progressDialog.dismiss();
			fragment.showFeedList();
		} catch(Exception e){}
	}

	@Override
	protected String doInBackground(String... params) {
		return runInBackground(params);
	}
}
