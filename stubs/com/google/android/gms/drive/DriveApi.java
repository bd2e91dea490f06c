// Stand-in for Google Play services' DriveApi: new contents are files in a local "Drive" folder, not on Google's servers.
package com.google.android.gms.drive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class DriveApi {
	DriveApi() {
	}

	/** The folder that stands in for the user's Drive: app-specific external storage, else internal. */
	static File folder(Context context) {
		File folder = context.getExternalFilesDir("Drive");
		if (folder == null)
			folder = new File(context.getFilesDir(), "Drive");
		folder.mkdirs();
		return folder;
	}

	/** Opens new, empty contents: a new file in the folder, named by the time it was made. */
	public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
		// The client's connection is never checked, unlike Play services, which throws when called
		// before connecting.
		File folder = folder(client.getContext());
		long time = System.currentTimeMillis();
		File file = new File(folder, "contents-" + time);
		while (file.exists())
			file = new File(folder, "contents-" + ++time);
		DriveContentsResult result;
		try {
			result = new DriveContentsResult(new Status(0), new DriveContents(new FileOutputStream(file)));
		} catch (IOException e) {
			result = new DriveContentsResult(new Status(8), null);
		}
		return new PendingResult<DriveContentsResult>(result);
	}

	public static final class DriveContentsResult {
		private final Status status;
		private final DriveContents contents;

		DriveContentsResult(Status status, DriveContents contents) {
			this.status = status;
			this.contents = contents;
		}

		public Status getStatus() {
			return status;
		}

		/** Null when the status is not a success. */
		public DriveContents getDriveContents() {
			return contents;
		}
	}
}
