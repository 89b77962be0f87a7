package com.ixdevel.yenibiris.modules.google.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tab titles for a ViewPager, in the pattern of the Android samples' sliding tabs. An
 * indicator under the selected tab follows the pager as it scrolls, and tapping a tab selects its
 * page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	public interface TabColorizer {
		int getIndicatorColor(int position);
	}

	/**
	 * Lets the adapter give the selected tab its own title, for example with a highlighted icon.
	 */
	public interface SelectableTitleProvider {
		CharSequence getSelectedPageTitle(int position);
	}

	private static final int TITLE_OFFSET_DIPS = 24;
	private static final int TAB_PADDING_DIPS = 12;
	private static final int TAB_TEXT_SIZE_SP = 12;

	private int mTitleOffset;
	private int mTabViewLayoutId;
	private int mTabViewTextViewId;
	private boolean mDistributeEvenly;
	private int mSelectedBgColor = Color.TRANSPARENT;

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mViewPagerPageChangeListener;

	private final TabStrip mTabStrip;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		mTitleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
		mTabStrip = new TabStrip(context);
		addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public void setCustomTabColorizer(TabColorizer tabColorizer) {
		mTabStrip.mTabColorizer = tabColorizer;
		mTabStrip.invalidate();
	}

	public void setDrawBorder(boolean drawBorder) {
		mTabStrip.mDrawBorder = drawBorder;
		mTabStrip.invalidate();
	}

	public void setDistributeEvenly(boolean distributeEvenly) {
		mDistributeEvenly = distributeEvenly;
	}

	public void setSelectedBgColor(int color) {
		mSelectedBgColor = color;
	}

	/**
	 * Pager events are passed on to this listener, since the strip listens to the pager itself.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mViewPagerPageChangeListener = listener;
	}

	/**
	 * Each tab is inflated from layoutResId. With textViewId 0 the inflated root itself must be the
	 * TextView that shows the title.
	 */
	public void setCustomTabView(int layoutResId, int textViewId) {
		mTabViewLayoutId = layoutResId;
		mTabViewTextViewId = textViewId;
	}

	/**
	 * Builds one tab per page. The strip is added to the pager's listeners, so a listener set on
	 * the pager before keeps working.
	 */
	public void setViewPager(ViewPager viewPager) {
		mTabStrip.removeAllViews();
		mViewPager = viewPager;
		if (viewPager != null) {
			viewPager.addOnPageChangeListener(new InternalViewPagerListener());
			populateTabStrip();
		}
	}

	private TextView createDefaultTabView(Context context) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_TEXT_SIZE_SP);
		int padding = (int) (TAB_PADDING_DIPS * getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);
		return textView;
	}

	private void populateTabStrip() {
		final PagerAdapter adapter = mViewPager.getAdapter();
		final OnClickListener tabClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				mViewPager.setCurrentItem(mTabStrip.indexOfChild(v));
			}
		};

		for (int i = 0; i < adapter.getCount(); i++) {
			View tabView;
			TextView tabTitleView;
			if (mTabViewLayoutId != 0) {
				tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
				tabTitleView = (TextView) (mTabViewTextViewId != 0 ? tabView.findViewById(mTabViewTextViewId) : tabView);
			} else {
				tabTitleView = createDefaultTabView(getContext());
				tabView = tabTitleView;
			}

			if (mDistributeEvenly)
				tabView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
			else if (tabView.getLayoutParams() == null)
				tabView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

			tabTitleView.setText(adapter.getPageTitle(i));
			tabView.setOnClickListener(tabClickListener);
			mTabStrip.addView(tabView);
		}

		mTabStrip.onViewPagerPageChanged(mViewPager.getCurrentItem(), 0f);
		setSelectedTab(mViewPager.getCurrentItem());
	}

	/**
	 * Gives the selected tab its background colour and, when the adapter provides one, its
	 * selected title; the other tabs get the plain title.
	 */
	private void setSelectedTab(int position) {
		PagerAdapter adapter = mViewPager.getAdapter();
		for (int i = 0; i < mTabStrip.getChildCount(); i++) {
			View tabView = mTabStrip.getChildAt(i);
			tabView.setSelected(i == position);
			tabView.setBackgroundColor(i == position ? mSelectedBgColor : Color.TRANSPARENT);
			if (adapter instanceof SelectableTitleProvider) {
				TextView tabTitleView = (TextView) (mTabViewTextViewId != 0 ? tabView.findViewById(mTabViewTextViewId) : tabView);
				tabTitleView.setText(i == position ? ((SelectableTitleProvider) adapter).getSelectedPageTitle(i) : adapter.getPageTitle(i));
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mViewPager != null)
			scrollToTab(mViewPager.getCurrentItem(), 0);
	}

	private void scrollToTab(int tabIndex, int positionOffset) {
		final int tabStripChildCount = mTabStrip.getChildCount();
		if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount)
			return;

		View selectedChild = mTabStrip.getChildAt(tabIndex);
		int targetScrollX = selectedChild.getLeft() + positionOffset;
		if (tabIndex > 0 || positionOffset > 0)
			targetScrollX -= mTitleOffset;
		scrollTo(targetScrollX, 0);
	}

	private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
		private int mScrollState;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			int tabStripChildCount = mTabStrip.getChildCount();
			if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount)
				return;

			mTabStrip.onViewPagerPageChanged(position, positionOffset);
			View selectedTitle = mTabStrip.getChildAt(position);
			scrollToTab(position, (int) (positionOffset * selectedTitle.getWidth()));

			if (mViewPagerPageChangeListener != null)
				mViewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			mScrollState = state;
			if (mViewPagerPageChangeListener != null)
				mViewPagerPageChangeListener.onPageScrollStateChanged(state);
		}

		@Override
		public void onPageSelected(int position) {
			// Without a drag, onPageScrolled may not run, so the indicator is moved here.
			if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
				mTabStrip.onViewPagerPageChanged(position, 0f);
				scrollToTab(position, 0);
			}
			setSelectedTab(position);

			if (mViewPagerPageChangeListener != null)
				mViewPagerPageChangeListener.onPageSelected(position);
		}
	}

	/**
	 * The row of tabs. It draws the indicator under the selected tab, moving and blending its
	 * colour towards the next tab while the pager scrolls, and a thin bottom border.
	 */
	private static class TabStrip extends LinearLayout {
		private static final int BORDER_THICKNESS_DIPS = 1;
		private static final int BORDER_COLOR = 0x26000000;
		private static final int INDICATOR_THICKNESS_DIPS = 3;

		private final int mBorderThickness;
		private final int mIndicatorThickness;
		private final Paint mBorderPaint;
		private final Paint mIndicatorPaint;

		private int mSelectedPosition;
		private float mSelectionOffset;
		private boolean mDrawBorder = true;
		private TabColorizer mTabColorizer;

		TabStrip(Context context) {
			super(context);
			float density = getResources().getDisplayMetrics().density;
			mBorderThickness = (int) (BORDER_THICKNESS_DIPS * density);
			mIndicatorThickness = (int) (INDICATOR_THICKNESS_DIPS * density);
			mBorderPaint = new Paint();
			mBorderPaint.setColor(BORDER_COLOR);
			mIndicatorPaint = new Paint();
		}

		void onViewPagerPageChanged(int position, float positionOffset) {
			mSelectedPosition = position;
			mSelectionOffset = positionOffset;
			invalidate();
		}

		/**
		 * Drawn after the tabs, so a tab's own background does not cover the indicator.
		 */
		@Override
		protected void dispatchDraw(Canvas canvas) {
			super.dispatchDraw(canvas);
			final int height = getHeight();
			final int childCount = getChildCount();

			if (childCount > 0 && mSelectedPosition < childCount) {
				View selectedTitle = getChildAt(mSelectedPosition);
				int left = selectedTitle.getLeft();
				int right = selectedTitle.getRight();
				int color = mTabColorizer.getIndicatorColor(mSelectedPosition);

				if (mSelectionOffset > 0f && mSelectedPosition < childCount - 1) {
					int nextColor = mTabColorizer.getIndicatorColor(mSelectedPosition + 1);
					if (color != nextColor)
						color = blendColors(nextColor, color, mSelectionOffset);

					View nextTitle = getChildAt(mSelectedPosition + 1);
					left = (int) (mSelectionOffset * nextTitle.getLeft() + (1f - mSelectionOffset) * left);
					right = (int) (mSelectionOffset * nextTitle.getRight() + (1f - mSelectionOffset) * right);
				}

				mIndicatorPaint.setColor(color);
				canvas.drawRect(left, height - mIndicatorThickness, right, height, mIndicatorPaint);
			}

			if (mDrawBorder)
				canvas.drawRect(0, height - mBorderThickness, getWidth(), height, mBorderPaint);
		}

		/**
		 * Mixes two colours; ratio 1 gives color1 and 0 gives color2.
		 */
		private static int blendColors(int color1, int color2, float ratio) {
			final float inverseRation = 1f - ratio;
			float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRation);
			float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRation);
			float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRation);
			return Color.rgb((int) r, (int) g, (int) b);
		}
	}
}
