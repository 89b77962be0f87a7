package com.ixdevel.yenibiris;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.ixdevel.yenibiris.base.BaseController;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.anonymous.AnonymousMainFragment;
import com.ixdevel.yenibiris.modules.controller.DialogController;
import com.ixdevel.yenibiris.modules.controller.DrawerController;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.controller.LookupController;
import com.ixdevel.yenibiris.modules.controller.NetworkController;
import com.ixdevel.yenibiris.modules.controller.PushController;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.controller.ToolbarController;
import com.ixdevel.yenibiris.modules.logic.AppRate;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.service.models.AnonymousUser;
import com.ixdevel.yenibiris.modules.service.models.User;
import com.ixdevel.yenibiris.modules.slider.models.SliderItem;
import com.ixdevel.yenibiris.modules.splash.SplashFragment;

/**
 * The only activity. It holds the drawer, the toolbar and the fragment container, registers the
 * controllers and starts with the splash screen.
 */
public class MainActivity extends AppCompatActivity {
	/**
	 * Starts anonymous; a successful login swaps in a signed-in User, and logout sets a new
	 * AnonymousUser before the activity is started again.
	 */
	public static User currentUser = new AnonymousUser();
	public static String ipAddress;
	public static SliderItem[] sliderItems;

	private Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);

		// Added in dependency order: network needs dialog, lookup needs network, toolbar needs
		// drawer, and fragment needs toolbar and drawer.
		FragmentController fragmentController = FragmentController.withFragmentManager(getSupportFragmentManager());
		fragmentController.startControllers(
				new DialogController(),
				new NetworkController(),
				new LookupController(),
				DrawerController.withDrawer((DrawerLayout) findViewById(R.id.drawer)),
				new ToolbarController(),
				fragmentController,
				new TagController(),
				new PushController()
		);

		AppRate.init(this);

		fragmentController.changeFragment(new SplashFragment());
	}

	/**
	 * Controllers are registered with their name as the fragment tag.
	 */
	@SuppressWarnings("unchecked")
	public <T extends BaseController> T getController(String name) {
		return (T) getSupportFragmentManager().findFragmentByTag(name);
	}

	public Toolbar getToolbar() {
		return mToolbar;
	}

	/**
	 * Pops one screen at once, so callers may call it in a loop. A root screen closes the app
	 * instead, since the screens under it are only the ones that led to it.
	 */
	@Override
	public void onBackPressed() {
		FragmentController fragmentController = getController(FragmentController.NAME);
		BaseFragment fragment = fragmentController.getLastFragment();
		if (fragment instanceof MainFragment || fragment instanceof AnonymousMainFragment || fragment instanceof SplashFragment || getSupportFragmentManager().getBackStackEntryCount() <= 1)
			finish();
		else
			getSupportFragmentManager().popBackStackImmediate();
	}
}
