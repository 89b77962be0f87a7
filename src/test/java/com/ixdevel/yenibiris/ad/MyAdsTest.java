package com.ixdevel.yenibiris.ad;

import android.view.View;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.service.MyAdsFragment;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The "İlanlar" tab's own lists: followed ads and applications. */
public class MyAdsTest extends AdTest {
	private void tab(MainFragment main, int page) {
		((MyAdsFragment) main.getSelectedPageFragment()).goPage(page);
	}

	/** Job 20 */
	@Test
	public void cancelAnApplication() throws Exception {
		MainFragment main = signIn();
		tab(main, 3);
		open("Başvurularım", "İnşaat Mühendisi (Saha)");
		waitFor(() -> page().getView().findViewById(R.id.deapply).getVisibility() == View.VISIBLE);
		page().getView().findViewById(R.id.deapply).performClick();
		waitForDialog("İlan başvurunuz iptal edildi");
		waitForScreen(MainFragment.class);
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
}
