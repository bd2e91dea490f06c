/*
 * Starts an AsyncTask and returns it. From Honeycomb on it runs on the thread pool executor so it
 * need not wait behind other tasks, and older versions use plain execute.
 */
package com.obrovel.photomail;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

public class PodcastTaskRunner {
	final PodcastFragment fragment;

	public PodcastTaskRunner(PodcastFragment fragment) {
		this.fragment = fragment;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AsyncTask executeTask(AsyncTask task, Object... params) {
		AsyncTask result;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			result = task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		} else {
			result = task.execute(params);
		}
		return result;
	}
}
