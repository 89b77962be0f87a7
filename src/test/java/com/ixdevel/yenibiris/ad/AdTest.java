package com.ixdevel.yenibiris.ad;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdevel.yenibiris.AppTest;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.AdDetailFragment;
import com.ixdevel.yenibiris.modules.ad.AdDetailListFragment;
import com.ixdevel.yenibiris.modules.ad.AdListFragment;
import com.ixdevel.yenibiris.modules.ad.AdSearchFragment;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.logic.SelectorFragment;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.service.adapters.FragmentAdapter;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the ad tests share: finding the lists, their rows and the toolbar's items. */
public abstract class AdTest extends AppTest {
	/** The title of the detailed search's results. */
	protected static final String SEARCH = "Detaylı Arama";

	/** The list with that title, on top or in a tab of the screen on top. */
	protected AdListFragment list(String title) {
		return find(activity.getSupportFragmentManager(), title);
	}

	private AdListFragment find(FragmentManager manager, String title) {
		if (manager.getFragments() != null)
			for (Fragment fragment : manager.getFragments()) {
				if (fragment instanceof AdListFragment && title.equals(((AdListFragment) fragment).getTitle()) && fragment.getView() != null)
					return (AdListFragment) fragment;
				AdListFragment found = fragment != null && fragment.getHost() != null ? find(fragment.getChildFragmentManager(), title) : null;
				if (found != null)
					return found;
			}
		return null;
	}

	/** Waits until the list shows at least one row, then gives the ads it holds. */
	protected Ad[] ads(final String title) throws Exception {
		waitFor(() -> list(title) != null && list(title).getList().getCount() > 0 && !refreshing(title));
		ListView view = list(title).getList();
		Ad[] ads = new Ad[view.getCount()];
		for (int i = 0; i < ads.length; i++)
			ads[i] = (Ad) view.getAdapter().getItem(i);
		return ads;
	}

	protected static List<String> titles(Ad[] ads) {
		List<String> titles = new ArrayList<>();
		for (Ad ad : ads)
			titles.add(ad.Title);
		return titles;
	}

	/** The titles of the list's ads, once it shows some. */
	protected List<String> titles(String list) throws Exception {
		return titles(ads(list));
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected boolean refreshing(String title) {
		return refresh(title).isRefreshing();
	}

	private SwipeRefreshLayout refresh(String title) {
		return (SwipeRefreshLayout) list(title).getView().findViewById(R.id.refresh);
	}

	/** Opens the "İş Bul" tab and searches with the keyword alone. */
	protected void search(MainFragment main, String keyword) throws Exception {
		main.setSelectedPage(1);
		View form = screen(AdSearchFragment.class);
		((TextView) form.findViewById(R.id.keyword)).setText(keyword);
		form.findViewById(R.id.search).performClick();
		waitFor(() -> list(SEARCH) != null && !refreshing(SEARCH));
	}

	/** Pulls the list, scrolled to its top, down to refresh it (the layout shows its spinner, then tells the list). */
	protected void pull(String title) throws Exception {
		waitFor(() -> list(title) != null && !refreshing(title));
		list(title).getList().setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		refresh(title).setRefreshing(true);
		list(title).onRefresh();
		waitFor(() -> !refreshing(title));
	}

	/** The row of the ad with that title, scrolled into view. */
	protected View row(String list, String adTitle) throws Exception {
		ads(list);
		ListView view = list(list).getList();
		for (int i = 0; i < view.getCount(); i++)
			if (adTitle.equals(((Ad) view.getAdapter().getItem(i)).Title)) {
				view.setSelection(i);
				final int position = i;
				shadowOf(Looper.getMainLooper()).idle();
				waitFor(() -> !refreshing(list) && view.getChildAt(position - view.getFirstVisiblePosition()) != null);
				return view.getChildAt(position - view.getFirstVisiblePosition());
			}
		throw new AssertionError(adTitle + " not in " + list);
	}

	/** Taps the row of the ad. */
	protected void open(String list, String adTitle) throws Exception {
		View row = row(list, adTitle);
		list(list).getList().performItemClick(row, list(list).getList().getPositionForView(row), 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view of the screen of that type in a tab of the main screen on top; else the view of the screen on top. */
	protected View screen(Class<? extends BaseFragment> type) {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
			if (fragment instanceof MainFragment && fragment == top())
				for (Fragment tab : fragment.getChildFragmentManager().getFragments())
					if (type.isInstance(tab) && tab.getView() != null)
						return tab.getView();
		return top().getView();
	}

	/**
	 * Taps the FilterView, picks the values in the selector and confirms. search is typed in the
	 * search box, which only long lists show; null for a short list.
	 */
	protected void pick(View form, int filter, String search, String... names) throws Exception {
		form.findViewById(filter).performClick();
		SelectorFragment selector = waitForScreen(SelectorFragment.class);
		assertEquals(search != null, selector.getView().findViewById(R.id.keyword_layout).getVisibility() == View.VISIBLE);
		if (search != null)
			type(R.id.keyword, search);
		ListView list = (ListView) selector.getView().findViewById(R.id.list);
		for (String name : names) {
			waitFor(() -> position(list, name) >= 0);
			list.performItemClick(null, position(list, name), 0);
		}
		menu(R.id.okay);
		waitFor(() -> !(top() instanceof SelectorFragment));
	}

	private static int position(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (name.equals(((LookupValue) list.getAdapter().getItem(i)).getText()))
				return i;
		return -1;
	}

	/** Taps the positive button of the dialog showing the text. */
	protected void confirm(String text) throws Exception {
		((AlertDialog) waitForDialog(text)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The ad page on screen in the detail pager (waits until it shows its ad). */
	protected AdDetailFragment page() throws Exception {
		waitForScreen(AdDetailListFragment.class);
		ViewPager pager = (ViewPager) top().getView().findViewById(R.id.pager);
		waitFor(() -> pager.getAdapter() != null && ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView() != null);
		return (AdDetailFragment) ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
	}

	/** Texts of the ad page on screen. */
	protected List<String> pageTexts() throws Exception {
		return texts(page().getView());
	}

	/** The system stops the app, keeps its saved state in a parcel and rebuilds it from there (a rotation, or the process restored). */
	protected void restore() throws Exception {
		Bundle state = new Bundle();
		((ActivityController<?>) ReflectionHelpers.getField(shadowOf(activity), "controller")).pause().stop().saveInstanceState(state).destroy();
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		activity = Robolectric.buildActivity(MainActivity.class).setup(Bundle.CREATOR.createFromParcel(parcel)).get();
		waitForScreen(MainFragment.class);
	}

	/** Swipes the detail pager by one ad. */
	protected void swipe(int by) {
		ViewPager pager = (ViewPager) top().getView().findViewById(R.id.pager);
		pager.setCurrentItem(pager.getCurrentItem() + by, true);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
