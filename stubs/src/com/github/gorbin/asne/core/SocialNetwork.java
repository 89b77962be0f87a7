// Stand-in for ASNE social sign-in (com.github.gorbin.asne.core.SocialNetwork): login connects at once with a fresh random token.
package com.github.gorbin.asne.core;

import com.github.gorbin.asne.core.listener.OnLoginCompleteListener;

import java.util.UUID;

public abstract class SocialNetwork {
	private AccessToken mAccessToken;

	public abstract int getID();

	public boolean isConnected() {
		return mAccessToken != null;
	}

	public AccessToken getAccessToken() {
		return mAccessToken;
	}

	/**
	 * There is no provider to sign in with here: the network connects at once and reports
	 * success.
	 */
	public void requestLogin(OnLoginCompleteListener listener) {
		mAccessToken = new AccessToken(UUID.randomUUID().toString());
		listener.onLoginSuccess(getID());
	}
}
