/*
 * Sizes a ViewPager so its width is a fixed share of the display and its height wraps its first
 * page, by rewriting both measure specs before handing them to the standard ViewPager measurement.
 */
package com.ixdevel.yenibiris.modules.cv.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class SpecialViewPager extends ViewPager {
    public SpecialViewPager(Context context) {
        super(context);
    }

    public SpecialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is fixed to 80% of the screen; height follows the first child
        widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (getResources().getDisplayMetrics().widthPixels * .8), MeasureSpec.EXACTLY);

        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // UNSPECIFIED lets the first child report its natural height at the forced width; on a
            // 1080px-wide display, for example, the child is measured at exactly 864px wide.
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthMeasureSpec, heightSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
