package com.ixdevel.yenibiris.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixdevel.yenibiris.AppTest;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.ad.AdDetailFragment;
import com.ixdevel.yenibiris.modules.ad.AdDetailListFragment;
import com.ixdevel.yenibiris.modules.ad.AdListFragment;
import com.ixdevel.yenibiris.modules.anonymous.AnonymousMainFragment;
import com.ixdevel.yenibiris.modules.anonymous.ForgotFragment;
import com.ixdevel.yenibiris.modules.anonymous.LoginFragment;
import com.ixdevel.yenibiris.modules.anonymous.RegisterFragment;
import com.ixdevel.yenibiris.modules.controller.LookupController;
import com.ixdevel.yenibiris.modules.logic.AppRate;
import com.ixdevel.yenibiris.modules.logic.utils.FileUtils;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.service.MyAdsFragment;
import com.ixdevel.yenibiris.modules.service.WebFragment;
import com.ixdevel.yenibiris.modules.service.models.AnonymousUser;
import com.ixdevel.yenibiris.modules.settings.SettingsFragment;
import com.ixdevel.yenibiris.modules.splash.SplashFragment;
import com.ixdevel.yenibiris.modules.welcome.WelcomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-12 of jobs.md: start-up and account, from MainActivity against the service stand-in. */
public class AccountJobsTest extends AppTest {
	private static final String EMPTY_TICKET = "00000000-0000-0000-0000-000000000000";

	/** Job 1: the splash loads banners, lookups and the address, then opens the anonymous home. */
	@Test
	public void startOpensAnonymousHome() throws Exception {
		start();
		assertTrue(top() instanceof SplashFragment);
		waitForScreen(AnonymousMainFragment.class);
		assertTrue(MainActivity.sliderItems.length > 0);
		assertNotNull(((LookupController) activity.getController(LookupController.NAME)).get("AdvertisementCity"));
		assertEquals("127.0.0.1", MainActivity.ipAddress);
		assertTrue(texts().toString(), texts().contains("Giriş Yap"));
	}

	/** Job 2: a stored persistent ticket logs in at start and opens the main screen. */
	@Test
	public void storedTicketOpensMainScreen() throws Exception {
		signIn();
		assertFalse(MainActivity.currentUser instanceof AnonymousUser);
		assertEquals("Ahmet", MainActivity.currentUser.userInfo.FirstName);
		assertEquals(SEEDED_TICKET, read("persistent_ticket"));
	}

