/*
 * On creation, posts three notifications that share the group group_key_messages: one summary and
 * two message notifications. Each message notification carries one action button whose
 * PendingIntent opens MainActivity. All of the app's existing notifications are cleared first, so
 * each launch shows this set.
 */
package com.obrovel.photomail;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

public class ActNotification extends Activity {
	public void showNotifications() {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

		// Clears every notification the app has posted, not only the three IDs used below.
		NotificationManagerCompat.from(this).cancelAll();
		// setGroupSummary marks this as the header for the collapsed bundle. It shares the group
		// key with both message notifications.
		Notification summaryNotification = new NotificationCompat.Builder(this)
				.setContentTitle("2 Pet Notifications")
				.setContentText("Mila and Dylan both sent messages")
				.setSmallIcon(R.drawable.ic_launcher)
				.setLargeIcon(bitmap)
				.setGroup("group_key_messages")
				.setGroupSummary(true)
				.build();

		////////////////
		//TREAT FED conv
		Intent viewIntent = new Intent(this, MainActivity.class);
		// Request codes 1 and 2 keep the two PendingIntents separate. With equal codes and equal
		// intents, the system would hand back the same PendingIntent for both.
		PendingIntent viewPendingIntent = PendingIntent.getActivity(this, 1, viewIntent, 0);
		Notification conv1Notification = new NotificationCompat.Builder(this)
				.addAction(R.drawable.ic_launcher, "Treat Fed", viewPendingIntent)
				.setContentTitle("Message from Mila")
				.setContentText("What's for dinner? Can we have steak?")
				.setSmallIcon(R.drawable.ic_launcher)
				.setGroup("group_key_messages")
				.build()
				;

		////////////////
		//WATER FILLED conv
		Intent viewIntent1 = new Intent(this, MainActivity.class);
		PendingIntent viewPendingIntent1 = PendingIntent.getActivity(this, 2, viewIntent1, 0);
		Notification conv2Notification = new NotificationCompat.Builder(this)
				.addAction(R.drawable.ic_launcher, "Water Filled", viewPendingIntent1)
				.setContentTitle("Message from Dylan")
				.setContentText("Can you refill our water bowl?")
				.setSmallIcon(R.drawable.ic_launcher)
				.setGroup("group_key_messages")
				.build()
				;


		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
		// IDs 0, 1 and 2 are fixed, so posting again replaces these notifications instead of
		// adding new ones.
		notificationManager.notify(0, summaryNotification);
		notificationManager.notify(2, conv2Notification);
		notificationManager.notify(1, conv1Notification);
    }
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		showNotifications();
    }
}
