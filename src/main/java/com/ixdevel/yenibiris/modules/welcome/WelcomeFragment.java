package com.ixdevel.yenibiris.modules.welcome;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.utils.FileUtils;

/**
 * Welcome dialog shown after the first login. It writes the "first" entry, so the login flow
 * does not show it again.
 */
public class WelcomeFragment extends DialogFragment implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
		FileUtils.writeFile(getActivity(), "first", "1");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_welcome, container, false);
		view.findViewById(R.id.close).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
