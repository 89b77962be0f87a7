/*
 * Builds the navigation drawer's content: it inflates the menu layout, fills in the signed-in
 * user's name, email and photo, and turns menu taps into screen changes, dialogs, logout, sharing
 * or settings. The constructor binds views, takes the activity's controllers, and starts the
 * user-info and photo requests whose callbacks fill the header later. Page items route through
 * onMenuClick, which returns to the main screen, selects a page of the MainFragment given through
 * setFragment, closes the drawer and calls onMenuClicked. onMenuClicked highlights the item and
 * pushes a tracking event. Most handlers read MainActivity.currentUser for the user id sent with
 * analytics events.
 */
package com.ixdevel.yenibiris.modules.controller.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tagmanager.DataLayer;
import com.insider.android.insider.Insider;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.controller.DialogController;
import com.ixdevel.yenibiris.modules.controller.DrawerController;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.controller.NetworkController;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.logic.utils.ByteUtils;
import com.ixdevel.yenibiris.modules.logic.utils.FileUtils;
import com.ixdevel.yenibiris.modules.photo.requests.PhotoRequest;
import com.ixdevel.yenibiris.modules.photo.responses.PhotoResponse;
import com.ixdevel.yenibiris.modules.photo.views.ProfileView;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.service.MyAdsFragment;
import com.ixdevel.yenibiris.modules.service.WebFragment;
import com.ixdevel.yenibiris.modules.service.models.AnonymousUser;
import com.ixdevel.yenibiris.modules.service.models.User;
import com.ixdevel.yenibiris.modules.service.models.UserInfo;
import com.ixdevel.yenibiris.modules.service.requests.UserInfoRequest;
import com.ixdevel.yenibiris.modules.service.responses.UserInfoResponse;
import com.ixdevel.yenibiris.modules.settings.SettingsFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Drawer View
 */
public class DrawerView extends LinearLayout {

    /**
     * Package-private so the injector in this package can assign them; they stay null until
     * ButterKnife.inject runs in the constructor.
     */
    @InjectView(R.id.user) TextView           user;
    @InjectView(R.id.user_image) ProfileView userImage;
    @InjectView(R.id.settings) LinearLayout   settings;
    @InjectView(R.id.applies) LinearLayout    applies;
    /**
     * Uses the same id order as pageIds below, so pages[i] is the item for page i; gotoPage and
     * setSelectedPage rely on that.
     */
    @InjectViews({
            R.id.my_ads,
            R.id.search,
            R.id.messages,
            R.id.alarms,
            R.id.cvs
    }) LinearLayout[] pages;

    /* Menü ögelerinin id'leri
     *
     * Listedeki sıra, MainFragment'te seçilecek sayfanın sırasını belirler.
     *
     */
    private List<Integer> pageIds = Arrays.asList(
            R.id.my_ads,
            R.id.search,
            R.id.messages,
            R.id.alarms,
            R.id.cvs
    );
    /**
     * Each controller below is fetched once from the activity in the constructor and shared by all
     * click handlers.
     */
    private MainActivity   mActivity;
    private DialogController mDialogController;
    private NetworkController mNetworkController;
    private DrawerController  mDrawerController;
    private FragmentController mFragmentController;
    /**
     * Set only through setFragment; onMenuClick and onApplies call into it, so it must be set
     * before any page item or applies is tapped.
     */
    private MainFragment       mFragment;
    /**
     * Stays null until the photo request completes; getUserPhoto returns it as it is.
     */
    private Bitmap             mUserImage;

