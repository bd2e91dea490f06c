/*
 * Opens a folder browser on the external root. It builds arguments naming the root path and the
 * source "DiagFragSettingsFolder", and replaces the R.id.note container with a new
 * FolderViewFragment. It then dismisses the settings dialog and finally the root-dir prompt.
 */
package com.obrovel.photomail;

import android.os.Bundle;
import android.view.View;

class RootDirGoOnListener implements View.OnClickListener {

	final FolderSettingsDialog owner;

	RootDirGoOnListener(FolderSettingsDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// If building or committing the folder view throws, the prompt is still dismissed below.
		try {
			
			// Stored on the owner, replacing any earlier arguments bundle.
			owner.arguments = new Bundle();
			owner.arguments.putString("folderPath",
					AppSettings.externalRootDir.getPath());
			owner.arguments.putString("source", "DiagFragSettingsFolder");
			FolderViewFragment frag = FolderViewFragment.newInstance(owner.arguments);
			owner.getFragmentManager().beginTransaction()
					.replace(R.id.note, frag).commit();
			owner.dismiss();
			
		} catch (Exception exc) {
		}
		
		owner.rootDirDialog.dismiss();
	}
}
