// Stand-in for ASNE social sign-in (com.github.gorbin.asne.linkedin.LinkedInSocialNetwork): the LinkedIn network, id 2.
package com.github.gorbin.asne.linkedin;

import android.support.v4.app.Fragment;

import com.github.gorbin.asne.core.SocialNetwork;

public class LinkedInSocialNetwork extends SocialNetwork {
	public LinkedInSocialNetwork(Fragment fragment, String consumerKey, String consumerSecret, String redirectURL, String permissions) {
	}

	@Override
	public int getID() {
		return 2;
	}
}