    /**
     * Constructor
     * Menüyü oluşturur, kullanıcı bilgilerini ve resmini yükler
     *
     * @param context
     */
    public DrawerView(Context context) {
        super(context);
        // inflate must come before ButterKnife.inject, because injection finds the ids among the
        // views the layout just added to this LinearLayout.
        inflate(context, R.layout.view_menu, this);
        ButterKnife.inject(this);

        // Fragment transaction gerçekleşebilmesi için yönetici sınıfların
        // DrawerView'a bağlanması
        mActivity = (MainActivity) context;
        // The cast above throws ClassCastException unless context is a MainActivity; each
        // controller is then fetched from the activity by its string key.
        mDialogController = mActivity.getController("dialogController");
        mNetworkController = mActivity.getController("networkController");
        mDrawerController = mActivity.getController("drawerController");
        mFragmentController = mActivity.getController("fragmentController");

        // Kullanıcı mail adresi ve ismi
        UserInfo user_info = MainActivity.currentUser.userInfo;
        // Any exception while building the header, for example a null currentUser or userInfo,
        // goes to the catch block instead of failing the constructor.
        try {
            // The format puts first and last name on one line and the email in small text on the
            // next.
            user.setText(Html.fromHtml(String.format(
                    "%s %s<br/><small>%s</small>",
                    user_info.FirstName,
                    user_info.LastName,
                    user_info.Email
            )));
        }
        // Kullanıcı bilgilerine erişilemiyorsa istenir, başarılı olursa görüntüye basılır
        catch (Exception ex) {
            // The failure is logged under a named wrapper exception, and the user info is then
            // fetched from the network.
            Crashlytics.logException(new Exception("UserInfoException", ex));
            mNetworkController.sendRequest(new UserInfoRequest(), new FutureCallback<UserInfoResponse>() {
                @Override
                public void onCompleted(Exception e, UserInfoResponse result) {
                    // The response replaces the shared user's userInfo, so later analytics events
                    // in this view read the fetched UserID too.
                    User currentUser = MainActivity.currentUser;
                    UserInfo user_info = result.Value;
                    currentUser.userInfo = user_info;
                    user.setText(Html.fromHtml(String.format(
                            "%s %s<br/><small>%s</small>",
                            user_info.FirstName,
                            user_info.LastName,
                            user_info.Email
                    )));
                }
            });
        }
        // Kullanıcı resminin istenmesi
        mNetworkController.sendRequest(
                new PhotoRequest(),
                new FutureCallback<PhotoResponse>() {
                    // Sent whether or not the user info was read, so both requests can be in
                    // flight at once.
                    @Override
                    public void onCompleted(Exception e, PhotoResponse result) {
                        // The response value is turned into a byte[] and decoded into a Bitmap,
                        // which is kept for getUserPhoto and shown in the profile view.
                        byte[] bytes = ByteUtils.fromPrimitive(result.Value);
                        mUserImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        userImage.setImage(mUserImage);
                    }
                }
        );
    }

    public MainFragment getFragment() {
        return mFragment;
    }

