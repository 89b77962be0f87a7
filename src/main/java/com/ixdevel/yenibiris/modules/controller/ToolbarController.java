/*
 * Drives the activity's toolbar from the current fragment. setToolbarInfo hides the toolbar for
 * full-screen fragments and otherwise sets the title, subtitle, logo, navigation icon and menu.
 * The navigation button either goes back or opens the left drawer, depending on which icon is
 * showing. Tapping the overlay scrolls the list registered through setList back to the top.
 * onCreate must run first, since it builds the icons and looks up the toolbar views.
 */
package com.ixdevel.yenibiris.modules.controller;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseController;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.anonymous.AnonymousMainFragment;
import com.ixdevel.yenibiris.modules.photo.CameraFragment;
import com.ixdevel.yenibiris.modules.photo.GalleryFragment;
import com.ixdevel.yenibiris.modules.photo.ImageCropFragment;
import com.ixdevel.yenibiris.modules.splash.SplashFragment;

import java.util.Arrays;
import java.util.List;

public class ToolbarController extends BaseController implements View.OnClickListener {
	public static final String NAME = "toolbarController";

	@Override
	public String getName() {
		return NAME;
	}

	private Toolbar mToolbar;
	private ListView mList;
	private TextView mTitle;
	private TextView mSubtitle;
	private ImageView mLogo;
	private IconDrawable[] mIcons;

	private List<Class<? extends BaseFragment>> mClasses;
	private DrawerController mDrawerController;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fragments of exactly these classes get no toolbar; contains compares classes by
		// equality, so subclasses still show it.
		mClasses = Arrays.asList(SplashFragment.class, AnonymousMainFragment.class, ImageCropFragment.class, CameraFragment.class, GalleryFragment.class);
		// Index 0 is the back arrow and index 1 the menu bars; both setToolbarInfo and onClick
		// rely on this order.
		mIcons = new IconDrawable[]{
				new IconDrawable(getActivity(), Iconify.IconValue.fa_angle_left).actionBarSize().colorRes(R.color.blue_toolbar),
				new IconDrawable(getActivity(), Iconify.IconValue.fa_bars).actionBarSize().colorRes(R.color.blue_toolbar)
		};

		mDrawerController = mActivity.getController("drawerController");
		mToolbar = mActivity.getToolbar();
		if (mToolbar != null) {
			mToolbar.setNavigationOnClickListener(this);
			mLogo = (ImageView) mToolbar.findViewById(R.id.logo);
			mTitle = (TextView) mToolbar.findViewById(R.id.title);
			mSubtitle = (TextView) mToolbar.findViewById(R.id.subtitle);
			mToolbar.findViewById(R.id.overlay).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					if (mList != null)
						mList.smoothScrollToPosition(0);
				}
			});
		}
	}

	@Override
	public void onClick(final View v) {
		// The identity comparison works because the navigation icon is set from these same
		// drawable instances.
		if (((ImageButton) v).getDrawable() == mIcons[0])
			getActivity().onBackPressed();
		else
			mDrawerController.open(Gravity.LEFT);
	}

	public void setToolbarInfo(final BaseFragment fragment) {
		if (mClasses.contains(fragment.getClass()))
			mToolbar.setVisibility(View.GONE);
		else {
			// A fragment with an empty title gets the bars icon and the logo instead of text. A
			// fragment titled "Profile" gets the back arrow, and the logo is hidden.
			mToolbar.setNavigationIcon(mIcons[fragment.getTitle().isEmpty() ? 1 : 0]);
			String title = fragment.getTitle();
			mTitle.setText(title);
			String subtitle = fragment.getDescription();
			mSubtitle.setText(subtitle);
			// An empty subtitle is hidden so its space collapses.
			mSubtitle.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);
			mLogo.setVisibility(title.isEmpty() ? View.VISIBLE : View.GONE);
			mToolbar.setVisibility(View.VISIBLE);
			setMenu(fragment);
		}
	}

	public void setList(ListView list) {
		mList = list;
	}

	public void setMenu(final BaseFragment fragment) {
		// The toolbar is fetched again when onCreate found none.
		if (mToolbar == null)
			mToolbar = mActivity.getToolbar();

		try {
			Menu menu = mToolbar.getMenu();
			// The previous fragment's items are cleared first, so a fragment without a menu id
			// ends up with an empty menu.
			menu.clear();
			Integer menuId = fragment.getMenuId();
			if (menuId != null) {
				// The fragment handles its own item clicks. The listener is set only when the
				// fragment has a menu, so otherwise the previous listener stays in place.
				mToolbar.setOnMenuItemClickListener(fragment);
				mToolbar.inflateMenu(menuId);
				fragment.onMenuInflated(menu);
			}
		} catch (Exception ex) {
			// Errors are reported and swallowed, leaving the menu in whatever state it had
			// reached.
			Crashlytics.logException(new Exception("SetMenu", ex));
		}
	}
}
