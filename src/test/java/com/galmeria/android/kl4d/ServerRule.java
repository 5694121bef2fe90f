/*
 * Gives each test a temporary folder served by ResultServer on a free local port, and sends the
 * app's HTTP there through the JVM's proxy properties. after stops the server and clears those
 * properties before the folder is deleted. settle lets tests wait for work the app does on new
 * threads.
 */
package com.galmeria.android.kl4d;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import example.sampleco.ResultServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;

import org.junit.rules.TemporaryFolder;

/** The maker's server stand-in on a temporary folder, which the app reaches through the proxy settings. */
public class ServerRule extends TemporaryFolder {

	public ResultServer server;

	@Override
	protected void before() throws Throwable {
		super.before();
		// Port 0 picks a free port, and the actual port is read back for the proxy setting.
		server = new ResultServer(getRoot(), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@Override
	protected void after() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		super.after();
	}

	/** Writes a served file, one line each. */
	public void write(String name, String... lines) throws IOException {
		// Lines are joined with "\n" and end with one, e.g. "a", "b" becomes "a\nb\n".
		Files.write(new File(getRoot(), name).toPath(), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
	}

	/** Runs the action, waits for the threads it starts, then runs what they posted to the main looper. */
	public static void settle(Runnable action) throws InterruptedException {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		action.run();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (!before.contains(thread) && !thread.isDaemon())
				thread.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