    public void setFragment(MainFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Attach listener to ProfileView
     *
     * @param listener
     */
    public void setListener(ProfileView listener) {
        // Forwards the listener to the ProfileView that holds the user image; the drawer keeps no
        // reference to it.
        userImage.setListener(listener);
    }

    /**
     * Kullanım şartları isteği için Listener method tanımı. Dialog şeklinde gösterilir.
     * XML'de tanımlı click listener değildir.
     */
    @OnClick(R.id.rules)
    void onRules() {
        // Shows the terms of use as a web dialog and closes the drawer; the screen underneath does
        // not change.
        mDialogController.showWebDialog("Kullanım Şartları", "http://www.jobportal.example/KullanimSartlari.html");
        mDrawerController.close(Gravity.LEFT);

        // DataLayer.mapOf takes alternating keys and values: an openScreen event for this screen,
        // then a Nav gaEvent with the same label, both carrying the current user's id.
        TagController.pushEvent("openScreen", DataLayer.mapOf("screenName","Kullanım Şartları","cd_userId",MainActivity.currentUser.userInfo.UserID));
        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory","Nav","eventAction","Main Menu","eventLabel","Kullanım Şartları","screenName","Main Menu","cd_userId",MainActivity.currentUser.userInfo.UserID));

    }

    /**
     * Mezun rehberi için Listener method tanımı. Fragment şeklinde gösterilir.
     * XML'de tanımlı click listener değildir.
     */
    @OnClick(R.id.guide)
    void onGuide() {
        // The drawer closes before the guide opens as a WebFragment through the fragment
        // controller.
        mDrawerController.close(Gravity.LEFT);
        mFragmentController.changeFragment(WebFragment.withTitleAndUrl(
                                                   "Mezun Rehberi",
                                                   "https://docs.google.com/viewer?url=http://www.jobportal.example/StaticFiles/Mobile/Jobportal_Rehber.pdf&embedded=true"
                                           ));
    }

    /**
     * Çıkış Yap
     * Kullanıcı sıfırlama ve Activity'e dönme işlemi burada yapılmaktadır. Çıkış işlemi
     * Insider'a da bildirilir.
     */
    @OnClick(R.id.logout)
    void onLogout() {

        // Pushed as soon as logout is tapped, before the user confirms, so a cancelled logout is
        // still counted.
        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory","Nav","eventAction","Main Menu","eventLabel","Çıkış","screenName","Main Menu","cd_userId",MainActivity.currentUser.userInfo.UserID));

        mDialogController.showLogout(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog materialDialog) {
                // Runs only on the dialog's positive button: it overwrites the stored ticket file
                // and replaces the shared user with an AnonymousUser before restarting.
                FileUtils.writeFile(mActivity, "persistent_ticket", "00000000-0000-0000-0000-000000000000");
                MainActivity.currentUser = new AnonymousUser();

                Insider.tagEvent("Logout", mActivity);

                // CLEAR_TASK together with NEW_TASK discards the existing task, so the restarted
                // MainActivity starts a fresh back stack.
                mActivity.startActivity(new Intent(mActivity, MainActivity.class)
                                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }

    /**
     * Listener method tanımı (Drawer içerisindeki ikonlar).
     *
     * @param view
     */
    @OnClick({R.id.my_ads, R.id.search, R.id.messages, R.id.alarms, R.id.cvs})
    void onMenuClick(View view) {
        // goMain runs first so the main screen is back before its page is set. The index comes
        // from pageIds, for example 1 for the search item. The drawer then closes, and
        // onMenuClicked highlights the item.
        mFragmentController.goMain();
        mFragment.setSelectedPage(pageIds.indexOf(view.getId()));
        mDrawerController.close(Gravity.LEFT);
        onMenuClicked(view);
    }

    /**
     * Verilen sıradaki menü sayfasına geçer.
     *
     * @param page Sayfa sırası
     */
    public void gotoPage(Integer page) {
        // pages and pageIds share one order, so gotoPage(2) passes the messages item, whose id
        // maps back to index 2 in onMenuClick. An index outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        onMenuClick(pages[page]);
    }

    /**
     * Verilen sıradaki menü ögesini işaretler.
     *
     * @param page Sayfa sırası
     */
    public void setSelectedPage(Integer page) {
        // Only highlights the item and pushes its event; unlike gotoPage it neither changes
        // fragments nor closes the drawer.
        onMenuClicked(pages[page]);
    }

    /**
     * Kullanıcıya ait resmin geri dönüşümü
     *
     * @return Kullanıcı resmi
     */
    public Bitmap getUserPhoto() {
        return mUserImage;
    }

    private void onMenuClicked(View v) {
        // Every page item, settings and applies is reset to white first, so exactly one item is
        // highlighted after each call.
        for (LinearLayout page : pages)
            page.setBackgroundResource(android.R.color.white);
        settings.setBackgroundResource(android.R.color.white);
        applies.setBackgroundResource(android.R.color.white);
        v.setBackgroundResource(R.color.gray_light);

        String label = "";
        // applies has no case here, so its event goes out with the label as initialised.
        switch (v.getId()) {
            case R.id.my_ads:
                label = "İlanlar";
                break;
            case R.id.search:
                label = "Arama";
                break;
            case R.id.messages:
                label = "Mesajlar";
                break;
            case R.id.alarms:
                label = "Alarmlar";
                break;
            case R.id.cvs:
                label = "Özgeçmiş";
                break;
            case R.id.settings:
                label = "Ayarlar";
                break;
            default:
                break;
        }

        // Sent for every highlight, including setSelectedPage calls made from code rather than
        // taps.
        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory","Nav","eventAction","Main Menu","eventLabel",label,"screenName","Main Menu","cd_userId",MainActivity.currentUser.userInfo.UserID));
    }

    @OnClick(R.id.share)
    void onClickShare() {
        TagController.pushEvent("openScreen", DataLayer.mapOf("screenName","Uygulamayı Paylaş","cd_userId",MainActivity.currentUser.userInfo.UserID));
        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory","Nav","eventAction","Main Menu","eventLabel","Uygulamayı Paylaş","screenName","Main Menu","cd_userId",MainActivity.currentUser.userInfo.UserID));

        // The share tap is tracked first, then a chooser opens to view this app's store page by
        // its package id.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.ixdevel.yenibiris"));
        mActivity.startActivity(Intent.createChooser(intent, "Uygulamayı Paylaş"));
    }

    @OnClick(R.id.settings)
    void onSettings() {
        // The highlight goes through onMenuClicked, whose settings case labels the event Ayarlar;
        // the settings fragment then replaces the current one.
        onMenuClicked(settings);
        mFragmentController.changeFragment(new SettingsFragment());
        mDrawerController.close(Gravity.LEFT);

        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory","Nav","eventAction","Main Menu","eventLabel","Ayarlar","screenName","Main Menu","cd_userId",MainActivity.currentUser.userInfo.UserID));

    }

    @OnClick(R.id.applies)
    void onApplies() {
        onMenuClicked(applies);
        // Index 0 is my_ads in pageIds, and the cast below relies on that page being a
        // MyAdsFragment. Moving my_ads from the front breaks the cast.
        mFragmentController.goMain();
        // Page 0 is selected by a fixed index rather than through pageIds, and the selected page's
        // fragment is then asked to go to its page 3.
        mFragment.setSelectedPage(0);
        ((MyAdsFragment) mFragment.getSelectedPageFragment()).goPage(3);
        mDrawerController.close(Gravity.LEFT);
    }

}
