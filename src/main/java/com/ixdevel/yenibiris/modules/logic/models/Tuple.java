package com.ixdevel.yenibiris.modules.logic.models;

import java.io.Serializable;

public class Tuple<K, V> implements Serializable {
	public K key;
	public V value;

	public Tuple(K key, V value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * A shallow copy: the copy shares the other's value, so changes made to that value through the
	 * copy are seen by the original, while setting the copy's key leaves the original alone.
	 */
	public Tuple(Tuple<K, V> other) {
		this(other.key, other.value);
	}
}
