/*
 * Smoke run that asserts nothing, so it passes whenever start-up and the lookups don't throw. It
 * prints either start-up dialog found by tag, the action-bar title, and every row of the folder
 * list.
 */
package com.obrovel.photomail;

import android.app.Fragment;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app: MainActivity under Robolectric, then prints what its first screen shows.
 * Run with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTest {

	@Test
	public void start() {
		MainActivity activity = startApp();
		System.out.println("Photo Mail started: " + activity.getTitle());
		for (String tag : new String[] { "diagFragMenu", "diagFragInfo" }) {
			Fragment dialog = fragment(activity, tag);
			if (dialog != null) System.out.println("Dialog shown: " + dialog.getClass().getSimpleName());
		}
		TextView title = (TextView) activity.getActionBar().getCustomView().findViewById(R.id.title);
		System.out.println("Folder: " + title.getText());
		// Assumes the folder list fragment exists under this tag; if it is null, the next line
		// ends the run with an exception.
		FolderFragment list = fragment(activity, "fragFolder");
		ListAdapter rows = list.getListAdapter();
		for (int i = 0; i < rows.getCount(); i++) System.out.println("  " + rows.getItem(i));
	}
}
