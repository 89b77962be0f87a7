// Stand-in for Google Tag Manager (com.google.android.gms.tagmanager.DataLayer): keeps every pushed event in a list.
package com.google.android.gms.tagmanager;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {
	/**
	 * Every pushed event in order: the pushed map plus "event" set to the event name.
	 */
	public final List<Map<String, Object>> events = new ArrayList<>();

	boolean verbose;

	public void pushEvent(String eventName, Map<String, ?> update) {
		Map<String, Object> event = new HashMap<>(update);
		event.put("event", eventName);
		events.add(event);
		if (verbose)
			Log.v("TagManager", event.toString());
	}

	public static Map<String, Object> mapOf(Object... objects) {
		Map<String, Object> map = new HashMap<>();
		for (int i = 0; i < objects.length; i += 2)
			map.put((String) objects[i], objects[i + 1]);
		return map;
	}
}