	/** Job 3: a keyword on the anonymous home lists matching ads under "İş Ara"; a tap opens the ad. */
	@Test
	public void anonymousSearchOpensListAndDetail() throws Exception {
		start();
		waitForScreen(AnonymousMainFragment.class);
		type(R.id.keyword, "Kredi Risk");
		click(R.id.search);
		final AdListFragment list = waitForScreen(AdListFragment.class);
		assertEquals("İş Ara", list.getTitle());
		assertEquals("Kredi Risk", list.getDescription());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getList().getCount() > 0;
			}
		});
		assertEquals(1, list.getList().getCount());
		assertTrue(texts().contains("Kredi Risk Analisti"));
		list.getList().performItemClick(null, 0, 0);
		waitForScreen(AdDetailListFragment.class);
		// the sector comes with the detail only
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts().contains("Kredi Risk Analisti") && texts().contains("Bankacılık ve Finans");
			}
		});
	}

	/** Job 4: a wrong password is refused; the right one opens the main screen, with the welcome dialog on the first login only. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void loginOpensMainScreenWithWelcomeOnce() throws Exception {
		start();
		waitForScreen(AnonymousMainFragment.class);
		click(R.id.login);
		waitForScreen(LoginFragment.class);
		type(R.id.mail, "test@example.com");
		type(R.id.password, "654321");
		click(R.id.login);
		waitForDialog("E-Posta Adresi ve/veya Şifre yanlış.");
		assertTrue(top() instanceof LoginFragment);

		type(R.id.password, "123456");
		click(R.id.login);
		waitForScreen(MainFragment.class);
		WelcomeFragment welcome = (WelcomeFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
		assertNotNull(welcome);
		// its title and whole text fit the dialog
		ViewGroup content = (ViewGroup) welcome.getView();
		for (int i = 0; i < 2; i++) {
			TextView text = (TextView) content.getChildAt(i);
			assertTrue(text.getText().toString(), text.getLayout().getHeight() <= text.getHeight());
		}
		assertEquals("Ahmet Yılmaz\ntest@example.com", header());

		// the next start logs in with the stored ticket, without the welcome dialog
		activity.finish();
		MainActivity.currentUser = new AnonymousUser();
		start();
		waitForScreen(MainFragment.class);
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
	}

	/** Job 5: the form's check, the service's validation message, then a new member is signed in. */
	@Test
	public void registerChecksFormThenCreatesMember() throws Exception {
		start();
		waitForScreen(AnonymousMainFragment.class);
		click(R.id.register);
		RegisterFragment register = waitForScreen(RegisterFragment.class);
		type(R.id.name, "Zeynep");
		type(R.id.surname, "Kaya");
		type(R.id.mail, "test@example.com");
		type(R.id.phone, "5551234567");
		((android.widget.Spinner) register.getView().findViewById(R.id.gender)).setSelection(2);
		type(R.id.password, "gizli1");
		type(R.id.password_confirm, "gizli2");
		click(R.id.register);
		waitForDialog("Şifre ile Şifre Tekrarı aynı değil");

		type(R.id.password_confirm, "gizli1");
		click(R.id.register);
		waitForDialog("Bu e-posta adresi ile kayıtlı bir üyelik bulunmaktadır.");

		String mail = "zeynep." + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
		type(R.id.mail, mail);
		click(R.id.register);
		waitForScreen(MainFragment.class);
		assertEquals(mail, MainActivity.currentUser.userInfo.Email);
		assertEquals("Kaya", MainActivity.currentUser.userInfo.LastName);
	}

	/** Job 6: a registered mail gets the reset link and goes back; an unknown one is refused. */
	@Test
	public void forgotPasswordKnownAndUnknownMail() throws Exception {
		start();
		waitForScreen(AnonymousMainFragment.class);
		click(R.id.login);
		waitForScreen(LoginFragment.class);
		click(R.id.forgot);
		waitForScreen(ForgotFragment.class);
		type(R.id.mail, "nobody@example.com");
		click(R.id.forgot);
		waitForDialog("nobody@example.com e-posta adresi ile sistemimizde kayıtlı bir üyelik bulunmamaktadır.");

		type(R.id.mail, "test@example.com");
		click(R.id.forgot);
		waitForDialog("Yeni şifre oluşturma linkiniz e-posta adresinize gönderildi");
		assertTrue(top() instanceof LoginFragment);
	}

	/** Job 7: Facebook sign-in logs in the member who linked it. */
	@Test
	public void facebookLoginOpensMainScreen() throws Exception {
		FileUtils.writeFile(RuntimeEnvironment.getApplication(), "first", "1");
		start();
		waitForScreen(AnonymousMainFragment.class);
		click(R.id.login_facebook);
		waitForScreen(MainFragment.class);
		assertEquals("test@example.com", MainActivity.currentUser.userInfo.Email);
		assertFalse(EMPTY_TICKET.equals(read("persistent_ticket")));
	}

	/** Job 8: logout asks first, clears the stored ticket and starts the app again at the anonymous home. */
	@Test
	public void logoutClearsTicketAndRestarts() throws Exception {
		signIn();
		tap(R.id.logout);
		Dialog dialog = waitForDialog("Çıkış yapmak istiyor musunuz?");
		press(dialog, DialogInterface.BUTTON_POSITIVE);

		assertEquals(EMPTY_TICKET, read("persistent_ticket"));
		assertTrue(MainActivity.currentUser instanceof AnonymousUser);
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

		startAgain(restart);
		waitForScreen(AnonymousMainFragment.class);
	}

	/** Job 9: the drawer's header and items. */
	@Test
	public void drawerItemsOpenTheirScreens() throws Exception {
		final MainFragment main = signIn();
		assertEquals("Ahmet Yılmaz\ntest@example.com", header());

		int[] pages = {R.id.my_ads, R.id.search, R.id.messages, R.id.alarms, R.id.cvs};
		for (int page = pages.length - 1; page >= 0; page--) {
			tap(pages[page]);
			assertEquals(page, (int) main.getSelectedPage());
		}

		tap(R.id.settings);
		waitForScreen(SettingsFragment.class);
		// from a pushed screen, "Başvurularım" goes back to the main screen's applications tab
		tap(R.id.applies);
		waitForScreen(MainFragment.class);
		assertEquals(0, (int) main.getSelectedPage());
		final MyAdsFragment myAds = (MyAdsFragment) main.getSelectedPageFragment();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((android.support.v4.view.ViewPager) myAds.getView().findViewById(R.id.pages)).getCurrentItem() == 3;
			}
		});

		tap(R.id.rules);
		assertEquals("http://www.jobportal.example/KullanimSartlari.html", webAddress("Kullanım Şartları"));
		activity.onBackPressed();
		tap(R.id.guide);
		assertEquals("https://docs.google.com/viewer?url=http://www.jobportal.example/StaticFiles/Mobile/Jobportal_Rehber.pdf&embedded=true",
				webAddress("Mezun Rehberi"));

		tap(R.id.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Uygulamayı Paylaş", chooser.getStringExtra(Intent.EXTRA_TITLE));
	}

	/** Job 10: the fifth start asks for a rating; rating opens the store and stops the prompt. */
	@Test
	public void ratingPromptOnFifthStart() throws Exception {
		for (int i = 1; i <= 4; i++)
			startAnew();
		assertFalse(texts().contains("Yenibiris Uygulamasına Puan Verin"));
		startAnew();
		Dialog dialog = waitForDialog("Yenibiris Uygulamasına Puan Verin");
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.ixdevel.yenibiris", shadowOf(activity).getNextStartedActivity().getDataString());
		assertEquals("-1", read("app-rate"));
	}

	/** Job 11: a push with an "ad:<id>" action opens that ad. */
	@Test
	public void pushOpensAd() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("started_from", "notification_session").putExtra("action", "ad:1005")).setup().get();
		waitForScreen(AdDetailFragment.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts().contains("Kredi Risk Analisti") && texts().contains("Tam Zamanlı");
			}
		});
		assertNull(activity.getIntent().getStringExtra("action"));
	}

	/** Job 12: an ad address opens the ad; another site address opens its filters' list. */
	@Test
	public void deepLinksOpenAdAndFilteredList() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.jobportal.example/anadolu-yazilim/stajyer-yazilim-gelistirici-is-ilani/1003"))).setup().get();
		waitForScreen(AdDetailFragment.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts().contains("Stajyer Yazılım Geliştirici") && texts().contains("Bilgi Teknolojileri");
			}
		});

		startAgain(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.jobportal.example/izmir-is-ilanlari")));
		final AdListFragment list = waitForScreen(AdListFragment.class);
		assertEquals("Detaylı Arama", list.getTitle());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getList().getCount() > 0;
			}
		});
		assertTrue(texts().toString(), texts().toString().contains("Stajyer Yazılım Geliştirici"));
		assertFalse(texts().toString(), texts().toString().contains("Kıdemli Android Geliştirici"));
	}

	/** The app started again (a new process: static state is as at a fresh start). */
	private void startAgain(Intent intent) {
		finish();
		MainActivity.currentUser = new AnonymousUser();
		ReflectionHelpers.setStaticField(AppRate.class, "isSession", false);
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** A new start of the app as its user starts it. */
	private void startAnew() throws Exception {
		startAgain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		waitForScreen(AnonymousMainFragment.class);
	}

	private void press(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a drawer item, as click() does on the screen. */
	private void tap(int id) {
		activity.findViewById(R.id.menu).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String header() {
		return ((TextView) activity.findViewById(R.id.user)).getText().toString();
	}

	private String webAddress(String title) throws Exception {
		WebFragment web = waitForScreen(WebFragment.class);
		assertEquals(title, web.getTitle());
		return shadowOf((WebView) web.getView().findViewById(R.id.web)).getLastLoadedUrl();
	}

	/** Job 12: a link on an ad path whose last segment is no ad number goes to the service's link filters like any other. */
	@Test
	public void adPathLinkWithoutNumberOpensItsFilteredList() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.jobportal.example/ilan/izmir"))).setup().get();
		assertEquals("Detaylı Arama", waitForScreen(AdListFragment.class).getTitle());
	}
}
