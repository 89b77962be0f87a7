// Stand-in for ASNE social sign-in (com.github.gorbin.asne.core.SocialNetworkManager): a headless support Fragment holding the social networks by id.
package com.github.gorbin.asne.core;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class SocialNetworkManager extends Fragment {
	private final Map<Integer, SocialNetwork> mSocialNetworks = new HashMap<>();

	public void addSocialNetwork(SocialNetwork socialNetwork) {
		mSocialNetworks.put(socialNetwork.getID(), socialNetwork);
	}

	public SocialNetwork getSocialNetwork(int id) {
		return mSocialNetworks.get(id);
	}
}
