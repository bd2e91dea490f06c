// Stand-in for Google Play services' Drive under its short name b: its API, file scope and DriveApi.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class b {
	public static final Api f = new Api("Drive.API");
	public static final Scope b = new Scope("drive.file");
	public static final DriveApi h = new DriveApi();

	private b() {
	}
}
