// Stand-in for Google Play services' DriveContents: the bytes written land in a file in the local Drive folder.
package com.google.android.gms.drive;

import java.io.OutputStream;

public final class DriveContents {
	private final OutputStream out;

	DriveContents(OutputStream out) {
		this.out = out;
	}

	/** Writes into the file; close it when done. */
	public OutputStream getOutputStream() {
		// Closing this stream is all it takes here; Play services also needs a commit.
		return out;
	}
}
