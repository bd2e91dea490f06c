/*
 * Drives the app's watch bridge, grouped notifications and Drive upload under Robolectric, reading
 * results from files, the notification manager and the log. The first test waits for MainActivity
 * to start WearListenerService, then feeds the service two messages and one data change. The
 * second test builds ActNotification and inspects what it posted. The upload tests share
 * uploadAndReturnFromCamera: it puts one picture in Folder, picks upload from that row's
 * long-press dialog, and replays the camera's answer through the activity lifecycle before each
 * test checks the Drive folder and any further camera request.
 */
package com.obrovel.photomail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ListView;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.MessageEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The watch bridge, the notification group and the upload to Drive; watch, Drive and camera are played here. */
public class WearDriveTest extends AppTest {

	@Test
	public void watchMessageBecomesANoteAndDataChangeIsAnswered() throws Exception {
		MainActivity app = startApp();
		Intent start = null;
		// The service start arrives after other work has run, so this polls: up to 250 rounds of
		// 20 ms, about 5 seconds, idling the main looper each round. If no service was started,
		// start stays null and the next line fails.
		for (int i = 0; i < 250 && start == null; i++) {
			Thread.sleep(20);
			idle();
			start = shadowOf(app).getNextStartedService();
		}
		assertEquals(WearListenerService.class.getName(), start.getComponent().getClassName());
		WearListenerService service = Robolectric.buildService(WearListenerService.class, start).create().startCommand(0, 1).get();

		// Only the "/start-activity" path turns into a note; the "/other" message must leave no
		// file, so exactly one note is expected.
		service.onMessageReceived(new MessageEvent() {
			public String getPath() { return "/start-activity"; }
			public byte[] getData() { return "Feed the cat".getBytes(); }
		});
		service.onMessageReceived(new MessageEvent() {
			public String getPath() { return "/other"; }
			public byte[] getData() { return "Ignored".getBytes(); }
		});
		// The note lands in FolderFragment.folderPath, the folder the list currently shows, as a
		// .txt file holding the message bytes as text.
		File[] notes = new File(FolderFragment.folderPath).listFiles();
		assertEquals(1, notes.length);
		assertTrue(notes[0].getName().endsWith(".txt"));
		assertEquals("Feed the cat", new String(Files.readAllBytes(notes[0].toPath())));

		DataItem item = () -> Uri.parse("wear://watch-7/notes/1");
		DataEvent event = new DataEvent() {
			public DataItem getDataItem() { return item; }
			public DataEvent freeze() { return this; }
		};
		// The reply is checked through its log line under the tag MessageApi: the node "watch-7"
		// taken from the item's uri, the path "/data-item-received" and the full uri, in that
		// order.
		service.onDataChanged(new DataEventBuffer(Arrays.asList(event)));
		List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("MessageApi");
		assertEquals(1, sent.size());
		assertTrue(sent.get(0).msg.endsWith("watch-7 /data-item-received wear://watch-7/notes/1"));
	}

	@Test
	public void notificationsArePostedInOneGroup() {
		Activity shown = Robolectric.buildActivity(ActNotification.class).setup().get();
		NotificationManager nm = (NotificationManager) shown.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		// Three notifications share group_key_messages and exactly one of them carries
		// FLAG_GROUP_SUMMARY.
		assertEquals(3, posted.size());
		int summaries = 0;
		for (Notification n : posted) {
			assertEquals("group_key_messages", n.getGroup());
			summaries += (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0 ? 1 : 0;
		}
		assertEquals(1, summaries);
		// Looked up by notification id: id 0 carries the count title and id 1 a single sender's
		// title.
		assertEquals("2 Pet Notifications", shadowOf(nm).getNotification(0).extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Message from Mila", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
	}

	/** Uploads the folder's one file from its long-press options; the camera answers with resultCode and data. */
	private MainActivity uploadAndReturnFromCamera(int resultCode, Intent data) throws Exception {
		// old.jpg is the folder's only file, so it is row 0 for the long press below.
		new File(root, "Folder").mkdirs();
		Files.write(new File(root, "Folder/old.jpg").toPath(), new byte[] { 1, 2 });
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		MainActivity app = controller.get();
		FolderFragment list = fragment(app, "fragFolder");
		ListView rows = list.getListView();
		// The long press passes a null view, so the listener has to work from the position alone.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		list.longClickDialog.findViewById(R.id.upload).performClick();
		idle();
		Intent camera = shadowOf(app).getNextStartedActivity();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());

		// The camera covers the app, then hands back its result as the app comes to the front.
		controller.pause().stop().restart();
		// The result is delivered between restart and resume, the order Android uses, so
		// onActivityResult runs before onResume.
		shadowOf(app).receiveResult(camera, resultCode, data);
		controller.resume();
		idle();
		return app;
	}

	@Test
	public void uploadWritesTheCameraPictureIntoDrive() throws Exception {
		// A 4 by 3 picture in one solid colour, so the stored file must decode to width 4 with
		// that colour at any pixel, here (2,1).
		Bitmap photo = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xFF3366CC);
		MainActivity app = uploadAndReturnFromCamera(Activity.RESULT_OK, new Intent().putExtra("data", photo));

		File[] drive = app.getExternalFilesDir("Drive").listFiles();
		assertEquals(1, drive.length);
		Bitmap stored = BitmapFactory.decodeFile(drive[0].getPath());
		assertEquals(4, stored.getWidth());
		assertEquals(0xFF3366CC, stored.getPixel(2, 1));
		// The first camera intent was taken inside the helper, so this is a second IMAGE_CAPTURE
		// started after the picture was saved.
		assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(app).getNextStartedActivity().getAction());
	}

	// ---- cancelled upload ----

	@Test
	public void cancelledCameraClosesTheUploadInsteadOfOpeningAgain() throws Exception {
		// A cancelled camera must start no new camera, leave no diagFragDrive dialog and write
		// nothing into Drive.
		MainActivity app = uploadAndReturnFromCamera(Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(app.getFragmentManager().findFragmentByTag("diagFragDrive"));
		assertEquals(0, app.getExternalFilesDir("Drive").listFiles().length);
	}
}
