/*
 * Top settings menu: it shows three fixed entries in a list and, on a click, opens the screen for
 * that entry through the fragment controller.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.settings.adapters.SettingsAdapter;

import java.util.Arrays;

public class SettingsFragment extends BaseFragment {
	@InjectView (R.id.list)
	ListView list;
	
	
	@Override
	public String getTitle () {
		return "Ayarlar";
	}
	
	@Override
	protected Integer getLayoutId () {
		return R.layout.fragment_list_view;
	}
	
	@Override
	public String getName () {
		return "settings";
	}
	
	@Override
	protected void onCreateView () {
		// Row order must match the positions in onSettings: 0 opens MembershipExFragment, 1
		// PasswordFragment, 2 PermissionFragment.
		list.setAdapter(
				new SettingsAdapter(mActivity,
						Arrays.asList(
								"Üyelik bilgilerini güncelle",
								"Şifreni değiştir",
								"İzinlerini yönet"
						)
				)
		);
	}
	
	@OnItemClick (R.id.list)
	void onSettings (final int position) {
		BaseFragment fragment;
		
		switch (position) {
			case 0:
				fragment = new MembershipExFragment();
				break;
			case 1:
				fragment = new PasswordFragment();
				break;
			
			// Any position other than 0 or 1 opens PermissionFragment, so a row added after the
			// third would lead there too.
			default:
				fragment = new PermissionFragment();
				break;
		}
		
		mFragmentController.changeFragment(fragment);
	}
}
