/*
 * Pager adapter that builds a SliderView for each banner when the pager asks for it, adds it to
 * the container, and removes it when the pager drops that page; the view itself is the page's key
 * object.
 */
package com.ixdevel.yenibiris.modules.slider.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevel.yenibiris.modules.slider.models.SliderItem;
import com.ixdevel.yenibiris.modules.slider.views.SliderView;

/**
 * One SliderView per banner. The context must be the MainActivity, as SliderView requires.
 */
public class SliderAdapter extends PagerAdapter {
	private Context mContext;
	private SliderItem[] mItems;

	public SliderAdapter(Context context, SliderItem[] items) {
		mContext = context;
		mItems = items;
	}

	@Override
	public int getCount() {
		// No banners loaded gives an empty slider.
		return mItems == null ? 0 : mItems.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SliderView view = new SliderView(mContext);
		// Indexes the array directly, relying on the pager to ask only for positions below
		// getCount.
		view.bind(mItems[position]);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches because instantiateItem returns the added view itself as the key.
		return view == object;
	}
}
