package com.ixdevel.yenibiris.settings;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdevel.yenibiris.AppTest;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.controller.LookupController;
import com.ixdevel.yenibiris.modules.logic.SelectorFragment;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.settings.LocationFragment;
import com.ixdevel.yenibiris.modules.settings.MembershipExFragment;
import com.ixdevel.yenibiris.modules.settings.MilitaryFragment;
import com.ixdevel.yenibiris.modules.settings.PasswordFragment;
import com.ixdevel.yenibiris.modules.settings.PermissionFragment;
import com.ixdevel.yenibiris.modules.settings.PhoneFragment;
import com.ixdevel.yenibiris.modules.settings.SettingsFragment;
import com.ixdevel.yenibiris.modules.settings.views.DatePrefixedEditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 30-32 of jobs.md: membership info, password and permissions, from the drawer's "Ayarlar" against the service stand-in. */
public class SettingsTest extends AppTest {
	/** Job 30: marital status, birth place (location screen) and mobile (phone screen) saved; the new mobile is confirmed with the code the service sent. */
	@Test
	public void membershipSavesAndConfirmsNewMobile() throws Exception {
		signIn();
		open(0, MembershipExFragment.class);
		assertTrue(texts().toString(), shown().containsAll(Arrays.asList("Ahmet", "Yılmaz", "14.05.1990", "Türkiye/Ankara/Çankaya", "Erkek",
				"Yapıldı", "216 345 67 89", "532 123 45 67", "Türkiye/İstanbul/Kadıköy")));
		toggle(R.id.marital_status, "Evli");

		click(R.id.birth_place);
		waitForScreen(LocationFragment.class);
		toggle(R.id.city, "İzmir");
		assertFalse(shown().contains("Çankaya"));
		toggle(R.id.district, "Bornova");
		ok(MembershipExFragment.class);

		click(R.id.mobile_phone);
		waitForScreen(PhoneFragment.class);
		type(R.id.phone, "555 765 43 21");
		ok(MembershipExFragment.class);
		assertTrue(texts().toString(), shown().containsAll(Arrays.asList("Evli", "Türkiye/İzmir/Bornova", "555 765 43 21")));

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		AlertDialog sms;
		try {
			sms = save();
		} finally {
			System.setOut(out);
		}
		Matcher code = Pattern.compile("SMS to \\+90 555 7654321: doğrulama kodunuz (\\d+)").matcher(printed.toString("UTF-8"));
		assertTrue(printed.toString("UTF-8"), code.find());
		((TextView) sms.findViewById(R.id.code)).setText(code.group(1));
		sms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !sms.isShowing());
		assertFalse(texts().contains("Doğrulama kodunu yanlış girdiniz"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
		assertFalse(texts().contains("Lütfen süre içinde doğrulama kodunu girin"));
		// the accepted code reloads the membership, which now holds the new mobile
		waitFor(() -> "555 765 43 21".equals(MainActivity.currentUser.userInfo.getMobilePhone()));

		open(0, MembershipExFragment.class);
		assertTrue(texts().toString(), shown().containsAll(Arrays.asList("14.05.1990", "Evli", "Türkiye/İzmir/Bornova", "555 765 43 21")));
	}

	/** Job 30's form: the first failing check is shown, in order; the military checks are for men only. */
	@Test
	public void membershipFormChecks() throws Exception {
		signIn();
		open(0, MembershipExFragment.class);
		type(R.id.name, "");
		click(R.id.save);
		error("Lütfen bir ad girin");
		type(R.id.name, "Ahmet");
		type(R.id.surname, "");
		click(R.id.save);
		error("Lütfen bir soyad girin");

		open(0, MembershipExFragment.class);
		clearDate(R.id.birth_date);
		click(R.id.save);
		error("Lütfen doğum tarihinizi girin");

		open(0, MembershipExFragment.class);
		toggle(R.id.marital_status, selected(R.id.marital_status));
		click(R.id.save);
		error("Lütfen medeni durumunuzu girin");

		open(0, MembershipExFragment.class);
		click(R.id.military_status);
		waitForScreen(MilitaryFragment.class);
		toggle(R.id.status, "Yapıldı");
		back(MembershipExFragment.class);
		click(R.id.save);
		error("Lütfen askerlik durumunuzu girin");
		toggle(R.id.gender, "Kadın");
		assertEquals(View.GONE, top().getView().findViewById(R.id.military_status).getVisibility());
		click(R.id.address);
		waitForScreen(LocationFragment.class);
		toggle(R.id.district, "Kadıköy");
		back(MembershipExFragment.class);
		click(R.id.save);
		error("Lütfen bir adres girin");
	}

	/** Job 30's phone and military screens: their own checks before they hand the value back. */
	@Test
	public void phoneAndMilitaryScreenChecks() throws Exception {
		signIn();
		open(0, MembershipExFragment.class);
		click(R.id.home_phone);
		waitForScreen(PhoneFragment.class);
		toggle(R.id.country, "Türkiye");
		menu(R.id.okay);
		error("Lütfen ülke seçiniz");
		toggle(R.id.country, "Almanya");
		type(R.id.phone, "216 345");
		menu(R.id.okay);
		error("Lütfen geçerli bir telefon girin");
		type(R.id.phone, "216 345 67 80");
		ok(MembershipExFragment.class);
		assertTrue(texts().contains("216 345 67 80"));

		click(R.id.military_status);
		waitForScreen(MilitaryFragment.class);
		toggle(R.id.status, "Yapıldı");
		menu(R.id.okay);
		error("Lütfen geçerli bir askerlik durumu girin");
		toggle(R.id.status, "Yapılıyor");
		clearDate(R.id.date);
		menu(R.id.okay);
		error("Tarih alanını doldurunuz");
		back(MembershipExFragment.class);
		assertTrue(texts().contains("Yapılıyor"));
		click(R.id.save);
		error("Lütfen askerlik durumunuzla ilgili tarih alanını doldurunuz");
	}

	/** Job 30's SMS check: no code, a wrong code (the dialog stays), the countdown's end and "İptal" (the dialog closes). */
	@Test
	public void smsDialogBranches() throws Exception {
		signIn();
		open(0, MembershipExFragment.class);
		click(R.id.mobile_phone);
		waitForScreen(PhoneFragment.class);
		type(R.id.phone, "544 111 22 33");
		ok(MembershipExFragment.class);
		AlertDialog sms = save();
		sms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		error("Lütfen size gönderilen doğrulama kodunu girin");
		((TextView) sms.findViewById(R.id.code)).setText("12345");
		sms.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		error("Doğrulama kodunu yanlış girdiniz");
		assertTrue(sms.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
		error("Lütfen süre içinde doğrulama kodunu girin");
		assertFalse(sms.isShowing());

		open(0, MembershipExFragment.class);
		click(R.id.mobile_phone);
		waitForScreen(PhoneFragment.class);
		type(R.id.phone, "544 111 22 34");
		ok(MembershipExFragment.class);
		AlertDialog cancelled = save();
		cancelled.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		error("Lütfen size gönderilen doğrulama kodunu girin");
		assertFalse(cancelled.isShowing());
	}

	/** Job 31: a changed password ("Şifre değiştirildi") makes the old one wrong ("Eski şifre yanlış"); it is then changed back. */
	@Test
	public void changesPassword() throws Exception {
		signIn();
		changePassword("123456", "yeni-şifre");
		waitForDialog("Şifre değiştirildi");
		waitForScreen(SettingsFragment.class);
		changePassword("123456", "başka");
		waitForDialog("Eski şifre yanlış");
		assertTrue(top() instanceof PasswordFragment);
		activity.onBackPressed();
		changePassword("yeni-şifre", "123456");
		waitForDialog("Şifre değiştirildi");
		waitForScreen(SettingsFragment.class);
	}

	/** Job 31's form: old and new password must be given, and the new one twice alike. */
	@Test
	public void passwordFormChecks() throws Exception {
		signIn();
		changePassword("", "yeni");
		error("Eski Şifre boş olamaz.");
		type(R.id.password, "123456");
		type(R.id.new_password, "   ");
		click(R.id.apply);
		error("Yeni Şifre boş olamaz.");
		type(R.id.new_password, "yeni");
		type(R.id.new_password_confirmation, "yenı");
		click(R.id.apply);
		error("Yeni Şifre ile Yeni Şifre Tekrarı aynı değil");
		assertTrue(top() instanceof PasswordFragment);
	}

	/** Job 32: the questions as check boxes with the member's answers; changed answers are saved and come back. */
	@Test
	public void savesPermissions() throws Exception {
		signIn();
		List<CheckBox> boxes = permissions();
		assertEquals(Arrays.asList("İş ilanları ve kariyer fırsatlarıyla ilgili e-posta almak istiyorum", "Kampanya ve duyurular için SMS almak istiyorum",
				"Özgeçmişimin firmaların aramalarında görünmesine izin veriyorum"), Arrays.asList(boxes.get(0).getText().toString(),
				boxes.get(1).getText().toString(), boxes.get(2).getText().toString()));
		boolean[] checked = {boxes.get(0).isChecked(), boxes.get(1).isChecked(), boxes.get(2).isChecked()};
		boxes.get(0).performClick();
		boxes.get(2).performClick();
		click(R.id.save);
		waitForDialog("Ayarlar başarıyla kayıt edildi");
		activity.onBackPressed();

		boxes = permissions();
		assertEquals(!checked[0], boxes.get(0).isChecked());
		assertEquals(checked[1], boxes.get(1).isChecked());
		assertEquals(!checked[2], boxes.get(2).isChecked());
	}

	/** Opens the settings list's item from the drawer's "Ayarlar" (or the list already shown). */
	private <T extends BaseFragment> T open(int position, Class<T> type) throws Exception {
		while (!(top() instanceof SettingsFragment) && !(top() instanceof MainFragment))
			activity.onBackPressed();
		if (!(top() instanceof SettingsFragment)) {
			activity.findViewById(R.id.settings).performClick();
			waitForScreen(SettingsFragment.class);
		}
		((ListView) top().getView().findViewById(R.id.list)).performItemClick(null, position, 0);
		return waitForScreen(type);
	}

	/** Taps the value in the selector the field opens (select, or unselect when selected), then its ✓, or back when nothing stays selected. */
	private void toggle(int field, String value) throws Exception {
		BaseFragment screen = top();
		click(field);
		ListView list = (ListView) waitForScreen(SelectorFragment.class).getView().findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (texts(list.getAdapter().getView(i, null, list)).contains(value))
				list.performItemClick(null, i, 0);
		menu(R.id.okay);
		if (top() instanceof SelectorFragment)
			activity.onBackPressed();
		waitFor(() -> top() == screen && screen.getView() != null);
	}

	private String selected(int field) {
		return ((TextView) top().getView().findViewById(field).findViewById(R.id.selected)).getText().toString().trim();
	}

	/** The date picker's "Temizle". */
	private void clearDate(int field) {
		top().getView().findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Texts on screen without the space the selection rows start with. */
	private List<String> shown() {
		List<String> shown = new ArrayList<>();
		for (String text : texts())
			shown.add(text.trim());
		return shown;
	}

	/** The sub-screen's ✓, which hands its value back. */
	private void ok(Class<? extends BaseFragment> back) throws Exception {
		menu(R.id.okay);
		waitForScreen(back);
	}

	private void back(Class<? extends BaseFragment> screen) throws Exception {
		activity.onBackPressed();
		waitForScreen(screen);
	}

	/** Waits for the error and closes it. */
	private void error(String message) throws Exception {
		Dialog dialog = waitForDialog(message);
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("Dikkat"));
		dialog.dismiss();
	}

	/** Saves the membership screen; the mobile number changed, so the SMS check opens with its countdown running. */
	private AlertDialog save() throws Exception {
		click(R.id.save);
		AlertDialog sms = (AlertDialog) waitForDialog("SMS Doğrulaması");
		waitFor(() -> ((TextView) sms.findViewById(R.id.time_left)).getText().toString().startsWith("Kalan Süre: "));
		assertTrue(top() instanceof SettingsFragment);
		return sms;
	}

	private void changePassword(String old, String password) throws Exception {
		open(1, PasswordFragment.class);
		type(R.id.password, old);
		type(R.id.new_password, password);
		type(R.id.new_password_confirmation, password);
		click(R.id.apply);
	}

	private List<CheckBox> permissions() throws Exception {
		ViewGroup settings = (ViewGroup) open(2, PermissionFragment.class).getView().findViewById(R.id.settings);
		waitFor(() -> settings.getChildCount() == 3);
		List<CheckBox> boxes = new ArrayList<>();
		for (int i = 0; i < 3; i++)
			boxes.add((CheckBox) settings.getChildAt(i));
		return boxes;
	}

	/** Job 30's address screen as its factory makes it: the address text and the address field it is given show. */
	@Test
	public void locationScreenShowsTheAddressItIsGiven() throws Exception {
		signIn();
		LookupController lookups = activity.getController("lookupController");
		((FragmentController) activity.getController(FragmentController.NAME)).changeFragment(LocationFragment.withTitleAndCallback("Adres", null,
				new Tuple<>(lookups.get("District"), new ArrayList<>()), new Tuple<>(lookups.get("Country"), new ArrayList<>()),
				new Tuple<>(lookups.get("City"), new ArrayList<>()), "Moda Cad. 5", true));
		waitForScreen(LocationFragment.class);
		assertTrue(texts().toString(), texts().contains("Moda Cad. 5"));
	}

	/** The form's fields built in code, with no attributes, as the views offer it. */
	@Test
	public void prefixedFieldsBuiltInCode() throws Exception {
		assertEquals("", new DatePrefixedEditText(RuntimeEnvironment.getApplication()).getText().toString());
		assertEquals("", new PrefixedEditText(RuntimeEnvironment.getApplication()).getText().toString());
	}
}
