// Stand-in for Google Play services' PendingResult: the stand-ins finish each call at once, so the result is already here.
package com.google.android.gms.common.api;

public final class PendingResult<R> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	/**
	 * Returns at once, whereas Play services' await blocks until the result arrives.
	 */
	public R await() {
		return result;
	}

	/** Hands the result to the callback. */
	public void setResultCallback(ResultCallback<? super R> callback) {
		callback.onResult(result);
	}
}
