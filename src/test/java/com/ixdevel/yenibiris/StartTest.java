package com.ixdevel.yenibiris;

import com.ixdevel.yenibiris.modules.splash.SplashFragment;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
	@Test
	public void startRegistersControllersAndShowsSplash() {
		start();
		for (String name : new String[]{"fragmentController", "drawerController", "toolbarController", "dialogController",
				"networkController", "lookupController", "tagController", "pushController"})
			assertNotNull(name, activity.getController(name));
		assertTrue(top() instanceof SplashFragment);
		assertNotNull(top().getView().findViewById(R.id.loader));
	}
}
