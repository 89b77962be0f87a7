/*
 * Tests the signed-in main screen's ad lists: the matched and newest lists, the slider banners,
 * and the detailed search's result list with its paging, refresh, row marks and empty state. The
 * AdTest helpers find each list by its title, then scroll to and read its rows, and banner picks
 * the slider page now on screen. A search fills the SEARCH list, and each scroll to the end or
 * pull changes how many rows it holds.
 */
package com.ixdevel.yenibiris.ad;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.ad.AdDetailFragment;
import com.ixdevel.yenibiris.modules.ad.AdDetailListFragment;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.slider.models.SliderItem;
import com.ixdevel.yenibiris.modules.slider.views.SliderView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdListTest extends AdTest {
	/** The slider's banner at that position, brought on screen. */
	private View banner(int position) throws Exception {
		// The slider exists only once the top screen has built its view, so both must be there
		// before it is read.
		waitFor(() -> top().getView() != null && top().getView().findViewById(R.id.slider) != null);
		ViewPager slider = (ViewPager) top().getView().findViewById(R.id.slider);
		// Jumping without smooth scrolling lets the wait below end as soon as the pager has laid
		// out the new offset: position 1 on a 480-pixel-wide pager waits for scrollX 480.
		slider.setCurrentItem(position, false);
		waitFor(() -> slider.getScrollX() == position * slider.getWidth());
		// The pager's children are not kept in item order, so the banner on screen is the child
		// whose left edge sits at the current scroll offset.
		for (int i = 0; i < slider.getChildCount(); i++)
			if (slider.getChildAt(i).getLeft() == slider.getScrollX())
				return slider.getChildAt(i);
		throw new AssertionError("no banner " + position);
	}

	/** Job 13 */
	@Test
	public void adsTabShowsMatchedAndNewestAndOpensBanners() throws Exception {
		signIn();
		List<String> matched = titles("Bana En Uygun İlanlar");
		assertTrue(matched.toString(), matched.contains("Kıdemli Android Geliştirici") && !matched.contains("Kasiyer (Yarı Zamanlı)"));
		List<String> newest = titles("En Yeni İlanlar");
		assertEquals("Kasiyer (Yarı Zamanlı)", newest.get(0));
		assertTrue(newest.toString(), !newest.contains("Otel Müdürü"));

		// Banner 0 opens an ad's detail, and banner 1 starts a web page, so the back press returns
		// to the main screen where banner(1) can find the slider again.
		banner(0).performClick();
		waitForScreen(AdDetailFragment.class);
		assertTrue(texts().toString(), texts().contains("Kıdemli Android Geliştirici"));
		activity.onBackPressed();
		banner(1).performClick();
		// Robolectric records started activities instead of running them, and this call hands back
		// the one just started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.jobportal.example/kariyer-rehberi", intent.getDataString());
	}

	/** A banner of an ad the service no longer has opens nothing. */
	@Test
	public void bannerOfAnAdNoLongerListedOpensNothing() throws Exception {
		signIn();
		SliderView view = (SliderView) banner(0);
		SliderItem gone = new SliderItem();
		// Only the type and value differ from the first seeded banner; the value names an ad
		// absent from the service's lists.
		gone.ImageUrl = MainActivity.sliderItems[0].ImageUrl;
		gone.BannerType = 1;
		gone.Value = "999";
		view.bind(gone);
		view.performClick();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The main screen staying on top shows that the tap opened no detail.
		assertTrue(top() instanceof MainFragment);
	}

	/** Scrolls to the list's last row and waits for the page that may load. */
	private void scrollToEnd(String title) throws Exception {
		ListView rows = list(title).getList();
		// Selecting the last row brings the list to its end, which may start the next page's load;
		// idle runs the posted layout before the refresh spinner is checked.
		rows.setSelection(rows.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> !refreshing(title));
	}

	private int count(String title) {
		return list(title).getList().getCount();
	}

	private static boolean shows(View row, int id) {
		// Only VISIBLE counts, so INVISIBLE and GONE both read as hidden.
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Job 15 */
	@Test
	public void resultListPagesRefreshesAndMarksRows() throws Exception {
		MainFragment main = signIn();
		search(main, "");
		// The first page holds 10 rows, and one scroll to the end adds the next 10, giving 20.
		assertEquals(10, count(SEARCH));
		scrollToEnd(SEARCH);
		assertEquals(20, count(SEARCH));

		View row = row(SEARCH, "Kıdemli Android Geliştirici");
		assertEquals("Anadolu Yazılım A.Ş.\nİstanbul", text(row, R.id.company));
		assertEquals("2 s", text(row, R.id.date));
		assertTrue(shows(row, R.id.is_new));
		assertEquals("Anadolu Yazılım A.Ş.\nBirden çok şehirde", text(row(SEARCH, "Java Yazılım Geliştirici"), R.id.company));
		row = row(SEARCH, "Kalite Kontrol Teknisyeni");
		// An applied row shows its applied mark and hides both quick apply and the new mark.
		assertTrue(shows(row, R.id.applied) && !shows(row, R.id.quick_apply) && !shows(row, R.id.is_new));

		open(SEARCH, "Ön Büro Görevlisi (Sezonluk)");
		waitForScreen(AdDetailListFragment.class);
		activity.onBackPressed();
		pull(SEARCH);
		// A pull starts again from page 1, so the 20 rows drop back to 10.
		assertEquals(10, count(SEARCH));
		row = row(SEARCH, "Ön Büro Görevlisi (Sezonluk)");
		assertTrue(shows(row, R.id.viewed));
		// Opening the ad marked it viewed, and after the refresh its row shows the viewed mark and
		// the lighter gray background.
		assertEquals(activity.getResources().getColor(R.color.gray_lighter), ((ColorDrawable) row.getBackground()).getColor());
		assertFalse(shows(list(SEARCH).getView(), R.id.empty));

		// Back leaves the results for the search form, so the second search starts from the form.
		activity.onBackPressed();
		search(main, "xyzzy");
		assertEquals(0, count(SEARCH));
		assertTrue(shows(list(SEARCH).getView(), R.id.empty));
	}

	/** The page after the last one is empty: paging stops there, keeping the rows, until a refresh starts again from page 1. */
	@Test
	public void pagingEndsAtAnEmptyPageUntilRefreshed() throws Exception {
		search(signIn(), "");
		scrollToEnd(SEARCH);
		scrollToEnd(SEARCH);
		scrollToEnd(SEARCH);
		// Pages of 10, 10 and 8 give 28 rows; the third scroll fetches an empty page.
		assertEquals(28, count(SEARCH));
		list(SEARCH).getList().setSelection(0);
		// Going back to the top and then to row 27, the last of 28, reaches the end again; no
		// spinner afterwards shows that no new load started.
		list(SEARCH).getList().setSelection(27);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(refreshing(SEARCH));
		assertEquals(28, count(SEARCH));

		pull(SEARCH);
		assertEquals(10, count(SEARCH));
		// After the refresh, paging works again: 10 rows become 20.
		scrollToEnd(SEARCH);
		assertEquals(20, count(SEARCH));
	}
}
