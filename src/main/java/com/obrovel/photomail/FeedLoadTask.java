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
	 * openFeed warns of its own failures. A null parser makes parseFeed throw, which leaves items
	 * unchanged; a feed that opened but could not be parsed returns "Failed".
	 */
	protected String runInBackground(String... params) {
		XmlPullParser parser = null;
		try {
			parser = fragment.openFeed(fragment.siteUrl);
			fragment.parseFeed(parser);
		} catch(Exception e){
			if (parser != null) return "Failed";
		}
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
	 * A feed that could not be parsed is warned of.
	 */
	protected void finishLoad(String result) {
		try {
			fragment.progressDialog.dismiss();
			if (result.equals("Failed")) AppUtils.showWarningToast(fragment.getActivity(), fragment.getActivity(), fragment.getString(R.string.no_podcast));
			fragment.showFeedList();
		} catch(Exception e){}
	}

	@Override
	protected String doInBackground(String... params) {
		return runInBackground(params);
	}
}
