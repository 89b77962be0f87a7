/*
 * Tests applying to ads: quick apply from a list row while signed in or signed out, the full apply
 * form with its spinners and question pages, and a rebuild of the app while the questions are on
 * screen. choose and shown read a spinner's entries by building each entry's view from its
 * adapter. question and answer reach the page now on screen in the question pager, and the answer
 * views of its question.
 */
package com.ixdevel.yenibiris.ad;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.ad.AdApplyFragment;
import com.ixdevel.yenibiris.modules.ad.AdDetailListFragment;
import com.ixdevel.yenibiris.modules.ad.AdQuestionFragment;
import com.ixdevel.yenibiris.modules.anonymous.AnonymousMainFragment;
import com.ixdevel.yenibiris.modules.anonymous.LoginFragment;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.service.MyAdsFragment;
import com.ixdevel.yenibiris.modules.service.adapters.FragmentAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ApplyTest extends AdTest {
	private MyAdsFragment myAds(MainFragment main) {
		// The selected page of the main screen is expected to be MyAdsFragment; the cast throws
		// otherwise.
		return (MyAdsFragment) main.getSelectedPageFragment();
	}

	/** Job 18: quick apply from a row; the same ad's row in another list, applied meanwhile, gets the service's refusal. */
	@Test
	public void quickApplyMarksTheRowAndShowsTheServicesRefusal() throws Exception {
		MainFragment main = signIn();
		ads("Bana En Uygun İlanlar");
		// Both lists are loaded first, so each holds a row for the same ad before either is
		// tapped.
		ads("En Yeni İlanlar");
		row("Bana En Uygun İlanlar", "Veri Analisti").findViewById(R.id.quick_apply).performClick();
		waitForDialog("İlana başvuruldu");
		// The row is looked up again after the dialog, so the checks read it as it is now shown.
		View row = row("Bana En Uygun İlanlar", "Veri Analisti");
		assertEquals(View.VISIBLE, row.findViewById(R.id.applied).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.quick_apply).getVisibility());

		// The newest list still holds the ad's earlier state, so its quick apply is offered, and
		// the service's refusal shows as a dialog.
		myAds(main).goPage(1);
		row("En Yeni İlanlar", "Veri Analisti").findViewById(R.id.quick_apply).performClick();
		waitForDialog("Bu ilana daha önce başvurdunuz.");
	}

	/** Job 18: not signed in, quick apply asks to log in first, then applies. */
	@Test
	public void quickApplyWhenNotSignedInLogsInFirst() throws Exception {
		start();
		waitForScreen(AnonymousMainFragment.class);
		type(R.id.keyword, "güvenliği");
		click(R.id.search);
		ads("İş Ara");
		// Signed out, quick apply leads to the login screen, and once the main screen shows after
		// login, the application goes through without another tap.
		row("İş Ara", "İş Sağlığı ve Güvenliği Uzmanı").findViewById(R.id.quick_apply).performClick();
		waitForScreen(LoginFragment.class);
		type(R.id.mail, "test@example.com");
		type(R.id.password, "123456");
		click(R.id.login);
		waitForScreen(MainFragment.class);
		waitForDialog("İlana başvuruldu");
	}

	/** The application questions are on screen when the system rebuilds the app: it comes back. */
	@Test
	public void questionsOnScreenWhenTheAppIsRebuilt() throws Exception {
		signIn();
		open("Bana En Uygun İlanlar", "Mobil Test Uzmanı");
		page().getView().findViewById(R.id.apply).performClick();
		waitForScreen(AdApplyFragment.class);
		// This tap on the form's apply button moves on to the question pages, so an answer can be
		// typed before the rebuild.
		click(R.id.apply);
		((EditText) answer(0)).setText("3 yıl");
		// No assertion follows: the test passes when the rebuild run by restore finishes without
		// throwing.
		restore();
	}

	/** Selects the spinner's entry showing the text. */
	private static void choose(Spinner spinner, String text) {
		// Each matching entry is selected in turn, so the last match wins; with no match, the
		// assertion fails and shows the entry still selected.
		for (int i = 0; i < spinner.getAdapter().getCount(); i++)
			if (text.equals(shown(spinner, i)))
				spinner.setSelection(i);
		assertEquals(text, shown(spinner, spinner.getSelectedItemPosition()));
	}

	private static String shown(Spinner spinner, int position) {
		// Passing a null convertView makes the adapter build a fresh view, and its R.id.text gives
		// the shown label.
		return text(spinner.getAdapter().getView(position, null, spinner), R.id.text);
	}

	/** The question page on screen. */
	private View question() throws Exception {
		// The question screen's root view is the pager itself.
		ViewPager pager = (ViewPager) waitForScreen(AdQuestionFragment.class).getView();
		waitFor(() -> ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView() != null);
		return ((FragmentAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
	}

	/** The answer views of the question on screen (the text box, the radio buttons or the check boxes). */
	private View answer(int index) throws Exception {
		ViewGroup list = (ViewGroup) question().findViewById(R.id.list);
		View only = list.getChildAt(0);
		// A text question's list holds the box alone, and index is then ignored; choice questions
		// hold a group whose child at index is that option: answer(1) on a radio question is the
		// second radio button.
		return only instanceof ViewGroup ? ((ViewGroup) only).getChildAt(index) : only;
	}

	/** Job 19 */
	@Test
	public void applyWithCvCoverLetterAndLocationAnsweringTheQuestions() throws Exception {
		signIn();
		ads("Bana En Uygun İlanlar");
		open("Bana En Uygun İlanlar", "Mobil Test Uzmanı");
		page().getView().findViewById(R.id.apply).performClick();
		waitForScreen(AdApplyFragment.class);
		Spinner cv = (Spinner) top().getView().findViewById(R.id.cv);
		Spinner coverLetter = (Spinner) top().getView().findViewById(R.id.cover_letter);
		Spinner location = (Spinner) top().getView().findViewById(R.id.location);
		// The cover letter spinner opens already set to this entry, before any choice is made.
		assertEquals("Yazılım Pozisyonları", shown(coverLetter, coverLetter.getSelectedItemPosition()));
		choose(cv, "Software Developer");
		choose(coverLetter, "Genel Başvuru");
		choose(location, "İzmir");
		click(R.id.apply);

		assertEquals("Kaç yıllık test deneyiminiz var?", text(question(), R.id.question));
		// The first question hides back, and leaving its required answer empty makes next show the
		// dialog below.
		assertEquals(View.GONE, question().findViewById(R.id.back).getVisibility());
		question().findViewById(R.id.next).performClick();
		waitForDialog("Bu soru zorunludur");
		((EditText) answer(0)).setText("3 yıl");
		question().findViewById(R.id.next).performClick();
		waitFor(() -> text(question(), R.id.question).equals("Hangi şehirde çalışmak istersiniz?"));
		((RadioButton) answer(1)).setChecked(true);
		question().findViewById(R.id.next).performClick();
		// On the last question, the next button reads "Başvur" and submits the application.
		waitFor(() -> text(question(), R.id.next).equals("Başvur"));
		((CheckBox) answer(1)).setChecked(true);
		question().findViewById(R.id.next).performClick();
		waitForDialog("İlana başvuruldu");
		// After applying, the detail pager is on top again and the ad's page tells that it was
		// applied to.
		waitFor(() -> top() instanceof AdDetailListFragment && pageTexts().contains("Bu ilana başvurdunuz."));
	}
}
