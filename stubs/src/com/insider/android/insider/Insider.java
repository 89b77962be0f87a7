// Stand-in for the Insider push/analytics SDK (com.insider.android.insider.Insider): records events and attributes, reads deep-link data from the push intent.
package com.insider.android.insider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Insider {
	/**
	 * Every tagged event name, in order.
	 */
	public static final List<String> events = new ArrayList<>();

	/**
	 * The user attributes set so far; a later value replaces an earlier one.
	 */
	public static final HashMap<String, String> userAttributes = new HashMap<>();

	private static final Set<String> sDeepLinkKeys = new HashSet<>();

	public static void tagEvent(String name, Context context) {
		events.add(name);
		Log.i("Insider", "tagEvent " + name);
	}

	public static void getUserAttributes(HashMap<String, String> attributes, Context context) {
		userAttributes.putAll(attributes);
		Log.i("Insider", "userAttributes " + attributes);
	}

	/**
	 * A push opens the activity with its deep-link data as intent extras; the context is that
	 * activity.
	 */
	public static String getDeepLinkData(Context context, String key) {
		sDeepLinkKeys.add(key);
		return ((Activity) context).getIntent().getStringExtra(key);
	}

	/**
	 * Removes the deep-link extras read so far, so the same push is not handled twice.
	 */
	public static void removeDeepLinkData(Intent intent) {
		for (String key : sDeepLinkKeys)
			intent.removeExtra(key);
	}
}
