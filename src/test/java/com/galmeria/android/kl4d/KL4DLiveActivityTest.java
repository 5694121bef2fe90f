/*
 * Tests the home screen. startHome, which the push tests also use, launches KL4DLiveActivity with
 * the package's launcher intent. The other tests click each button and read the next started
 * activity from the shadow, pairing the button with the "type" extra or the ACTION_VIEW address it
 * must produce.
 */
package com.galmeria.android.kl4d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KL4DLiveActivityTest {

	static KL4DLiveActivity startHome() {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher intent carries no "alert" extra, unlike the intent a notification opens.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup runs create, start, postCreate, resume and visible, so the buttons are attached
		// and isShown can be true.
		return Robolectric.buildActivity(KL4DLiveActivity.class, launch).setup().get();
	}

	@Test
	public void launcherStartsHomeWithItsButtons() {
		KL4DLiveActivity home = startHome();
		for (ImageButton button : new ImageButton[] { home.magnumButton, home.totoButton, home.pmpButton,
				home.likeButton, home.aesButton, home.phewtickButton, home.instabButton })
			assertTrue(button.isShown());
	}

	@Test
	public void resultButtonsOpenResultScreenWithTheirType() {
		KL4DLiveActivity home = startHome();
		ImageButton[] buttons = { home.magnumButton, home.totoButton, home.pmpButton };
		String[] types = { "MAGNUM", "TOTO", "DAMACAI" };
		// getNextStartedActivity consumes one intent per call, so each click must start exactly
		// one activity or every later pair shifts.
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(KL4DResultActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(types[i], started.getStringExtra("type"));
		}
	}

	@Test
	public void linkButtonsViewTheirAddresses() {
		KL4DLiveActivity home = startHome();
		ImageButton[] buttons = { home.likeButton, home.aesButton, home.phewtickButton, home.instabButton };
		String[] addresses = { "http://www.facebook.com/sampleco", "market://details?id=com.sampleco.android.aesmata",
				"market://details?id=com.sampleco.android.ptlocater",
				"https://play.google.com/store/apps/details?id=com.sampleco.instab" };
		for (int i = 0; i < buttons.length; i++) {
			// Only action and data are compared, and Robolectric does not resolve the target, so
			// market: addresses pass without a store installed.
			buttons[i].performClick();
			Intent started = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(addresses[i], started.getDataString());
		}
	}
}
