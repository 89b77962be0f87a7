package com.ixdevel.yenibiris.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixdevel.yenibiris.MainActivity;

/**
 * A headless fragment added to the activity under getName() as its tag, so that screens and
 * views can look it up by name.
 */
public abstract class BaseController extends Fragment {
	protected MainActivity mActivity;

	public abstract String getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (MainActivity) getActivity();
	}
}
