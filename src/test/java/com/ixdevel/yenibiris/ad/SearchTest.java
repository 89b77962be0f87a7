/*
 * Covers the detailed search form and the filter screen reached from a result list. The first test
 * runs on a Turkish-locale device. It fills the keyword and six pickers, runs the search, then
 * clears the form from the menu. The second runs a keyword search and opens the list's filter
 * screen, prefilled with that keyword. After a city is added, the same list reloads with fewer
 * results.
 */
package com.ixdevel.yenibiris.ad;

import android.view.View;
import android.widget.TextView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.ad.AdListFragment;
import com.ixdevel.yenibiris.modules.ad.AdSearchFragment;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.service.MainFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AdTest {
	/** Job 14 (a Turkish device, whose lower case of "İ" is "i") */
	@Test
	@Config(qualifiers = "tr-rTR")
	public void detailedSearchWithKeywordAndSixFiltersThenClear() throws Exception {
		MainFragment main = signIn();
		main.setSelectedPage(1);
		View form = screen(AdSearchFragment.class);
		((TextView) form.findViewById(R.id.keyword)).setText(" yazılım ");
		// izm is typed into the picker's search box. Under tr-TR it has to match İzmir with its
		// dotted capital İ.
		pick(form, R.id.state, "izm", "İzmir");
		pick(form, R.id.industry, null, "Bilgi Teknolojileri");
		pick(form, R.id.sector, null, "Yazılım Geliştirme");
		pick(form, R.id.organization_level, null, "Stajyer");
		pick(form, R.id.experience, null, "Deneyimsiz");
		pick(form, R.id.work_type, null, "Stajyer");
		form = screen(AdSearchFragment.class);
		form.findViewById(R.id.search).performClick();
		Ad[] ads = ads(SEARCH);
		assertEquals(1, ads.length);
		assertEquals("Stajyer Yazılım Geliştirici", ads[0].Title);

		activity.onBackPressed();
		waitForScreen(MainFragment.class);
		// Once the list is closed, the trash item sits on the main screen's menu.
		menu(R.id.trash);
		confirm("Bu aramayı temizlemek istediğinizden emin misiniz?");
		form = screen(AdSearchFragment.class);
		// Clearing empties every field: the keyword here, then all six pickers in the loop.
		assertEquals("", text(form, R.id.keyword));
		for (int id : new int[]{R.id.state, R.id.industry, R.id.sector, R.id.organization_level, R.id.experience, R.id.work_type})
			assertEquals("", text(form.findViewById(id), R.id.selected));
	}

	/** Job 16 */
	@Test
	public void filterOpensTheListsFiltersAndReloadsIt() throws Exception {
		MainFragment main = signIn();
		main.setSelectedPage(1);
		((TextView) screen(AdSearchFragment.class).findViewById(R.id.keyword)).setText("mühendis");
		screen(AdSearchFragment.class).findViewById(R.id.search).performClick();
		assertTrue(titles(SEARCH).contains("Gıda Mühendisi"));

		// filter_list on the result list opens the search form titled Filtrele, prefilled from the
		// list's own search.
		menu(R.id.filter_list);
		waitForScreen(AdSearchFragment.class);
		assertEquals("Filtrele", top().getTitle());
		assertEquals("mühendis", text(top().getView(), R.id.keyword));
		assertEquals("Filtreyi Uygula", text(top().getView(), R.id.search));
		pick(top().getView(), R.id.state, "Ank", "Ankara");
		click(R.id.search);
		waitForScreen(AdListFragment.class);
		// The list reloads in place. Waiting for both the end of the refresh and the missing title
		// keeps the old list from being read.
		waitFor(() -> !refreshing(SEARCH) && !titles(SEARCH).contains("Gıda Mühendisi"));
		assertEquals(Arrays.asList("Java Yazılım Geliştirici", "Yenilenebilir Enerji Proje Yöneticisi", "İnşaat Mühendisi (Saha)"), titles(SEARCH));
	}
}
