// Stand-in for the Criteo events SDK (com.criteo.events.Event): the base of the events an EventService sends.
package com.criteo.events;

public abstract class Event {
}
