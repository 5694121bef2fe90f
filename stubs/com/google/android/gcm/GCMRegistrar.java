/*
 * Stand-in for GCMRegistrar of Google's GCM client library (not served), and for the GCM service
 * behind it. register makes a new registration id and hands it to the app's GCMIntentService, as GCM
 * does; the id is kept in the app's own preferences. No network.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {

	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";
	static final String INTENT_FROM_GCM_REGISTRATION_CALLBACK = "com.google.android.c2dm.intent.REGISTRATION";
	static final String INTENT_FROM_GCM_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";

	private GCMRegistrar() {
	}

	/** Every device that runs this stand-in supports it. */
	public static void checkDevice(Context context) {
	}

	/** The stored registration id, or "" when the app is not registered yet. */
	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
	}

	/** Returns at once; the app's GCMIntentService then receives the new id. */
	public static void register(Context context, String... senderIds) {
		// The library sends a REGISTER request to Google's service, while here a random UUID goes
		// straight to the app's service as the id.
		Intent intent = new Intent(INTENT_FROM_GCM_REGISTRATION_CALLBACK);
		intent.setClassName(context, context.getPackageName() + ".GCMIntentService");
		intent.putExtra(EXTRA_REGISTRATION_ID, UUID.randomUUID().toString());
		context.startService(intent);
	}

	static void setRegistrationId(Context context, String regId) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(PROPERTY_REG_ID, regId).commit();
	}
}
