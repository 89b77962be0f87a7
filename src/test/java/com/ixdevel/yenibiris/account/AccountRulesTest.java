package com.ixdevel.yenibiris.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.Spinner;

import com.ixdevel.yenibiris.AppTest;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.anonymous.AnonymousMainFragment;
import com.ixdevel.yenibiris.modules.anonymous.RegisterFragment;
import com.ixdevel.yenibiris.modules.controller.LookupController;
import com.ixdevel.yenibiris.modules.logic.AppRate;
import com.ixdevel.yenibiris.modules.logic.utils.FileUtils;
import com.ixdevel.yenibiris.modules.service.models.AnonymousUser;
import com.ixdevel.yenibiris.modules.service.models.LookupList;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the start-up and account jobs rest on. */
public class AccountRulesTest extends AppTest {
	/** The register form shows its first failing check, in the form's order, and sends nothing until all pass. */
	@Test
	public void registerFormChecksInOrder() throws Exception {
		start();
		waitForScreen(AnonymousMainFragment.class);
		click(R.id.register);
		RegisterFragment register = waitForScreen(RegisterFragment.class);

		submitExpecting("Ad boş olamaz.");
		type(R.id.name, "Zeynep");
		submitExpecting("Soyad boş olamaz.");
		type(R.id.surname, "Kaya");
		submitExpecting("E-Posta boş olamaz.");
		type(R.id.mail, "zeynep.example.com");
		submitExpecting("E-Posta geçerli bir mail adresi olmalıdır.");
		type(R.id.mail, "zeynep@example.com");
		type(R.id.phone, "555123456");
		submitExpecting("Lütfen geçerli bir telefon numarası girin.\nÖr: 5xxxxxxxxx");
		type(R.id.phone, "5551234567");
		submitExpecting("Lütfen cinsiyet seçiniz");
		((Spinner) register.getView().findViewById(R.id.gender)).setSelection(1);
		submitExpecting("Şifre boş olamaz.");
		assertTrue(top() instanceof RegisterFragment);
	}

	/** A stored ticket the service does not know, like none, leads to the anonymous home without an error. */
	@Test
	public void unknownStoredTicketOpensAnonymousHome() throws Exception {
		FileUtils.writeFile(RuntimeEnvironment.getApplication(), "persistent_ticket", UUID.randomUUID().toString());
		start();
		waitForScreen(AnonymousMainFragment.class);
		assertTrue(MainActivity.currentUser instanceof AnonymousUser);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog == null || !dialog.isShowing());
	}

	/** Every fifth session asks; "Daha sonra" keeps counting; touching the stars stops it for good. */
	@Test
	public void ratingPromptCountsSessions() throws Exception {
		ReflectionHelpers.setStaticField(AppRate.class, "isSession", false);
		start();
		waitForScreen(AnonymousMainFragment.class);
		List<Integer> asked = new ArrayList<>();
		Dialog shown = ShadowDialog.getLatestDialog();
		for (int session = 2; session <= 15; session++) {
			newSession();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != shown && dialog.isShowing()) {
				asked.add(session);
				if (session == 5) {
					((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
				} else {
					long now = SystemClock.uptimeMillis();
					dialog.findViewById(R.id.rate).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
					Intent store = shadowOf(activity).getNextStartedActivity();
					assertEquals("market://details?id=com.ixdevel.yenibiris", store.getDataString());
				}
				shadowOf(Looper.getMainLooper()).idle();
				shown = dialog;
			}
		}
		assertEquals(Arrays.asList(5, 10), asked);
		assertEquals("-1", read("app-rate"));
	}

	/** Lookup lists are fetched only when the service's hash differs from the stored one; the others come from the cache. */
	@Test
	public void lookupsFetchOnlyChangedLists() throws Exception {
		start();
		waitForScreen(AnonymousMainFragment.class);
		final LookupController first = activity.getController(LookupController.NAME);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return first.get("Position") != null;
			}
		});
		String cityHash = read("City_hash");
		assertFalse(cityHash.isEmpty());
		int cities = first.get("City").size();

		// City's stored hash is old; Sector and Position are cached with the service's hash but other content
		FileUtils.writeFile(RuntimeEnvironment.getApplication(), "City_hash", "old");
		FileUtils.writeObject(RuntimeEnvironment.getApplication(), "City_file", cached("City"));
		FileUtils.writeObject(RuntimeEnvironment.getApplication(), "Sector_file", cached("Sector"));
		FileUtils.writeObject(RuntimeEnvironment.getApplication(), "Position_file", cached("Position"));

		activity.finish();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitForScreen(AnonymousMainFragment.class);
		final LookupController second = activity.getController(LookupController.NAME);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return second.get("Position") != null;
			}
		});
		assertEquals(cities, second.get("City").size());
		assertEquals(cityHash, read("City_hash"));
		assertEquals("cached", second.get("Sector").Value.get(0).Name);
		assertEquals(1, second.get("Position").size());
		assertNotNull(second.get("District"));
	}

	private void submitExpecting(String message) throws Exception {
		click(R.id.register);
		waitForDialog(message);
	}

	private static LookupList cached(String key) {
		return new LookupList(key, new ArrayList<>(Arrays.asList(new LookupValue("cached", "cached", 1, 0))));
	}

	/** A new start of the app as far as the prompt sees it: a new process reads the count from its file. */
	private void newSession() {
		ReflectionHelpers.setStaticField(AppRate.class, "isSession", false);
		AppRate.init(activity);
		AppRate.check();
	}
}
