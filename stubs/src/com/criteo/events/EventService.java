// Stand-in for the Criteo events SDK (com.criteo.events.EventService): records every sent event in a list.
package com.criteo.events;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EventService {
	/**
	 * Every sent event, in order.
	 */
	public final List<Event> events = new ArrayList<>();

	public EventService(Context context) {
	}

	public void send(Event event) {
		events.add(event);
		Log.i("Criteo", "send " + event.getClass().getSimpleName());
	}
}
