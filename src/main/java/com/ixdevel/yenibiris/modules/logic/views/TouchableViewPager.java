/*
 * ViewPager that lets an outside listener observe each event sent to onInterceptTouchEvent. The
 * listener's return value is ignored, so it cannot stop paging, and normal ViewPager interception
 * always follows.
 */
package com.ixdevel.yenibiris.modules.logic.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchableViewPager extends ViewPager {
    private OnTouchListener mInterruptListener;

    public TouchableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntteruptListener(OnTouchListener listener) {
        mInterruptListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mInterruptListener != null) mInterruptListener.onTouch(this, ev);

        return super.onInterceptTouchEvent(ev);
    }
}
