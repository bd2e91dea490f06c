/*
 * Runs the fragment's loadNotes off the UI thread, then populateList on the UI thread once it
 * finishes. Failures in populateList are ignored, and the result string is always "Executed".
 */
package com.obrovel.photomail;

import android.os.AsyncTask;

class LoadPodcastTask extends AsyncTask<String, Void, String> {
	final PodcastFragment fragment;
	
	LoadPodcastTask(PodcastFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	protected String runInBackground(String... params) {
		fragment.loadNotes();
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
	
	protected void finishLoad(String result) {
		try {
			fragment.populateList();	
		} catch(Exception e){}
	}
	
	@Override
	protected String doInBackground(String... params) {
		return runInBackground(params);
	}
}
