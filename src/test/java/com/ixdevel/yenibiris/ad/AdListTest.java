package com.ixdevel.yenibiris.ad;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.ad.AdDetailFragment;
import com.ixdevel.yenibiris.modules.ad.AdDetailListFragment;
import com.ixdevel.yenibiris.modules.ad.AdSearchFragment;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.ad.models.Ad;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdListTest extends AdTest {
	/** The slider's banner at that position, brought on screen. */
	private View banner(int position) throws Exception {
		waitFor(() -> top().getView() != null && top().getView().findViewById(R.id.slider) != null);
		ViewPager slider = (ViewPager) top().getView().findViewById(R.id.slider);
		slider.setCurrentItem(position, false);
		waitFor(() -> slider.getScrollX() == position * slider.getWidth());
		for (int i = 0; i < slider.getChildCount(); i++)
			if (slider.getChildAt(i).getLeft() == slider.getScrollX())
				return slider.getChildAt(i);
		throw new AssertionError("no banner " + position);
	}

	/** Job 13 */
	@Test
	public void adsTabShowsMatchedAndNewestAndOpensBanners() throws Exception {
		signIn();
		List<String> matched = titles(ads("Bana En Uygun İlanlar"));
		assertTrue(matched.toString(), matched.contains("Kıdemli Android Geliştirici") && !matched.contains("Kasiyer (Yarı Zamanlı)"));
		List<String> newest = titles(ads("En Yeni İlanlar"));
		assertEquals("Kasiyer (Yarı Zamanlı)", newest.get(0));
		assertTrue(newest.toString(), !newest.contains("Otel Müdürü"));

		banner(0).performClick();
		waitForScreen(AdDetailFragment.class);
		assertTrue(texts().toString(), texts().contains("Kıdemli Android Geliştirici"));
		activity.onBackPressed();
		banner(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.jobportal.example/kariyer-rehberi", intent.getDataString());
	}

	/** Opens the "İş Bul" tab and searches with the keyword alone. */
	private void search(MainFragment main, String keyword) throws Exception {
		main.setSelectedPage(1);
		View form = screen(AdSearchFragment.class);
		((TextView) form.findViewById(R.id.keyword)).setText(keyword);
		form.findViewById(R.id.search).performClick();
		waitFor(() -> list("Detaylı Arama") != null && !refreshing("Detaylı Arama"));
	}

	/** Scrolls to the list's last row and waits for the page that may load. */
	private void scrollToEnd(String title) throws Exception {
		ListView rows = list(title).getList();
		rows.setSelection(rows.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> !refreshing(title));
	}

	private int count(String title) {
		return list(title).getList().getCount();
	}

	private static boolean shows(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Job 15 */
	@Test
	public void resultListPagesRefreshesAndMarksRows() throws Exception {
		MainFragment main = signIn();
		search(main, "");
		assertEquals(10, count("Detaylı Arama"));
		scrollToEnd("Detaylı Arama");
		assertEquals(20, count("Detaylı Arama"));

		View row = row("Detaylı Arama", "Kıdemli Android Geliştirici");
		assertEquals("Anadolu Yazılım A.Ş.\nİstanbul", ((TextView) row.findViewById(R.id.company)).getText().toString());
		assertEquals("2 s", ((TextView) row.findViewById(R.id.date)).getText().toString());
		assertTrue(shows(row, R.id.is_new) && !shows(row, R.id.applied) && !shows(row, R.id.viewed) && shows(row, R.id.quick_apply));
		row = row("Detaylı Arama", "Java Yazılım Geliştirici");
		assertEquals("Anadolu Yazılım A.Ş.\nBirden çok şehirde", ((TextView) row.findViewById(R.id.company)).getText().toString());
		row = row("Detaylı Arama", "Kalite Kontrol Teknisyeni");
		assertTrue(shows(row, R.id.applied) && !shows(row, R.id.quick_apply) && !shows(row, R.id.is_new));

		open("Detaylı Arama", "Grafik Tasarımcı");
		waitForScreen(AdDetailListFragment.class);
		activity.onBackPressed();
		waitFor(() -> list("Detaylı Arama") != null);
		pull("Detaylı Arama");
		assertEquals(10, count("Detaylı Arama"));
		scrollToEnd("Detaylı Arama");
		scrollToEnd("Detaylı Arama");
		assertEquals(28, count("Detaylı Arama"));
		row = row("Detaylı Arama", "Grafik Tasarımcı");
		assertTrue(shows(row, R.id.viewed));
		assertEquals(activity.getResources().getColor(R.color.gray_lighter), ((ColorDrawable) row.getBackground()).getColor());
		assertFalse(shows(list("Detaylı Arama").getView(), R.id.empty));

		activity.onBackPressed();
		search(main, "xyzzy");
		assertEquals(0, count("Detaylı Arama"));
		assertTrue(shows(list("Detaylı Arama").getView(), R.id.empty));
	}

	/** The page after the last one is empty: paging stops there until a refresh starts again from page 1. */
	@Test
	public void pagingEndsAtAnEmptyPageUntilRefreshed() throws Exception {
		search(signIn(), "");
		ListView rows = list("Detaylı Arama").getList();
		scrollToEnd("Detaylı Arama");
		scrollToEnd("Detaylı Arama");
		scrollToEnd("Detaylı Arama");
		assertEquals(28, rows.getCount());
		rows.setSelection(0);
		rows.setSelection(rows.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(refreshing("Detaylı Arama"));
		assertEquals(28, rows.getCount());

		pull("Detaylı Arama");
		assertEquals(10, rows.getCount());
		scrollToEnd("Detaylı Arama");
		assertEquals(20, rows.getCount());
	}
}
