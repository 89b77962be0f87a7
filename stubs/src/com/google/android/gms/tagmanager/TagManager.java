// Stand-in for Google Tag Manager (com.google.android.gms.tagmanager.TagManager): loads the default container from the resources and keeps one data layer.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;

public class TagManager {
	private static TagManager sInstance;

	private final Context mContext;
	private final DataLayer mDataLayer = new DataLayer();

	private TagManager(Context context) {
		mContext = context;
	}

	public static TagManager getInstance(Context context) {
		if (sInstance == null)
			sInstance = new TagManager(context.getApplicationContext());
		return sInstance;
	}

	public void setVerboseLoggingEnabled(boolean enable) {
		mDataLayer.verbose = enable;
	}

	/**
	 * There is no server to fetch a newer container from, so the default container in the raw
	 * resource is what gets loaded.
	 */
	public PendingResult<ContainerHolder> loadContainerPreferNonDefault(String containerId, int defaultContainerResourceId) {
		return new PendingResult<>(new ContainerHolder(mContext, containerId, defaultContainerResourceId));
	}

	public DataLayer getDataLayer() {
		return mDataLayer;
	}
}
