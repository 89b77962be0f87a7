/*
 * Checks the rules inside the CV screens rather than whole jobs. It covers the order in which each
 * detail form checks its required fields, and the round trip of an experience whose free texts
 * hold XML special characters. It also checks which job and education a CV card shows, and how the
 * company picker treats free text. check presses save on the top form and expects the given
 * message. Each pick or type between two checks fills exactly the field the earlier message asked
 * for.
 */
package com.ixdevel.yenibiris.cv;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvListFragment;
import com.ixdevel.yenibiris.modules.logic.SelectorFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CvRulesTest extends CvTest {
	/** Each detail form's required fields, in the order it checks them; the city picker is a list for Türkiye only. */
	@Test
	public void detailFormChecks() throws Exception {
		// The form checks use the Software Developer CV. Every form here is left with back, so
		// nothing is saved.
		openCv(openCvs(), "Software Developer");

		add("Deneyim Ekle");
		check("Lütfen bir pozisyon girin");
		pick(R.id.position, "Stajyer");
		check("Lütfen bir firma girin");
		pick(R.id.company, "Mavi Perakende Mağazaları");
		check("Lütfen bir sektör girin");
		pick(R.id.sector, "Perakende");
		check("Lütfen bir çalışma alanı girin");
		pick(R.id.area, "Satış");
		check("Lütfen 'Organizasyondaki Yeri' alanını doldurun");
		pick(R.id.level, "Stajyer");
		check("Lütfen bir ülke girin");
		pick(R.id.country, "Türkiye");
		check("Lütfen bir şehir girin");
		pick(R.id.state, "İzmir");
		check("Lütfen işe başlama tarihini girin");
		date(R.id.start_date, 2012, 6, 1, DialogInterface.BUTTON_POSITIVE);
		// The leaving-reason field stays hidden until a finish date is set.
		assertEquals(View.GONE, top().getView().findViewById(R.id.reason).getVisibility());
		date(R.id.finish_date, 2012, 9, 1, DialogInterface.BUTTON_POSITIVE);
		assertEquals(View.VISIBLE, top().getView().findViewById(R.id.reason).getVisibility());
		// Once a finish date is set, a reason is required.
		check("Lütfen bir işten ayrılma nedeninizi seçiniz");
		// BUTTON_NEGATIVE on the finish date makes this a current job, shown as Halen Çalışıyor,
		// and hides the reason again.
		date(R.id.finish_date, 2012, 9, 1, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Halen Çalışıyor", text(top().getView(), R.id.finish_date));
		assertEquals(View.GONE, top().getView().findViewById(R.id.reason).getVisibility());
		activity.onBackPressed();

		add("Eğitim Bilgisi Ekle");
		check("Lütfen bir eğitim seviyesi girin");
		pick(R.id.status, "Lise");
		check("Lütfen bir okul adı girin");
		type(R.id.school_text, "Moda Lisesi");
		check("Lütfen bir lise türü girin");
		pick(R.id.high_type, "Genel Lise");
		check("Lütfen bir bölüm adı girin");
		pick(R.id.high_department, "Sözel");
		check("Lütfen bir ülke girin");
		pick(R.id.country, "Almanya");
		check("Lütfen bir şehir girin");
		// With Almanya chosen, the city picker opens with no adapter, and Köln is then entered
		// through the same picker.
		click(R.id.state);
		assertNull(((ListView) waitForScreen(SelectorFragment.class).getView().findViewById(R.id.list)).getAdapter());
		activity.onBackPressed();
		pick(R.id.state, "Köln");
		check("Lütfen mezuniyet yılı girin");
		// Switching the level to Lisans hides the school-name text and shows not_finished for
		// university studies.
		pick(R.id.status, "Lisans");
		assertEquals(View.GONE, top().getView().findViewById(R.id.school_text).getVisibility());
		assertEquals(View.VISIBLE, top().getView().findViewById(R.id.not_finished).getVisibility());
		// After the switch, the university is the first missing field, ahead of its department.
		check("Lütfen bir üniversite girin");
		pick(R.id.uni_type, "Ege Üniversitesi");
		check("Lütfen bir üniversite bölümü girin");
		activity.onBackPressed();

		add("Dil Ekle");
		check("Lütfen bir dil girin");
		pick(R.id.language, "Fransızca");
		check("Lütfen bir okuma seviyesi girin");
		pick(R.id.reading, "Orta");
		check("Lütfen bir yazma seviyesi girin");
		pick(R.id.writing, "Orta");
		check("Lütfen bir konuşma seviyesi girin");
		activity.onBackPressed();

		add("Sertifika Ekle");
		check("Lütfen bir çalışma alanı girin");
		pick(R.id.area, "İş Güvenliği");
		check("Lütfen bir sertifika girin");
		pick(R.id.name, "İş Güvenliği Uzmanlığı (C Sınıfı)");
		check("Lütfen bir kurum girin");
		type(R.id.from, "ÇSGB");
		// The institution is typed freely, and the year is checked last.
		check("Lütfen bir yıl girin");
		activity.onBackPressed();

		// The course, exam and reference forms are checked for their first required field only.
		add("Kurs / Seminer Ekle");
		check("Lütfen bir kurs girin");
		activity.onBackPressed();
		add("Sınav Ekle");
		check("Lütfen bir sınav girin");
		activity.onBackPressed();
		add("Referans Ekle");
		check("Lütfen ad soyad giriniz");
	}

	/** An experience's XML (free texts with &, <, >, quotes; optional elements) comes back from the service field for field. */
	@Test
	public void experienceXml() throws Exception {
		openCv(openCvs(), "Software Developer");
		add("Deneyim Ekle");
		pick(R.id.position, "Veri Analisti");
		// The company holds &, <, > and single quotes, the boss title holds double quotes, and the
		// responsibilities hold & and angle brackets. Each must come back from the XML unchanged.
		pick(R.id.company, "Ar & Ge <Veri> 'Ltd'");
		pick(R.id.sector, "Danışmanlık");
		pick(R.id.area, "Bilgi İşlem ve Sistem");
		pick(R.id.level, "Uzman Yardımcısı");
		pick(R.id.type, "Yarı Zamanlı");
		pick(R.id.country, "Hollanda");
		pick(R.id.state, "Amsterdam");
		type(R.id.boss_title, "Veri \"Ekip\" Lideri");
		type(R.id.responsibilities, "Raporlar & <panolar>");
		date(R.id.start_date, 2010, 2, 15, DialogInterface.BUTTON_POSITIVE);
		date(R.id.finish_date, 2011, 12, 30, DialogInterface.BUTTON_POSITIVE);
		pick(R.id.reason, "Kendi işimi kurdum");
		save();

		// Reopening the CV reloads it, so the edit form is filled from what the service returns,
		// not from the form just saved.
		activity.onBackPressed();
		openCv(waitForPage(CvListFragment.class), "Software Developer");
		edit("Veri Analisti (Ar & Ge <Veri> 'Ltd')");
		assertEquals("Ar & Ge <Veri> 'Ltd'", selected(R.id.company));
		assertEquals("Yarı Zamanlı", selected(R.id.type));
		assertEquals("Amsterdam", selected(R.id.state));
		assertEquals("Kendi işimi kurdum", selected(R.id.reason));
		// coworker_count was never set, so the optional element comes back as empty text.
		assertEquals("", selected(R.id.coworker_count));
		assertShows("Veri \"Ekip\" Lideri", "Raporlar & <panolar>", "15.02.2010", "30.12.2011");
		activity.onBackPressed();
		// Removing the experience leaves the CV as it began.
		remove("Veri Analisti (Ar & Ge <Veri> 'Ltd')");
	}

	/** A card shows the first job's years and the first university education only (school education is left out). */
	@Test
	public void cvCardFields() throws Exception {
		View card = card(openCvs(), "Proje Yöneticisi");
		assertEquals("Proje Yöneticisi\nPasif", text(card, R.id.title));
		assertEquals("%60", text(card, R.id.percent));
		assertEquals(R.drawable.ic_tr, shadowOf(((ImageView) card.findViewById(R.id.language)).getDrawable()).getCreatedFromResId());
		assertEquals("Proje Yöneticisi (Pusula Danışmanlık)", text(card.findViewById(R.id.job), R.id.title));
		// The job date is a range made of the first job's start and finish years.
		assertEquals("2011 - 2013", text(card.findViewById(R.id.job), R.id.date));
		// Both the education heading and its row are hidden, because school education does not
		// count for the card.
		assertEquals(View.GONE, card.findViewById(R.id.education_title).getVisibility());
		assertEquals(View.GONE, card.findViewById(R.id.education).getVisibility());
	}

	/**
	 * Each call expects the form to stop on this message, so a run of calls spells out the order
	 * in which the form checks its fields.
	 */
	private void check(String message) throws Exception {
		click(R.id.save);
		ok(message);
	}

	/** The company picker takes free text when nothing matches; once that text is cleared its ✓ does not close it with nothing chosen. */
	@Test
	public void clearedFreeTextLeavesNothingToConfirm() throws Exception {
		openCv(openCvs(), "Software Developer");
		add("Deneyim Ekle");
		click(R.id.company);
		ListView list = (ListView) waitForScreen(SelectorFragment.class).getView().findViewById(R.id.list);
		// A keyword with no match empties the list, and the picker then takes the typed text
		// itself.
		type(R.id.keyword, "Qwxz Holding");
		waitFor(() -> list.getAdapter().getCount() == 0);
		// Clearing the keyword brings the full list back, with nothing chosen.
		type(R.id.keyword, "");
		waitFor(() -> list.getAdapter().getCount() > 0);
		// Pressing ✓ with no item and no text must leave the picker open.
		menu(R.id.okay);
		assertTrue(top() instanceof SelectorFragment);
	}
}
