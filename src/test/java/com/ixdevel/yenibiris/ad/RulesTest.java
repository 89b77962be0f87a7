/*
 * Tests how ad search filters travel between the app and the search service. found builds a search
 * request from the given filters through the signed-in user, sends it over the activity's
 * NetworkController, waits for the callback and reduces the answer to ad titles, so each assertion
 * compares the service's selection with the expected titles. A second test drives applying to an
 * ad that was already applied to from another list. The last turns the service's filter JSON back
 * into BaseFilter objects without any network.
 */
package com.ixdevel.yenibiris.ad;

import android.view.View;

import com.google.gson.Gson;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.modules.ad.AdApplyFragment;
import com.ixdevel.yenibiris.modules.ad.filters.CustomerFilter;
import com.ixdevel.yenibiris.modules.ad.filters.ExperienceFilter;
import com.ixdevel.yenibiris.modules.ad.filters.IntFilter;
import com.ixdevel.yenibiris.modules.ad.filters.JobCategoryFilter;
import com.ixdevel.yenibiris.modules.ad.filters.KeywordFilter;
import com.ixdevel.yenibiris.modules.ad.filters.LocationFilter;
import com.ixdevel.yenibiris.modules.ad.filters.NewestAdsFilter;
import com.ixdevel.yenibiris.modules.ad.filters.OrganizationalLevelFilter;
import com.ixdevel.yenibiris.modules.ad.filters.SectorFilter;
import com.ixdevel.yenibiris.modules.ad.filters.WorkingTypeFilter;
import com.ixdevel.yenibiris.modules.ad.models.AdFilter;
import com.ixdevel.yenibiris.modules.ad.responses.AdSearchResponse;
import com.ixdevel.yenibiris.modules.controller.NetworkController;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.service.MyAdsFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AdTest {
	/** The titles the service finds for the filters, sent as the app sends them. */
	private List<String> found(BaseFilter... filters) throws Exception {
		// The callback stores the result here, and the wait below ends once it is non-null.
		AtomicReference<AdSearchResponse> answer = new AtomicReference<>();
		NetworkController network = activity.getController(NetworkController.NAME);
		// Every call uses the same OrderDate ordering tuple, so the order of the expected title
		// lists in the asserts rests on it.
		network.sendRequest(MainActivity.currentUser.getAdSearchRequest(Arrays.asList(filters), new Tuple<>("OrderDate", true)),
				(e, result) -> answer.set(result));
		waitFor(() -> answer.get() != null);
		// Value holds an AdResult here, and its DisplayDataList is turned into titles in list
		// order.
		return titles(((AdSearchResponse.AdResult) answer.get().Value).DisplayDataList);
	}

	/** BaseFilter's XML of each filter kind, alone and together, selects what the filter names. */
	@Test
	public void filterXmlOfEachKindIsReadByTheService() throws Exception {
		// Signing in comes first, since found builds its request from MainActivity.currentUser.
		signIn();
		// Each call below sends one filter kind alone, so a wrong XML element for that kind shows
		// up as a wrong list on that line only.
		assertEquals(Arrays.asList("Kasiyer (Yarı Zamanlı)"), found(new KeywordFilter("kasiyer")));
		assertEquals(Arrays.asList("Ön Büro Görevlisi (Sezonluk)", "Otel Müdürü", "Elektrik Mühendisi"), found(new LocationFilter(Arrays.asList(61, 7))));
		assertEquals(Arrays.asList("Hemşire", "Hasta Danışmanı"), found(new SectorFilter(Arrays.asList(5))));
		assertEquals(Arrays.asList("Grafik Tasarımcı"), found(new JobCategoryFilter(Arrays.asList(12))));
		assertEquals(Arrays.asList("Yenilenebilir Enerji Proje Yöneticisi"), found(new OrganizationalLevelFilter(Arrays.asList(3))));
		assertEquals(Arrays.asList("Otel Müdürü"), found(new ExperienceFilter(Arrays.asList(6))));
		assertEquals(Arrays.asList("Ön Büro Görevlisi (Sezonluk)"), found(new WorkingTypeFilter(Arrays.asList(3))));
		assertEquals(Arrays.asList("Hemşire", "Hasta Danışmanı"), found(new CustomerFilter(Arrays.asList(108))));
		// The newest-ads filter carries no value, and its result is checked by membership rather
		// than exact list, pinning one title in and one out.
		List<String> newest = found(new NewestAdsFilter());
		assertTrue(newest.toString(), newest.contains("Kasiyer (Yarı Zamanlı)") && !newest.contains("Otel Müdürü"));
		// Three kinds go in one request, and the expected two titles are what the service returns
		// for the location, sector and keyword together.
		assertEquals(Arrays.asList("Kıdemli Android Geliştirici", "Mobil Test Uzmanı"),
				found(new LocationFilter(Arrays.asList(34)), new SectorFilter(Arrays.asList(1)), new KeywordFilter("android")));
	}

	/** Applying with a CV to an ad applied to meanwhile (from another list): the service's explanation, and the ad stays unapplied. */
	@Test
	public void applyRefusedShowsTheServicesExplanation() throws Exception {
		// main is kept because the page switch below goes through its selected page fragment.
		MainFragment main = signIn();
		// The newest list is loaded first, so it holds its copy of the ad before the ad is applied
		// to elsewhere.
		ads("En Yeni İlanlar");
		// Quick apply from the best-match list marks the ad applied on the service, while the
		// newest list still shows it as unapplied.
		row("Bana En Uygun İlanlar", "Ağ ve Sistem Yöneticisi").findViewById(R.id.quick_apply).performClick();
		waitForDialog("İlana başvuruldu");
		((MyAdsFragment) main.getSelectedPageFragment()).goPage(1);
		open("En Yeni İlanlar", "Ağ ve Sistem Yöneticisi");
		page().getView().findViewById(R.id.apply).performClick();
		waitForScreen(AdApplyFragment.class);
		// This second application is the one the service refuses.
		click(R.id.apply);
		waitForDialog("Bu ilana daha önce başvurdunuz.");
		// The refusal leaves the apply screen on top instead of closing it.
		assertTrue(top() instanceof AdApplyFragment);
		activity.onBackPressed();
		// Back on the ad page, the apply button is still visible, so the refusal did not mark the
		// ad applied.
		assertEquals(View.VISIBLE, page().getView().findViewById(R.id.apply).getVisibility());
	}

	/**
	 * The __type joins the filter kind to the DTO namespace. The value is raw JSON pasted in
	 * unquoted, so callers pass strings already quoted and lists as JSON arrays.
	 */
	private static AdFilter filter(String type, String value) {
		return new Gson().fromJson("{\"__type\": \"" + type + ":#Yenibiris.Sync.IsArayan.DtoLibrary.Ad.Filter\", \"Value\": " + value + "}", AdFilter.class);
	}

	@Test
	public void eachKindMapsBackWithAllItsValues() {
		// City objects map back to their CityID numbers, in the same order.
		BaseFilter location = filter("LocationFilter", "[{\"CityID\": 34}, {\"CityID\": 6}]").toBaseFilter();
		assertTrue(location instanceof LocationFilter);
		assertEquals(Arrays.asList(34, 6), ((LocationFilter) location).value);
		BaseFilter keyword = filter("KeywordFilter", "\"mühendis\"").toBaseFilter();
		assertTrue(keyword instanceof KeywordFilter);
		assertEquals("mühendis", keyword.getValue());
		// These six kinds all come back as IntFilter. getType must return the __type's kind name,
		// including ExperienceTypeFilter, whose class is named ExperienceFilter.
		for (String type : new String[]{"SectorFilter", "JobCategoryFilter", "OrganizationalLevelFilter", "ExperienceTypeFilter", "WorkingTypeFilter", "CustomerFilter"}) {
			BaseFilter ids = filter(type, "[2, 15]").toBaseFilter();
			assertEquals(type, ids.getType());
			assertEquals(Arrays.asList(2, 15), ((IntFilter) ids).value);
		}
		// The newest-ads kind carries a Dto suffix and a null value, yet still maps to
		// NewestAdsFilter.
		assertTrue(filter("NewestAdsFilterDto", "null").toBaseFilter() instanceof NewestAdsFilter);
		// A kind with no mapping yields null rather than a filter.
		assertNull(filter("SalaryFilter", "[1]").toBaseFilter());
	}
}
