/*
 * Holds the state of a signed-in user and runs the steps after a successful login. The login
 * callback saves the persistent ticket to a file and keeps the session ticket in memory. It then
 * sends two requests. The user-info reply fills userInfo, rebuilds the drawer menu, calls commit,
 * shows a welcome dialog if the "first" file is empty, and then opens the main screen, or a given
 * ad. The push-data reply is logged and passed to Insider as user attributes. Search and detail
 * requests use the non-anonymous classes, which AnonymousUser overrides.
 */
package com.ixdevel.yenibiris.modules.service.models;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.tagmanager.DataLayer;
import com.insider.android.insider.Insider;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.ad.requests.AdDetailRequest;
import com.ixdevel.yenibiris.modules.ad.requests.AdSearchRequest;
import com.ixdevel.yenibiris.modules.anonymous.responses.LoginResponse;
import com.ixdevel.yenibiris.modules.controller.DrawerController;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.controller.NetworkController;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.utils.FileUtils;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.service.requests.PushDataRequest;
import com.ixdevel.yenibiris.modules.service.requests.UserInfoRequest;
import com.ixdevel.yenibiris.modules.service.responses.KeyValueResponse;
import com.ixdevel.yenibiris.modules.service.responses.PushDataResponse;
import com.ixdevel.yenibiris.modules.service.responses.UserInfoResponse;
import com.ixdevel.yenibiris.modules.welcome.WelcomeFragment;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class User implements Serializable {
    /**
     * Name of the file that holds the persistent ticket.
     */
    public static final String TICKET_KEY = "persistent_ticket";
    public static final String TICKET_EMPTY = "00000000-0000-0000-0000-000000000000";

    /**
     * The session ticket from the most recent login, set by the login callback.
     */
    public String ticket;
    public boolean isRefresh;
    public boolean isSavedRefresh;
    public UserInfo userInfo;

    public FutureCallback<LoginResponse> getLoginCallback(MainActivity activity) {
        return getLoginCallback(activity, null);
    }

    public FutureCallback<LoginResponse> getLoginCallback(MainActivity activity, final Ad ad) {
        final DrawerController drawerController = activity.getController("drawerController");
        final FragmentController fragmentController = activity.getController("fragmentController");
        final NetworkController networkController = activity.getController("networkController");
        return new FutureCallback<LoginResponse>() {
            @Override
            public void onCompleted(Exception e, LoginResponse result) {
                // The persistent ticket is saved to storage, while the short-lived ticket is kept
                // only in this object.
                FileUtils.writeFile(activity, TICKET_KEY, result.PersistentTicket);
                ticket = result.Ticket;
                // Both requests are sent one after the other without waiting, so their callbacks
                // can finish in either order.
                networkController.sendRequest(new UserInfoRequest(), new FutureCallback<UserInfoResponse>() {
                    @Override
                    public void onCompleted(Exception e, UserInfoResponse result) {
                        userInfo = result.Value;
                        drawerController.setMenu();
                        networkController.commit();
                        int timeout = 0;
                        // An empty result, which is also the default when the "first" file is
                        // missing, shows the welcome dialog. Navigation then waits 500 ms instead
                        // of 0.
                        String first = FileUtils.readFile(activity, "first", "");
                        if (first.isEmpty()) {
                            fragmentController.startDialog(new WelcomeFragment());
                            timeout = 500;
                        }
                        // new Handler() attaches to the looper of the thread that runs this
                        // callback, so that thread must have one.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // With no ad the plain main screen opens. Otherwise
                                // MainFragment.withAd opens with that ad.
                                fragmentController.changeFragment(ad == null ? new MainFragment() :
                                        MainFragment.withAd(ad));
                            }
                        }, timeout);
                        // Any exception from the analytics push is swallowed, so a tagging failure
                        // never breaks navigation.
                        try {
                            TagController.pushEvent("gaEvent", DataLayer.mapOf(
                                    "eventCategory", "Login",
                                    "eventAction", "Form",
                                    "eventLabel", "Form Login Success",
                                    "screenName", "Üye Girişi",
                                    "cd_userId", result.Value.UserID
                            ));
                        } catch(Exception e1) { }
                    }
                });

                networkController.sendRequest(new PushDataRequest(), new FutureCallback<PushDataResponse>() {
                    @Override
                    public void onCompleted(Exception e, PushDataResponse result) {
                        StringBuilder builder = new StringBuilder();
                        HashMap<String, String> map = new HashMap<>();
                        // If a key repeats, the later value overwrites the earlier one in the map.
                        // Each pair is also logged as a "Key: Value" line.
                        for (KeyValueResponse value : result.Value) {
                            map.put(value.Key, value.Value);
                            builder.append(String.format("%s: %s\n", value.Key, value.Value));
                        }
                        Log.i("PushData", builder.toString());
                        Insider.getUserAttributes(map, activity);
                    }
                });
            }
        };
    }

    public AdSearchRequest getAdSearchRequest(List<BaseFilter> filters, Tuple<String, Boolean> sortFilter) {
        return new AdSearchRequest(filters, sortFilter);
    }

    /**
     * AnonymousUser does not override this three-argument overload, so anonymous users also get
     * the standard request from it.
     */
    public AdSearchRequest getAdSearchRequest(List<BaseFilter> filters, Tuple<String, Boolean> sortFilter, Boolean matched) {
        return new AdSearchRequest(filters, sortFilter, matched);
    }

    public AdDetailRequest getAdDetailRequest(Integer adId) {
        return new AdDetailRequest(adId);
    }
}
