/*
 * When the activity was opened from a notification, reads the push library's "action" deep link.
 * For an "ad" action, it loads that ad's details with a loading dialog and opens AdDetailFragment.
 * The tag event is sent on every call, before the intent is checked. Once deep link data is found,
 * it is removed whether or not its action was handled.
 */
package com.ixdevel.yenibiris.modules.controller;

import android.content.Intent;

import com.insider.android.insider.Insider;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseController;
import com.ixdevel.yenibiris.modules.ad.AdDetailFragment;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.ad.responses.AdDetailResponse;

public class PushController extends BaseController {
	public static final String NAME = "pushController";

	@Override
	public String getName() {
		return NAME;
	}

	public void handlePush() {
		Insider.tagEvent("PushClick", mActivity);
		Intent intent = mActivity.getIntent();
		String data = intent.getStringExtra("started_from");
		if (data != null && data.equalsIgnoreCase("notification_session")) {
			data = Insider.getDeepLinkData(mActivity, "action");
			if (data != null) {
				// Deep link data has the form "action:parameter"
				String[] raw = data.split(":");
				// Data without a colon, or with an action other than "ad", is dropped but still
				// removed below. With "ad:12:x", only "12" is used.
				if (raw.length > 1) {
					final String action = raw[0];
					final String actionParameter = raw[1];
					if (action.equals("ad")) {
						final NetworkController mNetworkController = mActivity.getController(NetworkController.NAME);
						// Integer.valueOf throws NumberFormatException for a non-numeric parameter
						// such as "ad:abc".
						mNetworkController.sendRequestWithLoading(MainActivity.currentUser.getAdDetailRequest(Integer.valueOf(actionParameter)),
								new FutureCallback<AdDetailResponse>() {
									@Override
									public void onCompleted(Exception e, AdDetailResponse adDetailResponse) {
										// The detail fragment receives the ad's display data with
										// the full response value attached as Info.
										Ad ad = adDetailResponse.Value.DisplayData;
										ad.Info = adDetailResponse.Value;

										FragmentController fragmentController = mActivity.getController("fragmentController");
										fragmentController.changeFragment(AdDetailFragment.withAd(ad));
									}
								});
					}
				}
				Insider.removeDeepLinkData(intent);
			}
		}
	}
}
