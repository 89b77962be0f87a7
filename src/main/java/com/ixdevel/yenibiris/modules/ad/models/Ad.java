/*
 * Holds one job ad as received from the service and carries the user's actions on it. quickApply
 * sends one apply request per location inside a network transaction and collects error codes. When
 * every reply is in, it either shows the first error via showApplyError or marks the ad applied,
 * rebinds its view and records analytics events. The transaction opened in quickApply is closed by
 * commit on either path. favorite sends a follow request with a loading indicator and toggles the
 * given menu items.
 */
package com.ixdevel.yenibiris.modules.ad.models;

import android.content.Context;
import android.view.MenuItem;

import com.google.android.gms.tagmanager.DataLayer;
import com.insider.android.insider.Insider;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.modules.ad.requests.AdApplyRequest;
import com.ixdevel.yenibiris.modules.ad.requests.AdFollowRequest;
import com.ixdevel.yenibiris.modules.ad.requests.AdSearchRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdApplyResponse;
import com.ixdevel.yenibiris.modules.ad.responses.AdFollowResponse;
import com.ixdevel.yenibiris.modules.ad.views.AdView;
import com.ixdevel.yenibiris.modules.controller.DialogController;
import com.ixdevel.yenibiris.modules.controller.NetworkController;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.logic.Counter;
import com.ixdevel.yenibiris.modules.logic.utils.DateTimeUtils;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.service.requests.ErrorMessageRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class Ad implements Serializable
{
    public DateTime OrderDate;
    public String CompanyName;
    public Integer ListCount;
    public String Title;
    public Integer CustomerID;
    public String Description;

    public Integer AdID;
    public Integer ApplicationID;
    public Integer LogoID;
    public Integer ApplicationCount;

    /**
     * Flags default to false rather than null, so code testing them on a freshly built Ad sees
     * false.
     */
    public Boolean IsAppliedByUser = false;
    public Boolean IsSuitableForQuickApply = false;
    public Boolean IsNew = false;
    public Boolean IsViewedByUser = false;
    public Boolean IsCompanyHidden = false;
    public Boolean IsAlarmsByUser = false;
    public Boolean IsFavoriteByUser = false;
    public Boolean IsRetrievable = false;
    public Boolean IsAnonymousQuickApply = false;
    public Boolean IsAnonymousFavorite = false;

    public DateTime DisplayedApplicationDeadline;

    public String PreferredSkillsText;
    public String HtmlData;
    public AdLocation[] LocationList;
    public AdInfo Info;

    public AdSearchRequest request;

    /**
     * Compares the deadline with DateTimeUtils.now() using lt, so a deadline equal to the current
     * time does not count as passed.
     */
    public Boolean isDeadlinePassed() {
        return DisplayedApplicationDeadline.lt(DateTimeUtils.now());
    }

    public void quickApply(final Context context, final NetworkController networkController, final DialogController dialogController, final AdView view) {

        // one apply request per location; results are evaluated once all have answered
        final Counter counter = new Counter(LocationList.length);

        // Collects only nonzero error codes; zero in a reply means that location's application
        // went through.
        final ArrayList<Integer> errorCodes = new ArrayList<Integer>();

        FutureCallback<AdApplyResponse> applyCallback = new FutureCallback<AdApplyResponse>() {
            @Override
            public void onCompleted(Exception e, AdApplyResponse adApplyResponse) {
                if (adApplyResponse.Value.Error != 0) {
                    errorCodes.add(adApplyResponse.Value.Error);
                }

                // Each reply counts down once; the branch below runs only on the last reply. With
                // three locations where the second returns error 5, the third reply reaches zero
                // and error 5 is shown.
                counter.minus();

                if (counter.number == 0) {
                    if (errorCodes.size() > 0) {
                        // Only the first recorded error is reported; showApplyError commits the
                        // transaction itself.
                        showApplyError(errorCodes.get(0), networkController, dialogController);
                    } else {
                        // Rebinding after setting the flag lets the list row reflect the applied
                        // state; the view is optional.
                        IsAppliedByUser = true;
                        if (view != null) {
                            view.bind(Ad.this);
                        }
                        dialogController.showInfo("Hızlı Başvur", "İlana başvuruldu");
                        // Closes the transaction begun before the requests were sent.
                        networkController.commit();
                        Insider.tagEvent("QuickApply", context);
                        TagController.pushEvent("gaEvent", DataLayer.mapOf(
                                "eventCategory", "Başvuru Funnel",
                                "eventAction", "İlan Listeleme - Hemen Basvur Tamamlandı ",
                                "eventLabel", "Başvuru Tamamlandı",
                                "screenName", "İlanlar",
                                "cd_userId", MainActivity.currentUser.userInfo.UserID));
                    }
                }
            }
        };
        // Must open before any request goes out, so every per-location request falls within one
        // transaction.
        networkController.beginTransaction();
        for (AdLocation location : LocationList) {

            networkController.sendRequest(new AdApplyRequest(AdID, location.AdLocationID), applyCallback);
        }
    }

    /**
     * Asks the service for a readable message for an apply error code, ends the transaction and
     * shows the message. An empty reply falls back to the fixed text.
     */
    public static void showApplyError(int errorCode, final NetworkController networkController, final DialogController dialogController) {
        // Commit runs before the dialog whether or not the message request failed.
        networkController.sendRequest(new ErrorMessageRequest("apply", errorCode), new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                networkController.commit();
                dialogController.showError(StringUtils.isNullOrEmpty(result) ? "Başvuru sırasında bir hata oluştu. Lütfen daha sonra tekrar deneyin." : result);
            }
        });
    }

    public void favorite(final NetworkController mNetworkController, final DialogController mDialogController, final MenuItem followItem, final MenuItem unfollowItem) {
        // Uses the loading variant, unlike quickApply, and reports success only when the reply's
        // Error is zero.
        mNetworkController.sendRequestWithLoading(new AdFollowRequest(AdID), new FutureCallback<AdFollowResponse>() {
            @Override
            public void onCompleted(Exception e, AdFollowResponse adFollowResponse) {
                mDialogController.showInfo("İlanı Takip Et", adFollowResponse.Error == 0 ? "İlan başarıyla takip edildi." : "İlan takip edilemedi.");

                // The menu swap depends only on followItem being given, not on the Error code;
                // unfollowItem must then be non-null.
                if (followItem != null) {
                    followItem.setVisible(false);
                    unfollowItem.setVisible(true);
                }
            }
        });
    }
}
