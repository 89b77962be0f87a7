// Stand-in for Google Play services (com.google.android.gms.common.api.Status): the outcome of a pending call.
package com.google.android.gms.common.api;

public class Status {
	private final boolean mSuccess;

	public Status(boolean success) {
		mSuccess = success;
	}

	public boolean isSuccess() {
		return mSuccess;
	}
}
