/*
 * Shows a spinning loader while startup work runs as a chain of callbacks, where each step starts
 * only after the previous one reports back. onCreate first initializes tags and registers the
 * social network fragment. It then loads banners into MainActivity.sliderItems, loads lookups and
 * resolves the IP address. Finally it either opens the anonymous main screen or logs in with a
 * stored persistent ticket. onCreateView builds and starts the loader animation. The network and
 * fragment controllers it uses are fields inherited from BaseFragment.
 */
package com.ixdevel.yenibiris.modules.splash;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.InjectView;

import com.github.gorbin.asne.core.SocialNetworkManager;
import com.github.gorbin.asne.facebook.FacebookSocialNetwork;
import com.github.gorbin.asne.linkedin.LinkedInSocialNetwork;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.anonymous.AnonymousMainFragment;
import com.ixdevel.yenibiris.modules.anonymous.requests.LoginPersistentTicketRequest;
import com.ixdevel.yenibiris.modules.controller.LookupController;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.logic.utils.FileUtils;
import com.ixdevel.yenibiris.modules.slider.models.SliderItem;
import com.ixdevel.yenibiris.modules.slider.requests.BannerListRequest;

import java.util.ArrayList;
import java.util.Arrays;

public class SplashFragment extends BaseFragment {

    public static final String NAME = "splash";

    @InjectView(R.id.loader)
    ImageView loader;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The whole chain runs inside the completion callback of tagController.initialize, so
        // nothing else starts before that callback fires.
        final TagController tagController = mActivity.getController("tagController");

        tagController.initialize(new Runnable() {
            @Override
            public void run() {
                // A manager already registered under the socialNetwork tag is reused, so creating
                // the fragment again does not add a second one.
                SocialNetworkManager mSocialNetworkManager = (SocialNetworkManager) getFragmentManager().findFragmentByTag("socialNetwork");
                if (mSocialNetworkManager == null) {
                    mSocialNetworkManager = new SocialNetworkManager();

                    // Facebook access is requested with the public_profile and email permissions.
                    FacebookSocialNetwork fbNetwork = new FacebookSocialNetwork(SplashFragment.this, new ArrayList<String>(Arrays.asList("public_profile", "email")));
                    mSocialNetworkManager.addSocialNetwork(fbNetwork);

                    LinkedInSocialNetwork lnNetwork = new LinkedInSocialNetwork(SplashFragment.this, "YOUR_LINKEDIN_API_KEY", "YOUR_LINKEDIN_SECRET_KEY", "http://www.careers.example", "r_emailaddress,r_fullprofile");
                    mSocialNetworkManager.addSocialNetwork(lnNetwork);

                    // commitAllowingStateLoss lets the add go through even after the activity has
                    // saved its state, where commit would throw.
                    getFragmentManager().beginTransaction().add(mSocialNetworkManager, "socialNetwork").commitAllowingStateLoss();
                }

                mNetworkController.sendRequest(new BannerListRequest(), new FutureCallback<SliderItem[]>() {
                    @Override
                    public void onCompleted(Exception e, SliderItem[] result) {
                        // The banner result goes into the static MainActivity.sliderItems before
                        // this chain opens any later screen. e is not checked, so the chain
                        // carries on after a failed request as well.
                        MainActivity.sliderItems = result;

                        LookupController lookupController = mActivity.getController("lookupController");
                        lookupController.load(new Runnable() {
                            @Override
                            public void run() {
                                mNetworkController.resolveIpAddress(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The same constant is both the fallback passed to
                                        // readFile and the value tested below. A result equal to
                                        // it opens the anonymous main screen. Anything else is
                                        // sent as a persistent-ticket login, which the current
                                        // user's login callback handles.
                                        final String persistentTicket = FileUtils.readFile(mActivity, "persistent_ticket", "00000000-0000-0000-0000-000000000000");
                                        if (persistentTicket.equals("00000000-0000-0000-0000-000000000000")) {
                                            mFragmentController.changeFragment(new AnonymousMainFragment());
                                        } else {
                                            mNetworkController.sendRequest(new LoginPersistentTicketRequest(persistentTicket), MainActivity.currentUser.getLoginCallback(mActivity));
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onCreateView() {
        // One full turn around the view's centre (pivot at half its width and height), repeated
        // forever at constant speed, 2 seconds per turn.
        RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(2000);

        loader.startAnimation(anim);
    }
}
