/*
 * Checks what each start of MainActivity sets up and what Back does in the top folder. A first
 * start creates Folder under root, shows the menu and help dialogs, lists Folder in fragFolder and
 * stores text size 18 and sort casesort in row 1 of settings.db. A later start reads those values
 * back, shows no menu and lists root itself. In the second test, btn1 of exitDialog closes it and
 * keeps the activity, and btn2 finishes the activity.
 */
package com.obrovel.photomail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class StartTest extends AppTest {

	@Test
	public void firstRunMakesTheFolderSettingsMenuAndHelpThenLaterRunLoadsSettings() {
		MainActivity first = startApp();
		assertTrue(new File(root, "Folder").isDirectory());
		DialogFragment menu = fragment(first, "diagFragMenu");
		DialogFragment help = fragment(first, "diagFragInfo");
		assertTrue(menu instanceof MenuDialogFragment && help instanceof HelpDialog);
		FolderFragment list = fragment(first, "fragFolder");
		assertEquals(new File(root, "Folder").getPath(), list.getArguments().getString("folderPath"));
		assertEquals(1, list.getListAdapter().getCount()); // the empty-folder row

		// Reading settings.db directly shows what was stored, not only what the static fields
		// hold.
		File db = RuntimeEnvironment.getApplication().getDatabasePath("settings.db");
		SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor row = sql.rawQuery("select txtsize, sortpref from settings where _id = ?", new String[] { "1" });
		assertTrue(row.moveToFirst());
		assertEquals(18, row.getInt(0));
		assertEquals("casesort", row.getString(1));
		row.close();
		sql.close();

		// Changing the statics before the second start proves that 18 and casesort come back from
		// the database rather than staying in memory.
		AppSettings.textSize = 40;
		AppSettings.sortPref = "revsort";
		MainActivity later = startApp();
		assertEquals(18, AppSettings.textSize);
		assertEquals("casesort", AppSettings.sortPref);
		assertEquals(null, fragment(later, "diagFragMenu"));
		FolderFragment rootList = fragment(later, "fragFolder");
		assertEquals(root.getPath(), rootList.getArguments().getString("folderPath"));
	}

	@Test
	public void backInTheTopFolderAsksBeforeExiting() {
		// The first start lands in Folder; this second start lists root, the top folder, which is
		// where Back asks before exiting.
		startApp();
		MainActivity activity = startApp();
		activity.onBackPressed();
		assertTrue(activity.exitDialog.isShowing());
		activity.exitDialog.findViewById(R.id.btn1).performClick();
		idle();
		assertFalse(activity.exitDialog.isShowing());
		assertFalse(activity.isFinishing());
		assertNotNull(fragment(activity, "fragFolder"));

		activity.onBackPressed();
		activity.exitDialog.findViewById(R.id.btn2).performClick();
		assertTrue(activity.isFinishing());
	}
}
