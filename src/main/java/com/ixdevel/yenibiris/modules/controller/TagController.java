/*
 * Loads the tag manager container, preferring a non-default version over the bundled raw one, then
 * runs the caller's callback. pushEvent is static and uses the application context that initialize
 * stores only after loading finishes, so events are meant to be pushed after the callback has run.
 */
package com.ixdevel.yenibiris.modules.controller;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;
import com.ixdevel.yenibiris.base.BaseController;

import java.util.Map;

public class TagController extends BaseController {
	public static final String NAME = "tagController";

	@Override
	public String getName() {
		return NAME;
	}

	private static Context mContext;

	public void initialize(final Runnable callback) {
		final TagManager manager = TagManager.getInstance(mActivity);

		if (manager != null) {
			manager.setVerboseLoggingEnabled(true);
			manager.loadContainerPreferNonDefault("GTM-XXXXXX",
					com.ixdevel.yenibiris.R.raw.gtm_container).setResultCallback(
					new ResultCallback<ContainerHolder>() {
						@Override
						public void onResult(
								final ContainerHolder containerHolder) {
							// A successful load is refreshed. On failure the callback still runs,
							// so startup continues either way.
							if (containerHolder.getStatus().isSuccess())
								containerHolder.refresh();

							mContext = mActivity.getApplicationContext();
							callback.run();
						}
					}

			);
		}
		else
			callback.run();
	}

	/**
	 * Any exception is reported to Crashlytics and swallowed, so callers never see one.
	 */
	public static void pushEvent(String event, Map<String, Object> values) {
		try {
			TagManager.getInstance(mContext).getDataLayer().pushEvent(event, values);
		} catch (Exception ex) {
			Crashlytics.logException(new Exception("TagManager", ex));
		}
	}
}
