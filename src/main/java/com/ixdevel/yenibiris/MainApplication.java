/*
 * Runs once per process before any activity, initializing the shared image loader and creating one
 * event service exposed through a getter.
 */
package com.ixdevel.yenibiris;

import android.app.Application;

import com.criteo.events.EventService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MainApplication extends Application {
	private EventService mCriteoEventService;

	@Override
	public void onCreate() {
		super.onCreate();
		// The loader singleton must be initialized before any display call.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		mCriteoEventService = new EventService(this);
	}

	public EventService getCriteoEventService() {
		return mCriteoEventService;
	}
}
