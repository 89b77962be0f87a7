/*
 * Shows one job ad and its actions: apply, cancel an application, set or remove a job alarm,
 * follow, share, and browse the company's other ads. The ad arrives as a serialized argument and
 * is read in onCreate. onCreateView fills the injected views from it, then either fetches the ad's
 * Info or uses the one already attached, and onInfoLoaded fills sector, category, work type and
 * the HTML body. Click, touch and menu handlers send requests through the shared network
 * controller and flip the paired apply/deapply, alarm/dealarm and follow/unfollow items. Anonymous
 * users are sent to login carrying the ad.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tagmanager.DataLayer;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.filters.CustomerFilter;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.ad.requests.AdCancelRequest;
import com.ixdevel.yenibiris.modules.ad.requests.AdDealarmRequest;
import com.ixdevel.yenibiris.modules.ad.requests.AdUnfollowRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdCancelResponse;
import com.ixdevel.yenibiris.modules.ad.responses.AdDealarmResponse;
import com.ixdevel.yenibiris.modules.ad.responses.AdDetailResponse;
import com.ixdevel.yenibiris.modules.ad.responses.AdUnfollowResponse;
import com.ixdevel.yenibiris.modules.anonymous.LoginFragment;
import com.ixdevel.yenibiris.modules.controller.LookupController;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.cv.models.CoverLetter;
import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.cv.requests.ClListRequest;
import com.ixdevel.yenibiris.modules.cv.requests.CvListRequest;
import com.ixdevel.yenibiris.modules.cv.responses.CoverLetterListResponse;
import com.ixdevel.yenibiris.modules.cv.responses.CvListResponse;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.service.models.AnonymousUser;
import com.ixdevel.yenibiris.modules.service.models.LookupList;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

import java.util.ArrayList;
import java.util.Arrays;

public class AdDetailFragment extends BaseFragment {
    @InjectView(R.id.logo)
    ImageView logo;
    @InjectView(R.id.company)
    TextView company;
    @InjectView(R.id.location)
    TextView location;
    @InjectView(R.id.applied)
    TextView applied;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.description)
    TextView description;
    @InjectView(R.id.full_date)
    TextView fullDate;
    @InjectView(R.id.text)
    TextView text;
    @InjectView(R.id.apply)
    TextView apply;
    @InjectView(R.id.apply_count)
    TextView applyCount;
    @InjectView(R.id.sector)
    TextView sector;
    @InjectView(R.id.work_type)
    TextView workType;
    @InjectView(R.id.category)
    TextView category;
    @InjectView(R.id.last_date)
    TextView lastDate;
    @InjectView(R.id.deapply)
    TextView deapply;
    @InjectView(R.id.dealarm)
    LinearLayout dealarm;
    @InjectView(R.id.alarm)
    LinearLayout alarm;
    @InjectView(R.id.more)
    LinearLayout more;
    @InjectView(R.id.detail)
    FrameLayout detail;
    @InjectView(R.id.detail_container)
    LinearLayout detailContainer;
    @InjectView(R.id.html)
    WebView html;
    /**
     * Guards onDetail so that one touch opens at most one image dialog; it is public and the
     * dialog is handed this fragment.
     */
    public boolean isDetail = false;
    /**
     * Set in onMenuInflated and read on onDeApply's success path, which therefore needs the menu
     * already inflated.
     */
    private Menu menu;
    private Ad mAd;

    private LookupController mLookupController;

    /**
     * Lives on this instance only, not in the arguments bundle, so a fragment rebuilt from its
     * arguments starts with it false.
     */
    private Boolean mRedirect = false;

    public static AdDetailFragment withAd(Ad ad) {
        Bundle bundle = new Bundle();
        // onCreate reads the ad back under the same "ad" key, so the two keys must match.
        bundle.putSerializable("ad", ad);
        AdDetailFragment fragment = new AdDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    public static AdDetailFragment withAdAndRedirect(Ad ad) {
        AdDetailFragment fragment = withAd(ad);
        // Set after withAd builds the fragment; onCreateView reads it and starts onApply straight
        // away.
        fragment.mRedirect = true;

        return fragment;
    }

    @Override
    public String getTitle() {
        return "İlan Detayı";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_ad_detail;
    }

    @Override
    public String getName() {
        return "ad";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup controller resolves the id lists in getString into display names.
        mLookupController = mActivity.getController("lookupController");

        mAd = (Ad) getArguments().getSerializable("ad");
    }

    @Override
    protected void onCreateView() {
        // IsAlarmsByUser is nullable; null counts as no alarm, so the alarm button shows rather
        // than dealarm.
        if (mAd.IsAlarmsByUser != null && mAd.IsAlarmsByUser) {
            dealarm.setVisibility(View.VISIBLE);
            alarm.setVisibility(View.GONE);
        } else {
            alarm.setVisibility(View.VISIBLE);
            dealarm.setVisibility(View.GONE);
        }

        Ion.with(logo).load(StringUtils.getAdImage(mAd));
        title.setText(mAd.Title);
        company.setText(mAd.CompanyName);
        // Expects at least one location: a single entry shows its name, while two or more show a
        // fixed multiple-cities label.
        location.setText(mAd.LocationList.length > 1 ? "Birden çok şehirde" : mAd.LocationList[0].Name);

        Drawable icon = new IconDrawable(mActivity, Iconify.IconValue.fa_calendar).colorRes(R.color.gray).sizeDp(12);
        fullDate.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        fullDate.setText(mAd.OrderDate.format("DD.MM.YYYY"));

        if (!StringUtils.isNullOrEmpty(mAd.Description)) {
            // Html.fromHtml collapses raw newlines like any HTML whitespace, so they become <br/>
            // to keep line breaks; PreferredSkillsText is read only when Description is non-empty,
            // and must then be non-null as well.
            description.setText(Html.fromHtml(mAd.Description.replace("\n", "<br/>")));
            text.setText(Html.fromHtml(mAd.PreferredSkillsText.replace("\n", "<br/>")));
        }

        applied.setVisibility(mAd.IsAppliedByUser ? View.VISIBLE : View.GONE);
        // A ListCount of null or 0 shows the plain applied message; a ListCount of 3 gives the
        // viewed-3-times text through %d.
        applied.setText((mAd.ListCount == null || mAd.ListCount == 0) ? "Bu ilana başvurdunuz." : String.format("Başvurunuz %d kere görüntülendi.", mAd.ListCount));

        icon = new IconDrawable(mActivity, Iconify.IconValue.fa_eye).colorRes(R.color.gray).sizeDp(12);
        applyCount.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        // Integer.equals(0) compares against a boxed 0: a count of 0 invites the user to apply
        // first, and 12 gives the 12-people-applied text.
        applyCount.setText(mAd.ApplicationCount.equals(0) ? "Bu ilana ilk sen başvur" : String.format("%d kişi bu ilana başvurdu", mAd.ApplicationCount));

        // Three exclusive cases: a passed deadline hides both buttons, not applied shows apply,
        // and applied shows deapply.
        if (mAd.isDeadlinePassed()) {
            apply.setVisibility(View.GONE);
            deapply.setVisibility(View.GONE);
        } else if (!mAd.IsAppliedByUser) {
            apply.setVisibility(View.VISIBLE);
            deapply.setVisibility(View.GONE);
        } else {
            apply.setVisibility(View.GONE);
            deapply.setVisibility(View.VISIBLE);
        }

        lastDate.setText("Son Başvuru Tarihi: " + mAd.DisplayedApplicationDeadline.format("DD.MM.YYYY"));
        lastDate.setVisibility(View.GONE);

        // Runs after the three-way choice so it can override it: an applied ad with no
        // ApplicationID, or one not retrievable, hides deapply, since onDeApply cancels by
        // ApplicationID.
        if ((mAd.IsAppliedByUser && mAd.ApplicationID == null) || (mAd.IsAppliedByUser && !mAd.IsRetrievable)) {
            deapply.setVisibility(View.GONE);
        }

        // onMore lists ads by the ad's CustomerID, so the link is hidden whenever the company is
        // hidden.
        more.setVisibility(mAd.IsCompanyHidden ? View.GONE : View.VISIBLE);

        //webview
        html.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Forces the web view to redraw once the page has finished loading.
                view.invalidate();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // Android default behaviour
            }
        });
        // With no HTML the web view is hidden and detailContainer keeps showing the text fields;
        // with HTML the web view takes the container's place.
        if (StringUtils.isNullOrEmpty(mAd.HtmlData)) {
            html.setVisibility(View.GONE);
        } else {
            detailContainer.setVisibility(View.GONE);
            html.setVisibility(View.VISIBLE);
            final String mimeType = "text/html";
            final String encoding = "utf-8";
            // Each width="…" value becomes 100% and each height="…" is removed so the content fits
            // the view's width; the lazy .*? stops at the first closing quote, so <img width="800"
            // height="600"> becomes <img width="100%" >.
            String htmlData = mAd.HtmlData.replaceAll("width=\".*?\"", "width=\"100%\"").replaceAll("height=\".*?\"", "");
            // Loaded as it is: loadData would read "%" as an escape and garble non-ASCII text.
            html.loadDataWithBaseURL(null, htmlData, mimeType, encoding, null);
        }
        //htmlEnd

        if (mRedirect) {
            // The flag is cleared after onApply so that a later onCreateView on this same instance
            // does not start another application.
            onApply();
            mRedirect = false;
        }

        // The fetched Info is stored on mAd itself, so onInfoLoaded always sees a non-null Info,
        // and a later onCreateView on the same ad object skips the request.
        if (mAd.Info == null)
            mNetworkController.sendRequest(MainActivity.currentUser.getAdDetailRequest(mAd.AdID),
                new FutureCallback<AdDetailResponse>() {
                    @Override
                    public void onCompleted(Exception e, AdDetailResponse result) {
                        mAd.Info = result.Value;
                        onInfoLoaded();
                    }
                });
        else
            onInfoLoaded();
    }

    /**
     * Turns lookup ids into a comma list of names, skipping ids the lookup list does not know.
     * Each name is appended as ", name" and substring(1) drops only the comma, so ids 3 and 7
     * named A and B give ", A, B", then " A, B", which callers trim to "A, B". An empty id list
     * gives "".
     */
    private String getString(String key, Integer[] list) {
        LookupList lookupList = mLookupController.get(key);

        StringBuilder builder = new StringBuilder();

        try {
            for (Integer i : list) {
                LookupValue value = lookupList.search(i);
                if (value != null)
                    builder.append(String.format(", %s", value.Name));
            }
        } catch (Exception ex) {
            // Any exception in the loop, such as a null id list or lookup list, is logged with the
            // key, and the names appended so far are still returned.
            Crashlytics.logException(new Throwable("AdDetailGetString: " + key, ex));
        }

        return builder.length() == 0 ? "" : builder.substring(1);
    }

    private void onInfoLoaded() {
        sector.setText(getString("Sector", mAd.Info.SectorList).trim());
        // A row whose ids resolve to no names is hidden rather than shown empty; the same rule
        // follows for category and work type.
        sector.setVisibility(sector.getText().length() == 0 ? View.GONE : View.VISIBLE);

        category.setText(getString("JobCategory", mAd.Info.JobCategoryList).trim());
        category.setVisibility(category.getText().length() == 0 ? View.GONE : View.VISIBLE);

        // The single working-type id is wrapped in a one-element array so getString can be reused.
        workType.setText(getString("WorkingType", new Integer[]{mAd.Info.WorkingTypeID}).trim());
        workType.setVisibility(workType.getText().length() == 0 ? View.GONE : View.VISIBLE);

        // When Info's HTML is present, it replaces whatever onCreateView loaded, using the same
        // width and height rewrite. Without it, the ad's own HTML, if any, stays.
        if (StringUtils.isNullOrEmpty(mAd.Info.DisplayData.HtmlData)) {
            html.setVisibility(StringUtils.isNullOrEmpty(mAd.HtmlData) ? View.GONE : View.VISIBLE);
        } else {
            detailContainer.setVisibility(View.GONE);
            html.setVisibility(View.VISIBLE);
            html.loadDataWithBaseURL(null, mAd.Info.DisplayData.HtmlData.replaceAll("width=\".*?\"", "width=\"100%\"").replaceAll("height=\".*?\"", ""), "text/html", "utf-8", null);
        }
    }

    @OnClick(R.id.more)
    void onMore() {
        // Filters the search to the ad's customer and sorts by OrderDate with the flag true; the
        // company name becomes the list's description.
        BaseFilter filter = new CustomerFilter(Arrays.asList(mAd.CustomerID));

        mFragmentController.changeFragment(AdListFragment.withTitleAndDescriptionAndRequest(
            "Firmanın Tüm İlanları",
            mAd.CompanyName,
            MainActivity.currentUser.getAdSearchRequest(Arrays.asList(filter), new Tuple<String, Boolean>("OrderDate", true))
        ));
    }

    @OnTouch(R.id.html)
    boolean onDetail(MotionEvent event) {
        // Only the finger lift counts, so one gesture opens at most one dialog rather than one per
        // touch event in it.
        if (event.getAction() != MotionEvent.ACTION_UP)
            return false;

        if (isDetail)
            return false;

        isDetail = true;

        // Prefers the ad's own HTML and falls back to Info's; every path returns false so the web
        // view keeps handling the touch.
        mFragmentController.startDialog(AdImageDetailFragment.withHtml(StringUtils.isNullOrEmpty(mAd.HtmlData) ? mAd.Info.DisplayData.HtmlData : mAd.HtmlData, this));

        return false;
    }

    @OnClick(R.id.apply)
    void onApply() {
        // Anonymous users log in first and carry the ad with them; the alarm button and the follow
        // menu item do the same.
        if (MainActivity.currentUser instanceof AnonymousUser) {
            mFragmentController.changeFragment(LoginFragment.withAd(mAd));
        } else {
            // The CV list and the cover-letter list load one after the other inside one
            // transaction, which is committed only when the second reply arrives and before the
            // apply screen opens.
            mNetworkController.beginTransaction();
            mNetworkController.sendRequest(new CvListRequest(), new FutureCallback<CvListResponse>() {
                @Override
                public void onCompleted(Exception e, final CvListResponse cvs) {
                    mNetworkController.sendRequest(new ClListRequest(), new FutureCallback<CoverLetterListResponse>() {
                        @Override
                        public void onCompleted(Exception e, CoverLetterListResponse result) {
                            mNetworkController.commit();

                            // A null Value becomes an empty list, so the apply screen always
                            // receives two lists, possibly empty.
                            mFragmentController.changeFragment(AdApplyFragment.withAdAndCvs(
                                mAd,
                                new ArrayList<>(Arrays.asList(cvs.Value == null ? new Cv[0] : cvs.Value)),
                                new ArrayList<>(Arrays.asList(result.Value == null ? new CoverLetter[0] : result.Value))
                            ));

                            // The analytics event is pushed after navigation and is tagged with
                            // the signed-in user's id.
                            TagController.pushEvent("gaEvent",
                                DataLayer.mapOf(
                                    "eventCategory", "Başvuru Funnel",
                                    "eventAction", "İlan Detay - Başvur Button",
                                    "eventLabel", "İlan Detay - Başvur Button",
                                    "screenName", "İlanlar - İlan Detay",
                                    "cd_userId", MainActivity.currentUser.userInfo.UserID
                                ));
                        }
                    });
                }
            });
        }
    }

    @OnClick(R.id.deapply)
    void onDeApply() {
        // Cancels by ApplicationID; the cancel_application menu item also routes here.
        mNetworkController.sendRequestWithLoading(new AdCancelRequest(mAd.ApplicationID), new FutureCallback<AdCancelResponse>() {
            @Override
            public void onCompleted(Exception e, AdCancelResponse result) {
                String message = "İlan başvurunuz iptal edilemedi";
                // Error 0 means success: the cancel menu item is hidden and the screen goes back.
                // The info dialog shows in either case, with the matching message.
                if (result.Error == 0) {
                    menu.findItem(R.id.cancel_application).setVisible(false);
                    message = "İlan başvurunuz iptal edildi";
                    mActivity.onBackPressed();
                }

                mDialogController.showInfo("Başvuruyu iptal et", message);
            }
        });
    }

    @OnClick(R.id.dealarm)
    void onDealarm() {
        mNetworkController.sendRequestWithLoading(new AdDealarmRequest(mAd.AdID), new FutureCallback<AdDealarmResponse>() {
            @Override
            public void onCompleted(Exception e, AdDealarmResponse result) {
                String message = "İş alarmı kaldırıldı.";

                // The message follows result.Value, while the two lines after the dialog swap the
                // buttons back to alarm whatever the outcome.
                if (!result.Value) {
                    message = "İş alarmı kaldırılamadı";
                }

                mDialogController.showInfo("İş Alarmı", message);
                dealarm.setVisibility(View.GONE);
                alarm.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.alarm)
    void onAlarm() {
        if (MainActivity.currentUser instanceof AnonymousUser) {
            mFragmentController.changeFragment(LoginFragment.withAd(mAd));
        } else {
            // Signed-in users set the alarm on a separate screen; this fragment's alarm buttons
            // are not changed here.
            mFragmentController.changeFragment(AdSaveFragment.withAd(mAd));
        }
    }

    @Override
    public Integer getMenuId() {
        return R.menu.menu_ad_detail;
    }

    /**
     * Kept from onMenuInflated so that follow and unfollow results can swap their visibility.
     */
    private MenuItem followItem;
    private MenuItem unfollowItem;

    @Override
    public void onMenuInflated(Menu menu) {
        this.menu = menu;

        // Outline star for follow, filled star for unfollow; exactly one of them shows, chosen by
        // IsFavoriteByUser below.
        followItem = menu.findItem(R.id.follow_ad).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_star_o).colorRes(R.color.blue_toolbar).actionBarSize());
        unfollowItem = menu.findItem(R.id.unfollow_ad).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_star).colorRes(R.color.blue_toolbar).actionBarSize());
        // Share is always made visible; cancel_application only gets its icon here and keeps
        // whatever visibility it already has.
        menu.findItem(R.id.share_ad).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_share).colorRes(R.color.blue_toolbar).actionBarSize()).setVisible(true);
        menu.findItem(R.id.cancel_application).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_trash).colorRes(R.color.blue_toolbar).actionBarSize());

        if (mAd.IsFavoriteByUser) {
            followItem.setVisible(false);
            unfollowItem.setVisible(true);
        } else {
            followItem.setVisible(true);
            unfollowItem.setVisible(false);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.cancel_application:
                onDeApply();
                break;
            case R.id.follow_ad:
                if (MainActivity.currentUser instanceof AnonymousUser) {
                    // The anonymous-favorite flag is set on the ad itself, so it reaches the login
                    // screen along with the ad.
                    mAd.IsAnonymousFavorite = true;
                    mFragmentController.changeFragment(LoginFragment.withAd(mAd));
                } else
                    mAd.favorite(mNetworkController, mDialogController, followItem, unfollowItem);

                break;
            case R.id.unfollow_ad:
                // Unfollow resets the stars to follow even when Error is nonzero; only the dialog
                // text differs.
                mNetworkController.sendRequestWithLoading(new AdUnfollowRequest(mAd.AdID), new FutureCallback<AdUnfollowResponse>() {
                    @Override
                    public void onCompleted(Exception e, AdUnfollowResponse result) {
                        mDialogController.showInfo("İlanı Takip Et", result.Error == 0 ? "İlan takibi iptal edildi." : "İlan takibi iptal edilemedi.");

                        followItem.setVisible(true);
                        unfollowItem.setVisible(false);
                    }
                });
                break;
            case R.id.share_ad:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text puts the title, the company name and the ad's URL on one line.
                sendIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s - %s ilanını görüntüle ( %s )", mAd.Title, mAd.CompanyName, StringUtils.getAdUrl(mAd)));
                startActivity(Intent.createChooser(sendIntent, "İlanı Paylaş"));
                break;
        }

        // Returns false for every item, including the ones handled above.
        return false;
    }
}
