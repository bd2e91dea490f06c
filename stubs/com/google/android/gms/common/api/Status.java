// Stand-in for Google Play services' Status: whether a call on an API client succeeded.
package com.google.android.gms.common.api;

public final class Status {
	private final int code;

	public Status(int code) {
		this.code = code;
	}

	/**
	 * Unlike Play services, negative codes count as failure here.
	 */
	public boolean isSuccess() {
		return code == 0;
	}
}
