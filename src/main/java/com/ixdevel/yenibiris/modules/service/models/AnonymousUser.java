/*
 * Handles login and request building for a visitor who is not signed in. The login callback first
 * calls commit on the network controller. On failure it either leaves the splash screen for the
 * anonymous main screen or shows a credentials error. On success it replaces the global current
 * user with a plain User and passes the same result to that user's callback. Search and detail
 * requests are built as their anonymous variants.
 */
package com.ixdevel.yenibiris.modules.service.models;

import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.ad.requests.AdDetailRequest;
import com.ixdevel.yenibiris.modules.ad.requests.AdSearchRequest;
import com.ixdevel.yenibiris.modules.ad.requests.AnonymousAdDetailRequest;
import com.ixdevel.yenibiris.modules.ad.requests.AnonymousAdSearchRequest;
import com.ixdevel.yenibiris.modules.anonymous.AnonymousMainFragment;
import com.ixdevel.yenibiris.modules.anonymous.responses.LoginResponse;
import com.ixdevel.yenibiris.modules.controller.DialogController;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.controller.NetworkController;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.splash.SplashFragment;

import java.util.List;

public class AnonymousUser extends User {
    @Override
    public FutureCallback<LoginResponse> getLoginCallback(MainActivity activity) {
        return getLoginCallback(activity, null);
    }

    @Override
    public FutureCallback<LoginResponse> getLoginCallback(MainActivity activity, final Ad ad) {
        // The controllers are looked up once, when the callback is created, and the callback keeps
        // them for when the login completes.
        final DialogController dialogController = activity.getController("dialogController");
        final FragmentController fragmentController = activity.getController("fragmentController");
        final NetworkController networkController = activity.getController("networkController");
        return new FutureCallback<LoginResponse>() {
            @Override
            public void onCompleted(Exception e, LoginResponse result) {
                networkController.commit();
                if (!result.IsSuccessful) {
                    // A failed login while the splash screen is the last fragment goes to the
                    // anonymous main screen instead of showing an error dialog.
                    if (fragmentController.getLastFragment() instanceof SplashFragment) {
                        fragmentController.changeFragment(new AnonymousMainFragment());
                    }
                    else {
                        // The message says the e-mail address and/or password is wrong.
                        dialogController.showError("E-Posta Adresi ve/veya Şifre yanlış.");
                    }
                }
                else {
                    // The static current user is replaced before the callback is delegated. Later
                    // requests then go through User's non-anonymous builders. The same ad is
                    // passed along, so it can still be opened after login.
                    MainActivity.currentUser = new User();
                    MainActivity.currentUser.getLoginCallback(activity, ad).onCompleted(e, result);
                }
            }
        };
    }

    @Override
    public AdSearchRequest getAdSearchRequest(List<BaseFilter> filters, Tuple<String, Boolean> sortFilter) {
        return new AnonymousAdSearchRequest(filters, sortFilter);
    }

    @Override
    public AdDetailRequest getAdDetailRequest(Integer adId) {
        return new AnonymousAdDetailRequest(adId);
    }
}
