/*
 * Tests an ad's detail pager: the texts of its page, swiping to the neighbouring ads, the
 * company's other ads, sharing, and HTML shown inline and in a full-screen dialog. It also tests
 * the dialog surviving an app rebuild, an ad's own HTML surviving a detail that has none, and
 * adding and removing a job alarm. Pages are read through the AdTest helpers page, pageTexts and
 * swipe.
 */
package com.ixdevel.yenibiris.ad;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.ad.AdDetailListFragment;
import com.ixdevel.yenibiris.modules.ad.AdImageDetailFragment;
import com.ixdevel.yenibiris.modules.ad.AdListFragment;
import com.ixdevel.yenibiris.modules.ad.AdSaveFragment;
import com.ixdevel.yenibiris.modules.ad.models.Ad;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailTest extends AdTest {
	/** Job 17 */
	@Test
	public void detailShowsTheAdSwipesOpensCompanyAdsSharesAndShowsHtml() throws Exception {
		signIn();
		List<String> newest = titles("En Yeni İlanlar");
		// The ad's index in the newest list tells which title a swipe back must show: the one at
		// position - 1.
		int position = newest.indexOf("Kredi Risk Analisti");
		open("En Yeni İlanlar", "Kredi Risk Analisti");
		waitFor(() -> pageTexts().contains("Bankacılık ve Finans"));
		List<String> texts = pageTexts();
		// 86400000 ms is one day, so the expected posting date is three days before now, written
		// as dd.MM.yyyy.
		String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date(System.currentTimeMillis() - 3 * 86400000L));
		// Each text is checked on its own, so a failure names the missing one.
		for (String text : new String[]{"Kredi Risk Analisti", "Boğaziçi Finans Bankası", "Ankara", date, "7 kişi bu ilana başvurdu",
				"Bankacılık ve Finans", "Muhasebe ve Finans", "Tam Zamanlı", "Firmanın Tüm İlanları"})
			assertTrue(text + " in " + texts, texts.contains(text));

		swipe(-1);
		waitFor(() -> pageTexts().contains(newest.get(position - 1)));
		swipe(1);
		waitFor(() -> pageTexts().contains("Kredi Risk Analisti"));

		page().getView().findViewById(R.id.more).performClick();
		waitForScreen(AdListFragment.class);
		// The company's ad list carries the company name as its description.
		assertEquals("Boğaziçi Finans Bankası", top().getDescription());
		// The list must hold exactly these two ads, in this order.
		assertEquals(Arrays.asList("Bireysel Bankacılık Müşteri Temsilcisi", "Kredi Risk Analisti"), titles("Firmanın Tüm İlanları"));

		open("Firmanın Tüm İlanları", "Bireysel Bankacılık Müşteri Temsilcisi");
		// This ad has HTML, so its page shows the web view and hides the detail fields.
		waitFor(() -> page().getView().findViewById(R.id.html).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, page().getView().findViewById(R.id.detail_container).getVisibility());
		menu(R.id.share_ad);
		// Sharing starts a chooser, which carries the send intent, and with it the shared text, in
		// EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Bireysel Bankacılık Müşteri Temsilcisi - Boğaziçi Finans Bankası ilanını görüntüle ( http://www.jobportal.example/"
				+ "bogazici-finans-bankasi/bireysel-bankacilik-musteri-temsilcisi-is-ilani/1004?utm_source=jobportal_android )",
				((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		long now = SystemClock.uptimeMillis();
		// A single ACTION_UP at (10, 10), with down and event times both now, is what the page
		// treats as a tap on the HTML view.
		page().getView().findViewById(R.id.html).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
		AdImageDetailFragment full = (AdImageDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
		waitFor(() -> full.getView() != null);
		// ShadowWebView records the last loadDataWithBaseURL call, so the full-screen view's HTML
		// can be checked for the heading.
		assertTrue(((ShadowWebView) Shadow.extract(full.getView().findViewById(R.id.web))).getLastLoadDataWithBaseURL().data.contains("<h3>Aranan Nitelikler</h3>"));
		full.getView().findViewById(R.id.back).performClick();
		// Back must remove the dialog fragment, not just hide it.
		waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") == null);
	}

	/** The full-screen HTML is open when the system rebuilds the app: it comes back. */
	@Test
	public void htmlOpenWhenTheAppIsRebuilt() throws Exception {
		signIn();
		open("Bana En Uygun İlanlar", "Kıdemli Android Geliştirici");
		waitFor(() -> page().getView().findViewById(R.id.html).getVisibility() == View.VISIBLE);
		long now = SystemClock.uptimeMillis();
		page().getView().findViewById(R.id.html).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
		// Passes when the rebuild with the dialog fragment open finishes without throwing.
		restore();
	}

	/** An ad's own HTML, with a width and Turkish text, stays when its detail brings none, and reaches the page as written. */
	@Test
	public void adsOwnHtmlStaysWhenItsDetailHasNone() throws Exception {
		signIn();
		// The Ad object edited here is the one the newest list's adapter holds, and the test then
		// waits for its Info to be filled.
		Ad ad = Arrays.stream(ads("En Yeni İlanlar")).filter(a -> a.Title.equals("Kredi Risk Analisti")).findFirst().get();
		ad.HtmlData = "<p>Görev <img width=\"600\" src=\"x.png\"></p>";
		open("En Yeni İlanlar", "Kredi Risk Analisti");
		waitFor(() -> ad.Info != null);
		WebView html = (WebView) page().getView().findViewById(R.id.html);
		assertEquals(View.VISIBLE, html.getVisibility());
		// The width of 600 becomes 100%, and the Turkish text reaches the web view unchanged.
		assertEquals("<p>Görev <img width=\"100%\" src=\"x.png\"></p>", ((ShadowWebView) Shadow.extract(html)).getLastLoadDataWithBaseURL().data);
	}

	/** Job 23 */
	@Test
	public void addAndRemoveAJobAlarmOnAnAd() throws Exception {
		search(signIn(), "elektrik");
		open(SEARCH, "Elektrik Mühendisi");
		page().getView().findViewById(R.id.alarm).performClick();
		waitForScreen(AdSaveFragment.class);
		assertEquals("İş Alarmı Oluştur", top().getTitle());
		// A title of spaces alone is refused with the dialog, just as an empty one.
		type(R.id.title, "  ");
		click(R.id.save);
		waitForDialog("İş alarmı başlığı giriniz");
		type(R.id.title, "Elektrik işleri");
		((CheckBox) top().getView().findViewById(R.id.get_mail)).setChecked(true);
		click(R.id.save);
		waitForDialog("İş alarmı eklendi.");
		// Saving returns to the detail pager, where the alarm button gives way to the button that
		// removes it.
		waitForScreen(AdDetailListFragment.class);
		assertEquals(View.VISIBLE, page().getView().findViewById(R.id.dealarm).getVisibility());
		assertEquals(View.GONE, page().getView().findViewById(R.id.alarm).getVisibility());

		page().getView().findViewById(R.id.dealarm).performClick();
		waitForDialog("İş alarmı kaldırıldı.");
		// Removing the alarm shows the alarm button again.
		assertEquals(View.VISIBLE, page().getView().findViewById(R.id.alarm).getVisibility());
	}
}
