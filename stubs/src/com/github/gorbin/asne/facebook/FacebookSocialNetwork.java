// Stand-in for ASNE social sign-in (com.github.gorbin.asne.facebook.FacebookSocialNetwork): the Facebook network, id 4.
package com.github.gorbin.asne.facebook;

import android.support.v4.app.Fragment;

import com.github.gorbin.asne.core.SocialNetwork;

import java.util.ArrayList;

public class FacebookSocialNetwork extends SocialNetwork {
	public FacebookSocialNetwork(Fragment fragment, ArrayList<String> permissions) {
	}

	@Override
	public int getID() {
		return 4;
	}
}
