/*
 * Tests the results screen against ResultServer. draw builds a reply, write serves it under the
 * type's file name, and open starts the screen and waits through ServerRule.settle for its
 * background fetch. assertShown then matches the lines to the views in layout order, and failures
 * are told apart by the latest dialog's title.
 */
package com.galmeria.android.kl4d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class KL4DResultActivityTest {

	@Rule
	public ServerRule rule = new ServerRule();

	/** A reply in the expected layout: date, 1st, 2nd, 3rd, ten special and ten consolation numbers. */
	static String[] draw(int seed) {
		// The 24 lines are the date, 3 prizes, 10 special and 10 consolation numbers, in the order
		// assertShown uses.
		String[] lines = new String[24];
		lines[0] = "Draw " + seed;
		for (int i = 1; i < lines.length; i++)
			lines[i] = String.format("%d%03d", seed, i);
		return lines;
	}

	/** Starts the results screen as the home screen does, and waits for its first fetch. */
	static KL4DResultActivity open(String type) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), KL4DResultActivity.class).putExtra("type", type);
		// A one-element array lets the lambda hand the activity out, and building it inside settle
		// makes the fetch started during setup complete before returning.
		KL4DResultActivity[] result = new KL4DResultActivity[1];
		ServerRule.settle(() -> result[0] = Robolectric.buildActivity(KL4DResultActivity.class, intent).setup().get());
		return result[0];
	}

	static void assertShown(KL4DResultActivity screen, String[] lines) {
		// Slot 0 holds the date, 1 to 3 the prizes, 4 to 13 specialView and 14 to 23
		// consolationView.
		TextView[] views = new TextView[24];
		views[0] = screen.drawDateView;
		views[1] = screen.firstPrizeView;
		views[2] = screen.secondPrizeView;
		views[3] = screen.thirdPrizeView;
		System.arraycopy(screen.specialView, 0, views, 4, 10);
		System.arraycopy(screen.consolationView, 0, views, 14, 10);
		for (int i = 0; i < lines.length; i++)
			assertEquals(lines[i], views[i].getText().toString());
	}

	static String latestDialogTitle() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	@Test
	public void eachTypeShowsItsBrandAndItsOwnNumbers() throws Exception {
		rule.write("m4111.html", draw(1));
		rule.write("t1209.html", draw(2));
		rule.write("p3245.html", draw(3));
		String[] types = { "MAGNUM", "TOTO", "DAMACAI" };
		String[] brands = { "MAGNUM4D", "SPORTSTOTO", "DAMACAI" };
		for (int i = 0; i < types.length; i++) {
			KL4DResultActivity screen = open(types[i]);
			assertEquals(brands[i], screen.brandTypeView.getText().toString());
			// draw(i + 1) recreates the seed written for types[i], so each screen must show its
			// own file.
			assertShown(screen, draw(i + 1));
		}
	}

	@Test
	public void updateButtonShowsChangedFile() throws Exception {
		rule.write("m4111.html", draw(1));
		KL4DResultActivity screen = open("MAGNUM");
		rule.write("m4111.html", draw(5));
		// The first fetch already showed draw 1, so seeing draw 5 proves the button fetched again.
		ServerRule.settle(() -> screen.updateButton.performClick());
		assertShown(screen, draw(5));
	}

	@Test
	public void unreachableServerShowsFailed() throws Exception {
		rule.server.stop();
		open("TOTO");
		assertEquals("Failed", latestDialogTitle());
	}

	@Test
	public void shortReplyShowsResultNotReady() throws Exception {
		// With 23 lines the reply is rejected, and firstPrizeView stays empty even though the line
		// it needs is present.
		rule.write("p3245.html", Arrays.copyOf(draw(1), 23));
		KL4DResultActivity screen = open("DAMACAI");
		assertEquals("Result not ready", latestDialogTitle());
		assertEquals("", screen.firstPrizeView.getText().toString());
	}

	@Test
	public void smsButtonSharesConstructedText() throws Exception {
		KL4DResultActivity screen = open("MAGNUM");
		screen.smsButton.performClick();
		// Nothing was written for this type, so the first fetch got a 404 and sharing gives an
		// empty body.
		assertEquals("", shadowOf(screen).getNextStartedActivity().getStringExtra("sms_body"));

		rule.write("m4111.html", draw(7));
		ServerRule.settle(() -> screen.updateButton.performClick());
		screen.smsButton.performClick();
		String body = shadowOf(screen).getNextStartedActivity().getStringExtra("sms_body");
		assertEquals(screen.constructSMS(), body);
		assertTrue(body.startsWith("MAGNUM: Draw 7 1st: 7001 "));
	}

	@Test
	public void backButtonClosesScreen() throws Exception {
		KL4DResultActivity screen = open("TOTO");
		screen.backButton.performClick();
		assertTrue(screen.isFinishing());
	}
}
