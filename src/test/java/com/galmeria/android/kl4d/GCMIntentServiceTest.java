/*
 * Tests the push path end to end. A first home-screen start makes GCMRegistrar register, and the
 * test runs the resulting service call itself. A later start signs the id up with ResultServer,
 * and a pushed alert gives a notification whose tap reopens the home screen with a dialog.
 */
package com.galmeria.android.kl4d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	@Rule
	public ServerRule rule = new ServerRule();

	/** A first start asks GCM to register; the id comes back through the app's service. */
	static String registerOnFirstStart() {
		Application app = RuntimeEnvironment.getApplication();
		KL4DLiveActivityTest.startHome();
		// GCMRegistrar.register only calls startService, which Robolectric records instead of
		// running, so the intent is taken from the shadow application and run by hand.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildIntentService(GCMIntentService.class, started).create().handleIntent();
		return GCMRegistrar.getRegistrationId(app);
	}

	static String storedRegid() {
		// "0" comes back while nothing has been saved under "regid" in the "KL4D" preferences.
		return RuntimeEnvironment.getApplication().getSharedPreferences("KL4D", 0).getString("regid", "0");
	}

	@Test
	public void firstStartRegistersAndStoresId() {
		assertNotEquals("", registerOnFirstStart());
		// After the first start the id sits only in GCMRegistrar's own preferences, and "regid" is
		// written once a later start gets the server's OK.
		assertEquals("0", storedRegid());
	}

	@Test
	public void laterStartSignsUpAndStoresIdAfterOk() throws Exception {
		String id = registerOnFirstStart();
		// settle waits for the sign-up thread this second start spawns and runs what it posts
		// back, so both the stored id and the recorded key are final here.
		ServerRule.settle(KL4DLiveActivityTest::startHome);
		assertEquals(id, storedRegid());
		assertEquals(Collections.singletonList(id), rule.server.keys);
	}

	@Test
	public void laterStartWithoutServerLeavesZero() throws Exception {
		// Registration still succeeds because it never touches the server, so only the sign-up
		// fails and "0" is left.
		rule.server.stop();
		registerOnFirstStart();
		ServerRule.settle(KL4DLiveActivityTest::startHome);
		assertEquals("0", storedRegid());
	}

	@Test
	public void pushedAlertNotifiesAndOpensHomeWithDialog() {
		Application app = RuntimeEnvironment.getApplication();
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", "Results are out");
		Robolectric.buildIntentService(GCMIntentService.class, message).create().handleIntent();

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals(R.drawable.smallicon, notification.getSmallIcon().getResId());
		assertEquals("android.resource://com.galmeria.android.kl4d/" + R.raw.alert,
				manager.getNotificationChannel(notification.getChannelId()).getSound().toString());

		// getSavedIntent unwraps the notification's PendingIntent, so starting the activity with
		// it acts like tapping the notification.
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		Robolectric.buildActivity(KL4DLiveActivity.class, opened).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("KL 4D Live", shadowOf(dialog).getTitle().toString());
		assertEquals("Results are out", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// The click's dismissal only takes effect once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
