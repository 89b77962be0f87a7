/*
 * Tests the lists on the "İlanlar" tab's own pages: cancelling an application, following and
 * unfollowing an ad, an application's view count, and loading on a low-density screen, where the
 * test steps the main looper by hand. tab switches the page of the MyAdsFragment selected on the
 * main screen; page 2 holds the followed ads and page 3 the applications.
 */
package com.ixdevel.yenibiris.ad;

import android.content.res.Resources;
import android.os.Looper;
import android.view.View;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.utils.FileUtils;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.service.MyAdsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "İlanlar" tab's own lists: followed ads and applications. */
public class MyAdsTest extends AdTest {
	/**
	 * Expects the main screen's selected page to be MyAdsFragment; the cast throws otherwise.
	 */
	private void tab(MainFragment main, int page) {
		((MyAdsFragment) main.getSelectedPageFragment()).goPage(page);
	}

	/** Job 20 */
	@Test
	public void cancelAnApplication() throws Exception {
		MainFragment main = signIn();
		tab(main, 3);
		open("Başvurularım", "İnşaat Mühendisi (Saha)");
		// The cancel button shows only once the page has loaded the ad.
		waitFor(() -> page().getView().findViewById(R.id.deapply).getVisibility() == View.VISIBLE);
		page().getView().findViewById(R.id.deapply).performClick();
		waitForDialog("İlan başvurunuz iptal edildi");
		waitForScreen(MainFragment.class);
		// After the cancel, the app is back on the main screen, and the pull reloads the
		// applications so the cancelled one is gone.
		pull("Başvurularım");
		assertFalse(titles("Başvurularım").contains("İnşaat Mühendisi (Saha)"));
	}

	/** Job 21: unfollowing the seeded followed ad empties the tab; a new follow shows there when the tab opens again. */
	@Test
	public void followAndUnfollowWithTheFollowedTab() throws Exception {
		MainFragment main = signIn();
		tab(main, 2);
		open("Takip Ettiklerim", "Kredi Risk Analisti");
		page();
		menu(R.id.unfollow_ad);
		waitForDialog("İlan takibi iptal edildi.");
		activity.onBackPressed();
		pull("Takip Ettiklerim");
		// With the one followed ad unfollowed, the refreshed list is empty and shows its empty
		// view.
		assertEquals(0, list("Takip Ettiklerim").getList().getCount());
		assertEquals(View.VISIBLE, list("Takip Ettiklerim").getView().findViewById(R.id.empty).getVisibility());

		tab(main, 0);
		open("Bana En Uygun İlanlar", "Grafik Tasarımcı");
		page();
		menu(R.id.follow_ad);
		waitForDialog("İlan başarıyla takip edildi.");
		activity.onBackPressed();
		waitForScreen(MainFragment.class);
		tab(main, 2);
		// Opening the tab again lists just the newly followed ad.
		assertEquals(Arrays.asList("Grafik Tasarımcı"), titles("Takip Ettiklerim"));
	}

	/** Job 22 */
	@Test
	public void appliedTabListsApplicationsWithTheirViews() throws Exception {
		MainFragment main = signIn();
		tab(main, 3);
		assertTrue(titles("Başvurularım").contains("Kalite Kontrol Teknisyeni"));
		open("Başvurularım", "Kalite Kontrol Teknisyeni");
		waitFor(() -> pageTexts().contains("Başvurunuz 3 kere görüntülendi."));
	}

	/** Without the slider (a low-density screen) the tab's lists load, the main looper comes to rest and the tabs change. */
	@Test
	@Config(qualifiers = "ldpi")
	public void listsWithoutTheSlider() throws Exception {
		// A density of 0.75 confirms that the ldpi qualifier took effect; the delta of 0 asks for
		// an exact match.
		assertEquals(0.75f, Resources.getSystem().getDisplayMetrics().density, 0);
		// The ticket and the first flag are written before start(), so they already exist when the
		// activity launches.
		FileUtils.writeFile(RuntimeEnvironment.getApplication(), "persistent_ticket", SEEDED_TICKET);
		FileUtils.writeFile(RuntimeEnvironment.getApplication(), "first", "1");
		start();
		// one task at a time, since a task that posts itself again would keep idle() from returning
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// A wall-clock limit of 20 seconds keeps the loop from running forever if the list never
		// loads.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end && !(looper.isIdle() && list("Bana En Uygun İlanlar") != null && list("Bana En Uygun İlanlar").getList().getCount() > 0)) {
			// When idle, the test sleeps 10 ms of real time and moves Robolectric's clock 10 ms,
			// so delayed tasks come due.
			if (looper.isIdle()) {
				Thread.sleep(10);
				ShadowSystemClock.advanceBy(Duration.ofMillis(10));
			} else
				looper.runOneTask();
		}
		// Fails if the deadline passed while tasks were still queued.
		assertTrue(looper.isIdle());
		tab((MainFragment) top(), 3);
		assertTrue(titles("Başvurularım").contains("Kalite Kontrol Teknisyeni"));
	}
}
