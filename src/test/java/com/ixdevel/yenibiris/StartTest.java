/*
 * Robolectric tests of MainActivity start-up: one checks the registered controllers and the splash
 * right after start, the other deletes the cached Position lookup between two starts and waits for
 * it to load again.
 */
package com.ixdevel.yenibiris;

import com.ixdevel.yenibiris.modules.controller.LookupController;
import com.ixdevel.yenibiris.modules.splash.SplashFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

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

	/** The Position list whose cached copy is lost while its hash stays is fetched again at the next start. */
	@Test
	public void lostPositionCacheIsFetchedAgain() throws Exception {
		start();
		// The lookup answer comes through the main looper, which waitFor keeps running until the
		// list is present.
		waitFor(() -> ((LookupController) activity.getController(LookupController.NAME)).get("Position") != null);
		activity.finish();
		// The assertion fails if the file is missing, which proves that the first start wrote it.
		assertTrue(RuntimeEnvironment.getApplication().deleteFile("Position_file"));
		start();
		waitFor(() -> ((LookupController) activity.getController(LookupController.NAME)).get("Position") != null);
	}
}
