/*
 * Mutable int holder with increment and decrement methods and a directly readable field.
 */
package com.ixdevel.yenibiris.modules.logic;

public class Counter {
	public int number;

	public Counter() {
		this.number = 0;
	}

	public Counter(final int number) {
		this.number = number;
	}

	public void plus() {
		++this.number;
	}

	public void minus() {
		--this.number;
	}
}
