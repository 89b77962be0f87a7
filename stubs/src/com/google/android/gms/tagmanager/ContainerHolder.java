// Stand-in for Google Tag Manager (com.google.android.gms.tagmanager.ContainerHolder): holds the container read from its JSON raw resource.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class ContainerHolder {
	private final Context mContext;
	private final String mContainerId;
	private final int mResourceId;
	private JSONObject mContainer;
	private Status mStatus;

	ContainerHolder(Context context, String containerId, int resourceId) {
		mContext = context;
		mContainerId = containerId;
		mResourceId = resourceId;
		refresh();
	}

	public Status getStatus() {
		return mStatus;
	}

	/**
	 * Reads the container again from the raw resource; the status tells whether it was valid JSON.
	 */
	public void refresh() {
		try {
			InputStream in = mContext.getResources().openRawResource(mResourceId);
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			mContainer = new JSONObject(scanner.hasNext() ? scanner.next() : "");
			in.close();
			mStatus = new Status(true);
		} catch (Exception e) {
			Log.e("TagManager", "Container " + mContainerId + " not loaded", e);
			mStatus = new Status(false);
		}
	}
}
