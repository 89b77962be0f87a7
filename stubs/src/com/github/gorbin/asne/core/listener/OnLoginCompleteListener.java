// Stand-in for ASNE social sign-in (com.github.gorbin.asne.core.listener.OnLoginCompleteListener): told how a login ended.
package com.github.gorbin.asne.core.listener;

public interface OnLoginCompleteListener {
	void onLoginSuccess(int socialNetworkID);

	void onError(int socialNetworkID, String requestID, String errorMessage, Object data);
}
