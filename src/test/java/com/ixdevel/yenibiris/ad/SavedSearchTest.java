/*
 * Drives saved searches, the "Alarmlar" tab, through the UI against the service. alarms,
 * alarmTitles and openAlarm read the tab's list and open its entries. save fills the save screen
 * and waits until the result list for the new alarm is on top under its title. The tests list,
 * create, refuse and delete alarms, and change an alarm's filters. Reopening that alarm from the
 * tab then shows whether the service kept the change.
 */
package com.ixdevel.yenibiris.ad;

import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.ad.AdListFragment;
import com.ixdevel.yenibiris.modules.ad.AdSaveFragment;
import com.ixdevel.yenibiris.modules.ad.AdSearchFragment;
import com.ixdevel.yenibiris.modules.ad.SavedListFragment;
import com.ixdevel.yenibiris.modules.ad.models.SavedAd;
import com.ixdevel.yenibiris.modules.ad.requests.AdSearchRequest;
import com.ixdevel.yenibiris.modules.service.MainFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: saved searches, the "Alarmlar" tab. */
public class SavedSearchTest extends AdTest {
	/** Opens the "Alarmlar" tab and waits for its list, and for the reload it posts on return to end. */
	private ListView alarms(MainFragment main) throws Exception {
		// Page 3 is the Alarmlar tab. Idling the main looper lets the page switch and the work it
		// posted run before the wait starts.
		main.setSelectedPage(3);
		shadowOf(Looper.getMainLooper()).idle();
		// A non-empty list is not enough on its own, because a reload may still be running. The
		// isRefreshing check waits for it to end.
		waitFor(() -> screen(SavedListFragment.class) != null && ((ListView) screen(SavedListFragment.class).findViewById(R.id.list)).getCount() > 0
				&& !((SwipeRefreshLayout) screen(SavedListFragment.class).findViewById(R.id.refresh)).isRefreshing());
		return (ListView) screen(SavedListFragment.class).findViewById(R.id.list);
	}

	private List<String> alarmTitles(MainFragment main) throws Exception {
		ListView list = alarms(main);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++)
			titles.add(((SavedAd) list.getAdapter().getItem(i)).Title);
		return titles;
	}

	/** Taps the saved search and waits for its results. */
	private List<String> openAlarm(MainFragment main, String title) throws Exception {
		ListView list = alarms(main);
		// The row position is the title's index in the adapter. A title that is not there gives
		// indexOf -1.
		list.performItemClick(null, alarmTitles(main).indexOf(title), 0);
		waitForScreen(AdListFragment.class);
		// titles is read under the same title the alarm was opened with, because the result list
		// carries the alarm's title.
		return titles(title);
	}

	/** Saves the search on the save screen on top under the title, with mail, and waits for the alarm's list. */
	private void save(String title) throws Exception {
		waitForScreen(AdSaveFragment.class);
		type(R.id.title, title);
		click(R.id.get_mail);
		click(R.id.save);
		// Saving ends on a result list rather than the save screen, so the wait checks both the
		// screen type and its title.
		waitFor(() -> top() instanceof AdListFragment && title.equals(top().getTitle()));
	}

	@Test
	public void listOpenNewAndRemoveSavedSearches() throws Exception {
		MainFragment main = signIn();
		// containsAll is used rather than equals, so alarms beyond these two don't fail the check.
		assertTrue(alarmTitles(main).containsAll(Arrays.asList("İstanbul Yazılım", "Mühendislik")));
		List<String> found = openAlarm(main, "İstanbul Yazılım");
		// One title must be in the results and one must be out, so the check does not depend on
		// the full list.
		assertTrue(found.toString(), found.contains("Kıdemli Android Geliştirici") && !found.contains("Stajyer Yazılım Geliştirici"));
		activity.onBackPressed();

		waitForScreen(MainFragment.class);
		// new_saved opens the search form in save mode, which is why its button reads Kaydet.
		screen(SavedListFragment.class).findViewById(R.id.new_saved).performClick();
		waitForScreen(AdSearchFragment.class);
		assertEquals("Kaydet", text(top().getView(), R.id.search));
		// With no filter chosen, the form refuses before any save screen opens.
		click(R.id.search);
		waitForDialog("Seçili filtreniz bulunmamaktadır");
		// One working-type choice is enough for the form to go on to the save screen.
		pick(top().getView(), R.id.work_type, null, "Yarı Zamanlı");
		click(R.id.search);
		save("Yarı zamanlı işler");
		assertEquals(Arrays.asList("Kasiyer (Yarı Zamanlı)", "Hasta Danışmanı"), titles("Yarı zamanlı işler"));

		// Removing from the result list's menu asks for a confirm first, then returns to the main
		// screen.
		menu(R.id.remove_search);
		confirm("Bu iş alarmını silmek istediğinizden emin misiniz?");
		waitForDialog("İş Alarmı silindi");
		waitForScreen(MainFragment.class);
		// The removed alarm can still be listed until the tab reloads, so the test waits instead
		// of asserting once.
		waitFor(() -> !alarmTitles(main).contains("Yarı zamanlı işler"));
	}

	/** A search with no filter can't be saved: the service refuses it and the save screen stays, with no alarm for it. */
	@Test
	public void refusedSaveOfASearchWithNoFilter() throws Exception {
		MainFragment main = signIn();
		// An empty keyword gives a search with no filter at all.
		search(main, "");
		menu(R.id.save_search);
		waitForScreen(AdSaveFragment.class);
		type(R.id.title, "Her şey");
		click(R.id.save);
		// The refusal comes from the service as a dialog and leaves the save screen on top.
		waitForDialog("İş alarmı eklenemedi");
		assertTrue(top() instanceof AdSaveFragment);
		activity.onBackPressed();
		// The search list's request keeps saved null, so after the refused save the list is not
		// tied to any alarm.
		assertNull(((AdSearchRequest) list(SEARCH).getArguments().getSerializable("request")).saved);
	}

	@Test
	public void saveTheCurrentSearchAndChangeAnAlarmsFilters() throws Exception {
		MainFragment main = signIn();
		search(main, "öğretmen");
		menu(R.id.save_search);
		save("Öğretmenlik");
		assertEquals(Arrays.asList("İngilizce Öğretmeni"), titles("Öğretmenlik"));
		activity.onBackPressed();
		waitForScreen(MainFragment.class);
		assertTrue(alarmTitles(main).contains("Öğretmenlik"));

		// Bankacılık is an alarm the service already holds. Its two results pin it down before the
		// filters change.
		assertEquals(Arrays.asList("Bireysel Bankacılık Müşteri Temsilcisi", "Kredi Risk Analisti"), openAlarm(main, "Bankacılık"));
		menu(R.id.filter_list);
		waitForScreen(AdSearchFragment.class);
		pick(top().getView(), R.id.industry, null, "Bankacılık ve Finans", "Sağlık");
		// Although both names went through the picker, only Sağlık is selected, and that selection
		// is what the search sends.
		assertEquals("Sağlık", text(top().getView().findViewById(R.id.industry), R.id.selected));
		click(R.id.search);
		waitForScreen(AdListFragment.class);
		// The list reloads in place, so the test waits for the new titles instead of reading them
		// at once.
		waitFor(() -> titles("Bankacılık").equals(Arrays.asList("Hemşire", "Hasta Danışmanı")));
		activity.onBackPressed();
		waitForScreen(MainFragment.class);
		// Reopening from the tab shows the service stored the changed filters with the alarm, not
		// only in the open list.
		assertEquals(Arrays.asList("Hemşire", "Hasta Danışmanı"), openAlarm(main, "Bankacılık"));
	}
}
