/*
 * Permissions screen: it fetches the question list once, shows one SettingsView per question in
 * the settings container, and sends the same Question array back on save. mQuestions is the state
 * that fetching, binding and saving all share.
 */
package com.ixdevel.yenibiris.modules.settings;

import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.tagmanager.DataLayer;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.service.models.Question;
import com.ixdevel.yenibiris.modules.service.requests.QuestionRequest;
import com.ixdevel.yenibiris.modules.service.requests.QuestionSaveRequest;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;
import com.ixdevel.yenibiris.modules.service.responses.QuestionResponse;
import com.ixdevel.yenibiris.modules.service.views.SettingsView;

public class PermissionFragment extends BaseFragment {
	@InjectView (R.id.settings)
	LinearLayout settings;
	
	
	/**
	 * Null until the first fetch completes. It stays set on this instance when the view is created
	 * again, so the list is fetched only once.
	 */
	private Question[] mQuestions;
	
	
	@Override
	public String getTitle () {
		return "İzinlerini Yönet";
	}
	
	@Override
	protected Integer getLayoutId () {
		return R.layout.fragment_settings;
	}
	
	@Override
	public String getName () {
		return "permissions";
	}
	
	
	@Override
	protected void onCreateView () {
		// On a later onCreateView with questions already loaded, the rows are rebuilt from them
		// without a network call.
		if (mQuestions == null) {
			mNetworkController.sendRequestWithLoading(new QuestionRequest(), new FutureCallback<QuestionResponse>() {
				@Override
				public void onCompleted (Exception e, QuestionResponse result) {
					// Binding happens inside the callback, only after the response has set the
					// array.
					mQuestions = result.Value;
					bindSettings();
				}
			});
		} else {
			bindSettings();
		}
		// The screen-open event is sent on each view creation, before any fetch result. It needs
		// MainActivity.currentUser and its userInfo to be set.
		TagController.pushEvent("openScreen",
				DataLayer.mapOf("screenName", "Ayarlar", "cd_userId", MainActivity.currentUser.userInfo.UserID));
	}
	
	private void bindSettings () {
		// Clearing first stops a rebind from adding a second copy of every row.
		settings.removeAllViews();
		
		for (final Question q : mQuestions) {
			SettingsView view = new SettingsView(mActivity);
			view.bind(q);
			
			settings.addView(view);
		}
	}
	
	@OnClick (R.id.save)
	void onSave () {
		// Nothing to save while the question fetch has failed (no network): no questions came.
		if (mQuestions == null) return;
		mNetworkController.sendRequestWithLoading(new QuestionSaveRequest(mQuestions), new FutureCallback<BooleanResponse>() {
			@Override
			public void onCompleted (final Exception e, final BooleanResponse result) {
				// One message is built from a fixed prefix plus a success or failure phrase,
				// chosen by result.Value.
				mDialogController.showInfo("Ayarlar", String.format("Ayarlar %s", result.Value ? "başarıyla kayıt edildi" : "kayıt edilemedi"));
			}
		});
	}
}
