// Stand-in for ASNE social sign-in (com.github.gorbin.asne.core.AccessToken): the token a login gives.
package com.github.gorbin.asne.core;

public class AccessToken {
	public String token;

	public AccessToken(String token) {
		this.token = token;
	}
}
