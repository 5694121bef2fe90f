/*
 * Turns GCM push messages into notifications, while registrations reach onRegistered, which only
 * logs. onMessage wraps an intent that reopens KL4DLiveActivity with the "alert" text, sets up a
 * channel that uses the app's bundled sound, and posts the notification on it.
 */
package com.galmeria.android.kl4d;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Receives what GCM hands the app: its registration id, and push messages whose "alert" text becomes
 * a notification that opens the home screen with that text.
 */
public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		// Android creates services through a public no-argument constructor, so the sender id is
		// fixed here for the base class.
		super(KL4DLiveActivity.SENDER_ID);
	}

	/**
	 * GCMRegistrar has stored the id; the home screen sends it to the push server on a later start.
	 */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		System.out.println("KAI Registered : " + registrationId);
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		String alert = intent.getStringExtra("alert");
		if (alert == null)
			return;
		Intent open = new Intent(context, KL4DLiveActivity.class);
		open.putExtra("alert", alert);
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every alert reuse one PendingIntent and
		// replace its extras, so a tap opens the newest text.
		PendingIntent pending = PendingIntent.getActivity(context, 0, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		String title = context.getString(R.string.app_name);
		// Creating a channel that already exists is allowed, so this runs on every message, but
		// the system keeps the sound and importance the channel was first created with.
		NotificationChannel channel = new NotificationChannel("alert", title, NotificationManager.IMPORTANCE_DEFAULT);
		channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alert),
				new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(channel);
		// The fixed id 0 replaces the previous alert rather than adding a second notification.
		manager.notify(0, new Notification.Builder(context, channel.getId())
				.setSmallIcon(R.drawable.smallicon)
				.setContentTitle(title)
				.setContentText(alert)
				.setContentIntent(pending)
				.setAutoCancel(true)
				.build());
	}
}
