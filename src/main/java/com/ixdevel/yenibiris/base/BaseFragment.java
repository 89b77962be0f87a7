package com.ixdevel.yenibiris.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.modules.controller.DialogController;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.controller.NetworkController;
import com.ixdevel.yenibiris.modules.logic.views.SwipeRefreshLayout;

import java.util.ArrayList;

/**
 * A screen. getName() is its tag and back-stack name; getTitle() and getDescription() fill the
 * toolbar, where an empty title shows the logo and the drawer button.
 */
public abstract class BaseFragment extends Fragment implements Toolbar.OnMenuItemClickListener {
	protected MainActivity mActivity;
	protected NetworkController mNetworkController;
	protected DialogController mDialogController;
	protected FragmentController mFragmentController;

	private ArrayList<SwipeRefreshLayout> mSwipeRefreshLayouts = new ArrayList<>();

	public abstract String getTitle();

	protected abstract Integer getLayoutId();

	public abstract String getName();

	public String getDescription() {
		return "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (MainActivity) getActivity();
		mNetworkController = mActivity.getController(NetworkController.NAME);
		mDialogController = mActivity.getController(DialogController.NAME);
		mFragmentController = mActivity.getController(FragmentController.NAME);
	}

	/**
	 * Inflates getLayoutId(), injects the views, then runs the onCreateView() hook.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		ButterKnife.inject(this, view);
		onCreateView();
		return view;
	}

	/**
	 * Runs on every view creation, after the views are injected.
	 */
	protected void onCreateView() {
	}

	public Integer getMenuId() {
		return null;
	}

	public void onMenuInflated(Menu menu) {
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return false;
	}

	/**
	 * The list the toolbar scrolls to the top when tapped.
	 */
	public ListView getList() {
		return null;
	}

	protected void clearSwipeRefresh() {
		mSwipeRefreshLayouts.clear();
	}

	protected void addSwipeRefresh(SwipeRefreshLayout layout) {
		mSwipeRefreshLayouts.add(layout);
	}
}
