package com.ixdevel.yenibiris;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.logic.utils.FileUtils;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.service.models.AnonymousUser;

import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity as the app does, against the service stand-in (one per test JVM, on a free port). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static final String SEEDED_TICKET = "7f3c2a9e-5b1d-4c8e-9a6f-2d4b8e1c0a57";
	protected MainActivity activity;

	@Before
	public void startService() throws Exception {
		if (System.getProperty("service.url") == null) {
			HttpServer server = (HttpServer) Class.forName("ServiceStandIn").getMethod("start", int.class).invoke(null, 0);
			System.setProperty("service.url", "http://127.0.0.1:" + server.getAddress().getPort());
		}
		MainActivity.currentUser = new AnonymousUser();
		// a tap left pending by an earlier test would keep every later tap disabled
		ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
	}

	/** A finished activity drops its pending network answers, which would otherwise arrive in the next test. */
	@After
	public void finish() {
		if (activity != null)
			activity.finish();
	}

	protected MainActivity start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity;
	}

	/** Starts signed in as the seeded user: the splash logs in with the user's stored persistent ticket. */
	protected MainFragment signIn() throws Exception {
		FileUtils.writeFile(RuntimeEnvironment.getApplication(), "persistent_ticket", SEEDED_TICKET);
		FileUtils.writeFile(RuntimeEnvironment.getApplication(), "first", "1");
		start();
		return waitForScreen(MainFragment.class);
	}

	/** Runs the main looper, its clock going with real time, until the condition holds (network answers arrive through it). */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!Boolean.TRUE.equals(condition.call())) {
			if (System.currentTimeMillis() > end)
				fail("timed out; screen shows: " + texts());
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected BaseFragment top() {
		return ((FragmentController) activity.getController(FragmentController.NAME)).getLastFragment();
	}

	protected <T extends BaseFragment> T waitForScreen(final Class<T> type) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return type.isInstance(top()) && top().getView() != null;
			}
		});
		return type.cast(top());
	}

	protected Dialog waitForDialog(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).toString().contains(text);
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	protected void type(int id, String text) {
		((EditText) top().getView().findViewById(id)).setText(text);
	}

	protected void click(int id) {
		top().getView().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the toolbar's menu item. */
	protected void menu(int id) {
		activity.getToolbar().getMenu().performIdentifierAction(id, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A file the app wrote with FileUtils. */
	protected static String read(String file) {
		return FileUtils.readFile(RuntimeEnvironment.getApplication(), file);
	}

	/** Texts of the screen and of the dialog on top of it. */
	protected List<String> texts() {
		List<String> texts = texts(activity.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			texts.addAll(texts(dialog.getWindow().getDecorView()));
		return texts;
	}

	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}
}
