// Stand-in for the Criteo events SDK (com.criteo.events.HomeViewEvent): the user saw the home screen.
package com.criteo.events;

public class HomeViewEvent extends Event {
}
