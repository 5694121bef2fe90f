/*
 * Stand-in for GCMRegistrar of Google's GCM client library (not served), and for the GCM service
 * behind it. It keeps the registration id in the app's own preferences; no network.
 */
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** Every device that runs this stand-in supports it. */
	public static void checkDevice(Context context) {
	}

	/** The stored registration id, or "" when the app is not registered yet. */
	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
	}
}
