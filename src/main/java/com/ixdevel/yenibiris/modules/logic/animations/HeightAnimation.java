/*
 * Each frame sets the view's layout height to a value between the two given heights and requests a
 * layout so that the change is drawn.
 */
package com.ixdevel.yenibiris.modules.logic.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout height from one pixel value to another.
 */
public class HeightAnimation extends Animation {
	private View mView;
	private int mFromHeight;
	private int mToHeight;

	public HeightAnimation(View view, int fromHeight, int toHeight) {
		mView = view;
		mFromHeight = fromHeight;
		mToHeight = toHeight;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// This is a linear step cast to int, so fractions are cut off: going from 100 to 300 at
		// time 0.25 gives 150.
		mView.getLayoutParams().height = (int) (mFromHeight + (mToHeight - mFromHeight) * interpolatedTime);
		mView.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
