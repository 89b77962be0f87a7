package com.ixdevel.yenibiris.cv;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdevel.yenibiris.AppTest;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.cv.ClListFragment;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment;
import com.ixdevel.yenibiris.modules.cv.CvFragment;
import com.ixdevel.yenibiris.modules.cv.CvListFragment;
import com.ixdevel.yenibiris.modules.cv.MyCvsFragment;
import com.ixdevel.yenibiris.modules.cv.views.CvDetailItemView;
import com.ixdevel.yenibiris.modules.logic.SelectorFragment;
import com.ixdevel.yenibiris.modules.service.MainFragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the CV screens: the "Özgeçmiş" tab and its two pages, cards, menus, dialogs and lookup pickers. */
abstract class CvTest extends AppTest {
	/** Signs in, taps the "Özgeçmiş" tab and its page (0: CVs, 1: cover letters), and waits for the page's view. */
	protected <T extends BaseFragment> T openPage(int page, final Class<T> type) throws Exception {
		MainFragment main = signIn();
		tab(main.getView().findViewById(R.id.tabs), 4);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return page(type) != null && page(type).getView() != null;
			}
		});
		if (page == 1)
			tab(page(MyCvsFragment.class).getView().findViewById(R.id.tabs), 1);
		return page(type);
	}

	/** The CV list, loaded. */
	protected CvListFragment openCvs() throws Exception {
		openPage(0, CvListFragment.class);
		return waitForPage(CvListFragment.class);
	}

	/** The cover letters page (first opened, or back from a letter), loaded. */
	protected ClListFragment openLetters() throws Exception {
		if (activity == null)
			openPage(1, ClListFragment.class);
		final ClListFragment letters = waitForPage(ClListFragment.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) letters.getView().findViewById(R.id.list)).getAdapter().getCount() > 0;
			}
		});
		return letters;
	}

	/** Waits for the main screen to show the page again, loaded (back from a screen it opened). */
	protected <T extends BaseFragment> T waitForPage(final Class<T> type) throws Exception {
		waitForScreen(MainFragment.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return page(type) != null && page(type).getView() != null
						&& !((SwipeRefreshLayout) page(type).getView().findViewById(R.id.refresh)).isRefreshing();
			}
		});
		return page(type);
	}

	/** Pages through the CV pager to the card with the title and returns it. */
	protected View card(CvListFragment list, String title) {
		ViewPager pager = (ViewPager) list.getView().findViewById(R.id.pager);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i, false);
			shadowOf(Looper.getMainLooper()).idle();
			for (int j = 0; j < pager.getChildCount(); j++)
				if (text(pager.getChildAt(j), R.id.title).startsWith(title + "\n"))
					return pager.getChildAt(j);
		}
		return null;
	}

	/** Taps the card and waits for the CV screen. */
	protected CvFragment openCv(CvListFragment list, String title) throws Exception {
		card(list, title).performClick();
		return waitForScreen(CvFragment.class);
	}

	/** The fragment of the type inside the main tabs (MyCvsFragment or one of its pages). */
	protected <T extends Fragment> T page(Class<T> type) {
		return find(top().getChildFragmentManager(), type);
	}

	private static <T extends Fragment> T find(android.support.v4.app.FragmentManager manager, Class<T> type) {
		if (manager.getFragments() == null)
			return null;
		for (Fragment fragment : manager.getFragments()) {
			if (type.isInstance(fragment))
				return type.cast(fragment);
			T inner = fragment == null ? null : find(fragment.getChildFragmentManager(), type);
			if (inner != null)
				return inner;
		}
		return null;
	}

	protected void tab(View tabs, int i) {
		((ViewGroup) ((ViewGroup) tabs).getChildAt(0)).getChildAt(i).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected MenuItem menuItem(int id) {
		return activity.getToolbar().getMenu().findItem(id);
	}

	/** Presses the button (DialogInterface.BUTTON_*) of the dialog showing the text. */
	protected void press(String text, int button) throws Exception {
		((MaterialDialog) waitForDialog(text)).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the dialog with the text and closes it with its "Tamam". */
	protected void ok(String text) throws Exception {
		press(text, DialogInterface.BUTTON_NEUTRAL);
	}

	/** Taps the row with the text in the list of the dialog on top. */
	protected void choose(String text) throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		row(findList(dialog.getWindow().getDecorView()), text);
	}

	/** Picks the value in the lookup picker of the form's FilterView (typed as free text when the picker has no such row). */
	protected void pick(int id, String text) throws Exception {
		BaseFragment form = top();
		click(id);
		SelectorFragment selector = waitForScreen(SelectorFragment.class);
		ListView list = (ListView) selector.getView().findViewById(R.id.list);
		if (list.getAdapter() == null || !row(list, text)) {
			((TextView) selector.getView().findViewById(R.id.keyword)).setText(text);
			shadowOf(Looper.getMainLooper()).idle();
		}
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				menu(R.id.okay);
				return !(top() instanceof SelectorFragment);
			}
		});
		waitForScreen(form.getClass());
	}

	/** Taps the list's row showing the text; false when there is none. */
	protected boolean row(ListView list, String text) {
		View row = null;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			row = list.getAdapter().getView(i, row, list);
			if (texts(row).contains(text)) {
				list.performItemClick(row, i, list.getAdapter().getItemId(i));
				shadowOf(Looper.getMainLooper()).idle();
				return true;
			}
		}
		return false;
	}

	private static ListView findList(View view) {
		if (view instanceof ListView)
			return (ListView) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView list = findList(((ViewGroup) view).getChildAt(i));
				if (list != null)
					return list;
			}
		return null;
	}

	/** On the CV screen: "Yeni Bilgi Ekle", then the kind in the chooser; waits for the form. */
	protected CvDetailFragment add(String kind) throws Exception {
		click(R.id.new_detail);
		waitForDialog("Ekle");
		choose(kind);
		return waitForScreen(CvDetailFragment.class);
	}

	/** Saves the form and waits for the CV screen. */
	protected CvFragment save() throws Exception {
		click(R.id.save);
		return waitForScreen(CvFragment.class);
	}

	/** On the CV screen: taps the row with the label; waits for its form. */
	protected CvDetailFragment edit(String label) throws Exception {
		rowView(top().getView(), label).performClick();
		return waitForScreen(CvDetailFragment.class);
	}

	/** On the CV screen: removes the row with the label after the confirm. */
	protected CvFragment remove(String label) throws Exception {
		edit(label);
		menu(R.id.remove);
		press("Özgeçmiş Detayını Sil", DialogInterface.BUTTON_POSITIVE);
		return waitForScreen(CvFragment.class);
	}

	private static View rowView(View view, String label) {
		if (view instanceof CvDetailItemView && text(view, R.id.label).equals(label))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View row = rowView(((ViewGroup) view).getChildAt(i), label);
				if (row != null)
					return row;
			}
		return null;
	}

	/** Sets the date in the picker the form's field opens and presses its button (DialogInterface.BUTTON_*). */
	protected void date(int id, int year, int month, int day, int button) {
		click(id);
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month - 1, day);
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the form's FilterView shows as picked. */
	protected String selected(int id) {
		return text(top().getView().findViewById(id), R.id.selected).trim();
	}

	protected void assertShows(String... texts) {
		assertTrue(texts().toString(), texts().containsAll(Arrays.asList(texts)));
	}

	/** Text of the view with the id inside the given view. */
	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
