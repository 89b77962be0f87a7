/*
 * End-to-end tests of the CV screens, run through the UI against the service's data. The inherited
 * helpers openCvs, openCv, card, add, edit, remove, pick, save and assertShows move between the CV
 * cards, a CV's screen and its detail forms. The tests cover the cards and their page indicator, a
 * CV's sections, rename, activation, mailing and removal. They also cover a certificate sent
 * straight over NetworkController, cover letters, and every detail kind on one CV. Several tests
 * remove what they add, so the stored CVs end as they began.
 */
package com.ixdevel.yenibiris.cv;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.ChangeCvTitleFragment;
import com.ixdevel.yenibiris.modules.cv.ClListFragment;
import com.ixdevel.yenibiris.modules.cv.CvFragment;
import com.ixdevel.yenibiris.modules.cv.CvMailFragment;
import com.ixdevel.yenibiris.modules.cv.NewClFragment;
import com.ixdevel.yenibiris.modules.cv.CvListFragment;
import com.ixdevel.yenibiris.modules.cv.requests.CvDetailRequest;
import com.ixdevel.yenibiris.modules.cv.responses.IntegerResponse;
import com.ixdevel.yenibiris.modules.controller.NetworkController;
import com.koushikdutta.async.future.FutureCallback;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CvJobsTest extends CvTest {
	/** Job 25: the CV cards with the page indicator; "new CV" creates one and opens it. */
	@Test
	public void cvCardsAndNewCv() throws Exception {
		CvListFragment list = openCvs();
		View card = card(list, "Android Geliştirici");
		// The card title holds the CV name, with its status on a second line.
		assertEquals("Android Geliştirici\nAktif", text(card, R.id.title));
		assertEquals("%100", text(card, R.id.percent));
		// The language flag is checked by the drawable resource it was created from.
		assertEquals(R.drawable.ic_tr, shadowOf(((ImageView) card.findViewById(R.id.language)).getDrawable()).getCreatedFromResId());
		assertEquals("Android Geliştirici (Anadolu Yazılım A.Ş.)", text(card.findViewById(R.id.job), R.id.title));
		assertEquals("2015", text(card.findViewById(R.id.job), R.id.date));
		assertEquals("Boğaziçi Üniversitesi (Lisans)", text(card.findViewById(R.id.education), R.id.title));
		card = card(list, "Software Developer");
		assertEquals("Software Developer\nPasif", text(card, R.id.title));
		assertEquals(R.drawable.ic_en, shadowOf(((ImageView) card.findViewById(R.id.language)).getDrawable()).getCreatedFromResId());
		ViewPager pager = (ViewPager) list.getView().findViewById(R.id.pager);
		View indicator = list.getView().findViewById(R.id.indicator);
		// The pager starts on the first card without animation, so the taps below begin from a
		// known card.
		pager.setCurrentItem(0, false);
		// A tap at the indicator's right edge moves forward one card, and a tap near its left
		// edge, as below, moves back to card 0.
		tap(indicator, indicator.getWidth() - 1, pager);
		assertEquals(1, pager.getCurrentItem());
		tap(indicator, 1, pager);
		assertEquals(0, pager.getCurrentItem());

		// click acts on the screen on top, here the list's new-CV button.
		click(R.id.new_cv);
		CvFragment cv = waitForScreen(CvFragment.class);
		assertEquals("New Resume", text(cv.getView(), R.id.title));
		assertTrue(texts().contains("Resume 0 kere görüntülendi"));
	}

	/** Job 26: a CV's sections and rows; rename, activate/deactivate, send by e-mail and remove (on a new CV). */
	@Test
	public void cvScreen() throws Exception {
		CvListFragment list = openCvs();
		openCv(list, "Android Geliştirici");
		// The index comparison below relies on texts keeping screen order.
		List<String> texts = texts();
		assertTrue(texts.containsAll(Arrays.asList("Ahmet Yılmaz", "Android Geliştirici", "Cv 37 kere görüntülendi",
				"İş Deneyimleri", "Android Geliştirici (Anadolu Yazılım A.Ş.)", "2015", "Java Geliştirici (Boğaziçi Finans Bankası)", "2013 - 2015",
				"Eğitim Bilgileri", "Kadıköy Anadolu Lisesi (Lise)", "2008", "Boğaziçi Üniversitesi (Lisans)", "2013",
				"Yabancı Diller", "İngilizce", "İyi", "Kurs / Seminerler", "Mobil Uygulama Geliştirme", "2014", "Sınavlar", "YDS", "2012",
				"Sertifikalar", "Java Programcı Sertifikası", "Referanslar", "Mehmet Demir (İş)", "mehmet.demir@example.com")));
		// The high school, listed with 2008, comes before the university, listed with 2013.
		assertTrue(texts.indexOf("Kadıköy Anadolu Lisesi (Lise)") < texts.indexOf("Boğaziçi Üniversitesi (Lisans)"));
		activity.onBackPressed();

		list = waitForPage(CvListFragment.class);
		// The rest runs on a new CV, so renaming, status changes and removal leave the seeded CVs
		// alone.
		click(R.id.new_cv);
		CvFragment cv = waitForScreen(CvFragment.class);
		assertTrue(texts().contains("Özgeçmişinizde henüz bilgi bulunmamaktadır."));
		// The update date is the day the test runs, so it is matched by the dd.MM.yyyy pattern.
		// texts() is the failure message.
		assertTrue(texts().toString(), text(cv.getView(), R.id.date).matches("Son Güncelleme: \\d\\d\\.\\d\\d\\.\\d{4}"));

		click(R.id.title);
		waitForScreen(ChangeCvTitleFragment.class);
		// The spaces around the name are trimmed, as the asserted title shows.
		type(R.id.name, "  Mobil Özgeçmiş ");
		click(R.id.save);
		ok("Özgeçmiş Başlığı Değiştirildi.");
		cv = waitForScreen(CvFragment.class);
		assertEquals("Mobil Özgeçmiş", text(cv.getView(), R.id.title));

		menu(R.id.activate);
		ok("Özgeçmişiniz aktif hale getirildi");
		// After activating, only deactivate is visible, and the reverse after deactivating.
		assertTrue(menuItem(R.id.deactivate).isVisible() && !menuItem(R.id.activate).isVisible());
		menu(R.id.deactivate);
		ok("Özgeçmişiniz pasif hale getirildi");
		assertTrue(menuItem(R.id.activate).isVisible());

		menu(R.id.send_mail);
		waitForScreen(CvMailFragment.class);
		// On the mail screen the send button reuses the id new_cl. The checks come in order: both
		// fields empty, then the address missing, then the subject missing, then the send.
		click(R.id.new_cl);
		ok("Lütfen e-posta adresi ve konu giriniz");
		type(R.id.text, "Özgeçmişim");
		click(R.id.new_cl);
		ok("Lütfen e-posta adresi giriniz");
		type(R.id.title, "ik@example.com");
		// A lone space in the subject counts as no subject.
		type(R.id.text, " ");
		click(R.id.new_cl);
		ok("Lütfen konu giriniz");
		type(R.id.text, "Özgeçmişim");
		click(R.id.new_cl);
		ok("Cv gönderildi");
		waitForScreen(CvFragment.class);

		menu(R.id.remove);
		// BUTTON_POSITIVE confirms the removal.
		press("Özgeçmişinizi silmek istediğinizden emin misiniz?", DialogInterface.BUTTON_POSITIVE);
		ok("Özgeçmiş başarıyla silindi");
		list = waitForPage(CvListFragment.class);
		// card returns null for a title that is not shown.
		assertNull(card(list, "Mobil Özgeçmiş"));
		assertNotNull(card(list, "Android Geliştirici"));
	}

	/** Job 26: a certificate the service holds without a year (the form's year is left empty) shows with no date. */
	@Test
	public void certificateWithoutYear() throws Exception {
		CvListFragment list = openCvs();
		// The flag is an array so the anonymous callback can set it, and the wait below reads it.
		final boolean[] saved = {false};
		((NetworkController) activity.getController(NetworkController.NAME)).sendRequest(new CvDetailRequest("CvUpsertCertificate", 5003,
				"<certificateDto><CertificateCompany>PMI</CertificateCompany><CertificateGroup>Proje Yönetimi</CertificateGroup>"
						+ "<CertificateGroupID>3</CertificateGroupID><CertificateName>PMP</CertificateName></certificateDto>"),
				new FutureCallback<IntegerResponse>() {
					public void onCompleted(Exception e, IntegerResponse result) {
						// IsSuccessful is copied, so the wait ends only on success, and a failed
						// save leaves the flag false.
						saved[0] = result.IsSuccessful;
					}
				});
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return saved[0];
			}
		});
		((SwipeRefreshLayout) list.getView().findViewById(R.id.refresh)).setRefreshing(true);
		list.onRefresh();
		openCv(waitForPage(CvListFragment.class), "Proje Yöneticisi");
		assertShows("PMP", "Scrum Master");
		// The certificate's edit form shows an empty date.
		assertEquals("", text(edit("PMP").getView(), R.id.date));
		activity.onBackPressed();
		// Removing the certificate leaves the CV as it began.
		remove("PMP");
	}

	/** Job 28: the cover letters; new (title and text checked), edit, remove after a confirm. */
	@Test
	public void coverLetters() throws Exception {
		ClListFragment letters = openLetters();
		assertTrue(texts(letters.getView()).containsAll(Arrays.asList("Yazılım Pozisyonları", "Genel Başvuru")));

		// new_cl opens a blank letter, and the letter's save button uses the same id.
		click(R.id.new_cl);
		NewClFragment letter = waitForScreen(NewClFragment.class);
		assertEquals("Yeni Önyazı Oluştur", text(letter.getView(), R.id.new_cl));
		// A new letter has no remove item in its menu.
		assertNull(menuItem(R.id.remove));
		// Each message names what is still missing: both fields, then the text with only a title,
		// then the title with only text.
		click(R.id.new_cl);
		ok("Lütfen başlık ve ön yazınızı giriniz");
		type(R.id.title, "Satış Önyazısı");
		click(R.id.new_cl);
		ok("Lütfen ön yazınızı giriniz");
		type(R.id.title, "");
		type(R.id.text, "Satış alanında çalışmak istiyorum.");
		click(R.id.new_cl);
		ok("Lütfen başlık giriniz");
		type(R.id.title, "Satış Önyazısı");
		// A valid save returns to the list. openLetters is called again to read the list after the
		// save.
		click(R.id.new_cl);
		letters = openLetters();
		assertTrue(texts(letters.getView()).contains("Satış Önyazısı"));

		// row opens the letter by its title.
		row((ListView) letters.getView().findViewById(R.id.list), "Satış Önyazısı");
		letter = waitForScreen(NewClFragment.class);
		// An existing letter's button reads Önyazı Güncelle, and the form holds the stored text.
		assertEquals("Önyazı Güncelle", text(letter.getView(), R.id.new_cl));
		assertEquals("Satış alanında çalışmak istiyorum.", text(letter.getView(), R.id.text));
		type(R.id.title, "Satış Önyazım");
		click(R.id.new_cl);
		letters = openLetters();
		assertTrue(texts(letters.getView()).contains("Satış Önyazım"));
		// Renaming updates the same letter, so the old title is gone.
		assertFalse(texts(letters.getView()).contains("Satış Önyazısı"));

		row((ListView) letters.getView().findViewById(R.id.list), "Satış Önyazım");
		waitForScreen(NewClFragment.class);
		menu(R.id.remove);
		press("Önyazıyı Sil", DialogInterface.BUTTON_POSITIVE);
		ok("Önyazı başarıyla silindi");
		letters = openLetters();
		assertFalse(texts(letters.getView()).contains("Satış Önyazım"));
		// The seeded letter is untouched.
		assertTrue(texts(letters.getView()).contains("Genel Başvuru"));
	}

	/** Job 27: add, edit and remove each kind of CV detail, with the lookup pickers (on the third CV). */
	@Test
	public void cvDetails() throws Exception {
		// All additions go to the Proje Yöneticisi CV and are removed at the end of the test.
		openCv(openCvs(), "Proje Yöneticisi");

		assertEquals("Yeni Deneyim Bilgisi", add("Deneyim Ekle").getTitle());
		pick(R.id.position, "Java Geliştirici");
		pick(R.id.company, "Deniz Yazılım");
		pick(R.id.sector, "Otomotiv");
		pick(R.id.area, "Yazılım Geliştirme");
		pick(R.id.level, "Uzman");
		pick(R.id.country, "Türkiye");
		pick(R.id.state, "Bursa");
		// date takes months counted from 1. For example, (2016, 5, 31) shows as 31.05.2016 below,
		// and (2014, 3, 1) as 01.03.2014.
		date(R.id.start_date, 2014, 3, 1, DialogInterface.BUTTON_POSITIVE);
		date(R.id.finish_date, 2016, 5, 31, DialogInterface.BUTTON_POSITIVE);
		assertEquals("31.05.2016", text(top().getView(), R.id.finish_date));
		pick(R.id.reason, "Şehir değişikliği");
		save();
		assertShows("Java Geliştirici (Deniz Yazılım)", "2014 - 2016");
		assertEquals("Java Geliştirici (Deniz Yazılım)", edit("Java Geliştirici (Deniz Yazılım)").getTitle());
		assertEquals("Deniz Yazılım", selected(R.id.company));
		assertEquals("Şehir değişikliği", selected(R.id.reason));
		assertShows("01.03.2014");
		// BUTTON_NEGATIVE on the finish date turns the job into a current one, so the list then
		// shows only the start year.
		date(R.id.finish_date, 2016, 5, 31, DialogInterface.BUTTON_NEGATIVE);
		save();
		assertTrue(texts().contains("Java Geliştirici (Deniz Yazılım)") && texts().contains("2014"));

		add("Eğitim Bilgisi Ekle");
		pick(R.id.status, "Yüksek Lisans");
		pick(R.id.uni_type, "Orta Doğu Teknik Üniversitesi");
		pick(R.id.uni_department, "İşletme");
		pick(R.id.country, "Türkiye");
		pick(R.id.state, "Ankara");
		// not_finished marks the university studies as ongoing, so this education is saved without
		// a year.
		click(R.id.not_finished);
		save();
		add("Eğitim Bilgisi Ekle");
		pick(R.id.status, "Lise");
		type(R.id.school_text, "Kabataş Erkek Lisesi");
		pick(R.id.high_type, "Anadolu Lisesi");
		pick(R.id.high_department, "Sayısal");
		pick(R.id.country, "Almanya");
		pick(R.id.state, "Berlin");
		type(R.id.date, "2006");
		save();
		assertShows("Orta Doğu Teknik Üniversitesi (Yüksek Lisans)", "Kabataş Erkek Lisesi (Lise)", "2006");
		edit("Orta Doğu Teknik Üniversitesi (Yüksek Lisans)");
		// Clicking not_finished again turns it off, and the typed year 2019 is saved and shown.
		click(R.id.not_finished);
		type(R.id.date, "2019");
		save();
		assertTrue(texts().contains("2019"));

		add("Dil Ekle");
		pick(R.id.language, "Almanca");
		pick(R.id.reading, "Orta");
		pick(R.id.writing, "Başlangıç");
		pick(R.id.speaking, "Orta");
		save();
		edit("Almanca");
		// Only the writing level changes, and İyi is then found on the CV screen.
		pick(R.id.writing, "İyi");
		save();
		assertShows("Almanca", "İyi");

		add("Kurs / Seminer Ekle");
		pick(R.id.name, "İleri Excel");
		type(R.id.date, "2016");
		save();
		edit("İleri Excel");
		type(R.id.date, "2017");
		save();
		add("Sınav Ekle");
		pick(R.id.name, "ALES");
		type(R.id.note, "80");
		type(R.id.date, "2015");
		save();
		edit("ALES");
		// Choosing another exam name in the edit form renames the row, which is found as GMAT
		// afterwards.
		pick(R.id.name, "GMAT");
		save();
		add("Sertifika Ekle");
		pick(R.id.area, "Bilişim");
		pick(R.id.name, "Ağ Yöneticiliği Sertifikası");
		type(R.id.from, "Cisco");
		type(R.id.date, "2013");
		save();
		edit("Ağ Yöneticiliği Sertifikası");
		type(R.id.date, "2014");
		save();
		add("Referans Ekle");
		pick(R.id.company, "Deniz Yazılım");
		pick(R.id.type, "Okul");
		type(R.id.name, "Ayşe Kaya");
		save();
		// A reference row is labelled with the name and the reference type.
		edit("Ayşe Kaya (Okul)");
		type(R.id.mail, "ayse@example.com");
		save();
		assertShows("İleri Excel", "2017", "GMAT", "2015", "Ağ Yöneticiliği Sertifikası", "2014",
				"Ayşe Kaya (Okul)", "ayse@example.com");

		// The CV is reopened so the checks read what the service stored, not the screen's local
		// state.
		activity.onBackPressed();
		CvFragment cv = openCv(waitForPage(CvListFragment.class), "Proje Yöneticisi");
		List<String> added = Arrays.asList("Java Geliştirici (Deniz Yazılım)", "Orta Doğu Teknik Üniversitesi (Yüksek Lisans)",
				"Kabataş Erkek Lisesi (Lise)", "Almanca", "İleri Excel", "GMAT", "Ağ Yöneticiliği Sertifikası", "Ayşe Kaya (Okul)");
		assertTrue(texts().containsAll(added));
		// remove returns the CV screen after each deletion, and that screen is kept for the next
		// pass of the loop.
		for (String label : added)
			cv = remove(label);
		// disjoint shows that no added row remains, while the rows checked below were there before
		// the test.
		assertTrue(Collections.disjoint(texts(), added));
		assertShows("Proje Yöneticisi (Pusula Danışmanlık)", "Scrum Master");
	}

	/** Taps the view at x, then lets the pager's scroll run to its end. */
	private static void tap(View view, float x, ViewPager pager) {
		// ACTION_DOWN at time 0 and ACTION_UP at 10 ms on the same point make a tap at x, with y
		// fixed at 1.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 1, 0));
		// Idling the main looper for a second runs the pager's scheduled work.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// These calls move the pager to where its scroller now stands, so getCurrentItem reads the
		// new card.
		pager.computeScroll();
		pager.computeScroll();
	}
}
