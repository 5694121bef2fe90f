/*
 * Tests Utils' network helpers through ServerRule's proxy. httpCall returns the body's lines
 * trimmed and joined, or null once the server is down. getRemoteImage decodes a served PNG, or
 * gives null for a file the server answers with 404.
 */
package com.galmeria.android.kl4d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Rule
	public ServerRule rule = new ServerRule();

	@Test
	public void httpCallJoinsTrimmedBodyOrGivesNull() throws Exception {
		rule.write("note.html", "  first", "second  ");
		// The host name is only passed to the proxy and never resolved, and the server picks the
		// file by its name under /kl4d/.
		assertEquals("firstsecond", Utils.httpCall("http://sampleco.example/kl4d/note.html"));
		rule.server.stop();
		assertNull(Utils.httpCall("http://sampleco.example/kl4d/note.html"));
	}

	@Test
	public void getRemoteImageDecodesServedImageOrGivesNull() throws Exception {
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", new File(rule.getRoot(), "dot.png"));
		Bitmap bitmap = Utils.getRemoteImage("http://sampleco.example/kl4d/dot.png");
		assertEquals(3, bitmap.getWidth());
		assertEquals(2, bitmap.getHeight());
		assertNull(Utils.getRemoteImage("http://sampleco.example/kl4d/none.png"));
	}
}
