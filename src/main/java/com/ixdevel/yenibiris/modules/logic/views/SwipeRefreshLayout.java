/*
 * Subclass of the support library's SwipeRefreshLayout that only forwards its two constructors and
 * adds no behaviour of its own.
 */
package com.ixdevel.yenibiris.modules.logic.views;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {
	public SwipeRefreshLayout(Context context) {
		super(context);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
