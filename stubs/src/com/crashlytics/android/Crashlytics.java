// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): logException writes the throwable to the Android log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
	public static void logException(Throwable throwable) {
		Log.e("Crashlytics", "logException", throwable);
	}
}
