/*
 * Landing screen for users who are not signed in. When its view is created it handles a pending
 * push, runs the app-rate check, processes the launch intent and records a screen view. Taps then
 * lead to a keyword ad search, the login or register screens, or a Facebook sign-in. Social
 * sign-in uses the network manager fragment looked up in onCreate: it asks the network for a login
 * when it is not connected, and on success calls itself again so the connected branch sends the
 * access token to the server with the current user's login callback.
 */
package com.ixdevel.yenibiris.modules.anonymous;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.gorbin.asne.core.AccessToken;
import com.github.gorbin.asne.core.SocialNetwork;
import com.github.gorbin.asne.core.SocialNetworkManager;
import com.github.gorbin.asne.core.listener.OnLoginCompleteListener;
import com.google.android.gms.tagmanager.DataLayer;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.AdListFragment;
import com.ixdevel.yenibiris.modules.ad.filters.KeywordFilter;
import com.ixdevel.yenibiris.modules.anonymous.requests.SocialLoginRequest;
import com.ixdevel.yenibiris.modules.controller.PushController;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.logic.AppRate;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.utils.ExternalUtils;

import java.util.Arrays;

public class AnonymousMainFragment extends BaseFragment {

    @InjectView(R.id.keyword)
    EditText keyword;

    private SocialNetworkManager mSocialNetworkManager;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_anonymous_main;
    }

    @Override
    public String getName() {
        return "anonymousMain";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up once by the "socialNetwork" tag, so that fragment must already be added when
        // this runs; onSocialLogin relies on this field.
        mSocialNetworkManager = (SocialNetworkManager) getFragmentManager().findFragmentByTag("socialNetwork");
    }

    @Override
    protected void onCreateView() {
        // The push controller is fetched from the activity by its string key.
        PushController pushController = mActivity.getController("pushController");
        pushController.handlePush();

        AppRate.check();

        ExternalUtils.handleCustom(mActivity.getIntent(), mNetworkController, mFragmentController);

        TagController.pushEvent("openScreen", DataLayer.mapOf("screenName", "Ana Sayfa"));
    }

    @OnClick(R.id.search)
    void onSearch() {
        // Trimmed, so surrounding spaces never reach the filter; an empty keyword is not rejected
        // and still runs a search.
        final String keyword = this.keyword.getText().toString().trim();

        // The request is built by the current user from a one-element filter list holding the
        // keyword and a sort tuple of "OrderDate" with true. The ad list then opens titled "İş
        // Ara", with the keyword as its second argument.
        mFragmentController.changeFragment(AdListFragment.withTitleAndDescriptionAndRequest("İş Ara", keyword, MainActivity.currentUser.getAdSearchRequest(Arrays.asList(new BaseFilter[]{new KeywordFilter(keyword)}), new Tuple<String, Boolean>("OrderDate", true))));
    }

    @OnClick(R.id.login)
    void onLogin() {
        mFragmentController.changeFragment(new LoginFragment());
        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Nav", "eventAction", "Main Menu",
                "eventLabel", "Giriş Yap", "screenName", "Main Menu"));
    }

    @OnClick(R.id.register)
    void onRegister() {
        mFragmentController.changeFragment(new RegisterFragment());
    }

    @OnClick(R.id.login_facebook)
    void onFacebook() {
        // 4 is the Facebook network id
        onSocialLogin(4);
        // This event is pushed as soon as onSocialLogin returns, which for an unconnected network
        // is before the login dialog completes, so it counts taps rather than logins.
        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Login", "eventAction", "Facebook",
                "eventLabel", "Facebook Button Click", "screenName", "Ana Sayfa"));
    }

    /**
     * Two-step flow. A connected network has its token sent right away. Otherwise requestLogin
     * runs, and the success callback re-enters this method, where isConnected should now hold.
     */
    private void onSocialLogin(final int socialNetworkId) {
        SocialNetwork socialNetwork = mSocialNetworkManager.getSocialNetwork(socialNetworkId);

        if (socialNetwork.isConnected()) {
            AccessToken accessToken = socialNetwork.getAccessToken();

            // 2 is the LinkedIn network id
            if(socialNetworkId == 2) {
                TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Login", "eventAction", "Linkedin",
                        "eventLabel", "Linkedin Login Success", "screenName", "Ana Sayfa"));
            } else {
                TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Login", "eventAction", "Facebook",
                        "eventLabel", "Facebook Login Success", "screenName", "Ana Sayfa"));

            }
            // Any id other than 2 is sent as "Facebook". For example, the Facebook button's id 4
            // yields provider "Facebook", and 2 yields "LinkedIn".
            mNetworkController.sendRequestWithLoading(new SocialLoginRequest(accessToken.token, socialNetworkId == 2 ? "LinkedIn" : "Facebook"), MainActivity.currentUser.getLoginCallback(mActivity));
        } else {
            socialNetwork.requestLogin(new OnLoginCompleteListener() {
                @Override
                public void onLoginSuccess(int i) {
                    // The retry uses the id the listener reports, not the captured
                    // socialNetworkId.
                    onSocialLogin(i);
                }

                @Override
                public void onError(int i, String s, String s1, Object o) {

                }
            });
        }
    }
}
