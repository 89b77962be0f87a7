/*
 * Email and password login screen, opened either plain or through withAd. When an ad is held, the
 * current user's login callback is built with that ad too. The login button sends the trimmed
 * credentials behind a loading indicator, and the forgot and register buttons swap in those
 * screens. Each button tap and the screen opening push a tag-manager event.
 */
package com.ixdevel.yenibiris.modules.anonymous;

import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.tagmanager.DataLayer;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.anonymous.requests.LoginRequest;
import com.ixdevel.yenibiris.modules.controller.TagController;

public class LoginFragment extends BaseFragment {

    /**
     * Null unless the fragment was made by withAd; onLogin chooses which login callback to build
     * from it.
     */
    private Ad mAd;

    @InjectView(R.id.mail)
    TextView mail;

    @InjectView(R.id.password)
    TextView password;

    public static LoginFragment withAd(Ad ad) {
        LoginFragment loginFragment = new LoginFragment();
        // The ad is kept only in this instance's field, not in the fragment's arguments Bundle.
        loginFragment.mAd = ad;
        return loginFragment;
    }

    @Override
    public String getTitle() {
        return "Giriş Yap";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public String getName() {
        return "login";
    }

    @Override
    protected void onCreateView() {
        TagController.pushEvent("openScreen", DataLayer.mapOf("screenName", "Üye Girişi"));
    }

    @OnClick(R.id.login)
    void onLogin() {
        // Both values are trimmed, so a password with edge spaces is sent without them. Empty
        // fields are sent as they are, and the third LoginRequest argument is always true here.
        mNetworkController.sendRequestWithLoading(new LoginRequest(mail.getText().toString().trim(), password.getText().toString().trim(), true), mAd == null ? MainActivity.currentUser.getLoginCallback(mActivity) : MainActivity.currentUser.getLoginCallback(mActivity, mAd));
        // Pushed right after the request is queued, before any response, so it records the tap,
        // not a successful login.
        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Login", "eventAction", "Form",
                "eventLabel", "Giris Yap Button", "screenName", "Üye Girişi"));
    }

    @OnClick(R.id.forgot)
    void onForgot() {
        mFragmentController.changeFragment(new ForgotFragment());
        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Login", "eventAction", "Form",
                "eventLabel", "Sifremi Unuttum Button Click", "screenName", "Üye Girişi"));
    }

    @OnClick(R.id.register)
    void onRegister() {
        mFragmentController.changeFragment(new RegisterFragment());
        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Login", "eventAction", "Form",
                "eventLabel", "Uye Ol Buttton Click", "screenName", "Üye Girişi"));
    }
}
