/*
 * Takes a title and a mail choice, then either stores an ad search as a saved search or sets an
 * alarm on a single ad. The factory used decides the arguments: withRequest and
 * withRequestFromList carry an AdSearchRequest, with the second also setting fromList, and withAd
 * carries an Ad. onCreate turns those arguments into three flags, and onSave branches on them,
 * sending a SavedAdRequest or an AdAlarmRequest through the network controller with a loading
 * indicator. The callbacks change the request or ad in place, set refresh flags on
 * MainActivity.currentUser, and close the screen on success.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.ad.models.SavedAd;
import com.ixdevel.yenibiris.modules.ad.requests.AdAlarmRequest;
import com.ixdevel.yenibiris.modules.ad.requests.AdSearchRequest;
import com.ixdevel.yenibiris.modules.ad.requests.SavedAdRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdAlarmResponse;
import com.ixdevel.yenibiris.modules.ad.responses.SavedAdResponse;
import com.ixdevel.yenibiris.modules.service.views.SettingsView;

public class AdSaveFragment extends BaseFragment {

    @InjectView(R.id.title)
    EditText title;
    @InjectView(R.id.info)
    TextView info;
    @InjectView(R.id.get_mail)
    SettingsView mail;
    /**
     * Set when the arguments carry an AdSearchRequest. When false, onSave reads an Ad instead.
     */
    private boolean isRequest = false;
    /**
     * True when the request already has a saved record, so onSave reuses it instead of creating a
     * new SavedAd.
     */
    private boolean isSaved = false;
    /**
     * Set only by withRequestFromList. On a new save it makes the callback press back one extra
     * time.
     */
    private boolean isList = false;

    public static AdSaveFragment withRequest(AdSearchRequest request) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("request", request);
        AdSaveFragment fragment = new AdSaveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AdSaveFragment withRequestFromList(AdSearchRequest request) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("request", request);
        bundle.putBoolean("fromList", true);
        AdSaveFragment fragment = new AdSaveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AdSaveFragment withAd(Ad ad) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ad", ad);
        AdSaveFragment fragment = new AdSaveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public String getTitle() {
        return "İş Alarmı Oluştur";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_saved_ad;
    }

    @Override
    public String getName() {
        return "adSave";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        isRequest = bundle.getSerializable("request") != null;

        if (isRequest) {
            isSaved = ((AdSearchRequest) bundle.getSerializable("request")).saved != null;
            isList = bundle.getBoolean("fromList", false);
        }
    }


    @OnClick(R.id.save)
    void onSave() {
        // A title of only spaces trims to length 0, so it shows the error and sends nothing.
        if (title.getText().toString().trim().length() > 0) {
            Bundle bundle = getArguments();

            if (isRequest) {
                final AdSearchRequest request = (AdSearchRequest) bundle.getSerializable("request");

                if (!isSaved)
                    request.saved = new SavedAd();

                request.saved.Title = title.getText().toString().trim();
                // The mail switch picks the type code: "4" when checked and "3" when unchecked.
                request.saved.Type = mail.isChecked() ? "4" : "3";

                mNetworkController.sendRequestWithLoading(new SavedAdRequest(request), new FutureCallback<SavedAdResponse>() {

                    @Override
                    public void onCompleted(Exception e, SavedAdResponse result) {
                        // The ID is stored on success. A refused save leaves the request with no
                        // new saved record and keeps the screen open, as the ad's alarm does.
                        if (result.IsSuccessful)
                            request.saved.ID = result.Value;
                        else {
                            if (!AdSaveFragment.this.isSaved)
                                request.saved = null;
                            mDialogController.showInfo("İş Alarmı", "İş alarmı eklenemedi");
                            return;
                        }

                        // Closes this screen once the save succeeds.
                        mActivity.onBackPressed();
                        if (!AdSaveFragment.this.isSaved) {
                            // When coming from a list, a second back press also leaves the screen
                            // beneath it before the new list opens.
                            if (isList)
                                mActivity.onBackPressed();

                            // A request from a list has paged on; the new list starts at page 1.
                            request.refresh = true;

                            // The new list is titled with the saved title, gets an empty
                            // description, and uses the updated request.
                            mFragmentController.changeFragment(AdListFragment.withTitleAndDescriptionAndRequest(request.saved.Title, "", request));
                            MainActivity.currentUser.isSavedRefresh = true;
                        } else
                            request.refresh = true;
                    }
                });
            } else {
                final Ad ad = (Ad) bundle.getSerializable("ad");

                mNetworkController.sendRequestWithLoading(new AdAlarmRequest(ad.AdID, title.getText().toString().trim(), mail.isChecked()), new FutureCallback<AdAlarmResponse>() {

                    @Override
                    public void onCompleted(Exception e, AdAlarmResponse result) {
                        String message = "İş alarmı eklendi.";

                        // The ad and user flags are first set as for success, then rolled back
                        // below when result.Value is false.
                        ad.IsAlarmsByUser = true;
                        MainActivity.currentUser.isRefresh = true;
                        MainActivity.currentUser.isSavedRefresh = true;

                        // On failure the screen stays open for another try. On success it closes
                        // before the message shows.
                        if (!result.Value) {
                            message = "İş alarmı eklenemedi";
                            ad.IsAlarmsByUser = false;
                            MainActivity.currentUser.isRefresh = false;
                            MainActivity.currentUser.isSavedRefresh = false;

                        } else
                            mActivity.onBackPressed();

                        mDialogController.showInfo("İş Alarmı", message);
                    }
                });
            }
        } else
            mDialogController.showError("İş alarmı başlığı giriniz");
    }
}
