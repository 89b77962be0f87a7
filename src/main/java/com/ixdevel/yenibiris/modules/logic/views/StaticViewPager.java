package com.ixdevel.yenibiris.modules.logic.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * ViewPager the user cannot swipe; pages change only through setCurrentItem.
 */
public class StaticViewPager extends ViewPager {
	public StaticViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
