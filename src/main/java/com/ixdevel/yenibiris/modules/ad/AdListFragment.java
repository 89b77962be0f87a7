/*
 * Lists job ads in one of three modes chosen by the "mode" argument: normal search results paged
 * from an AdSearchRequest, the user's applications, or followed ads. onCreateView binds the list
 * and swipe refresh and schedules loadAds. loadAds sets the manual flag and the spinner and then
 * calls onRefresh, which sends the mode's request and refills the shared mAds list that the
 * adapter shows. In normal mode onPageEnd keeps loading further pages until an empty page sets
 * mLoaded. The toolbar menu can filter the search, save it as an alarm or delete a saved alarm.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tagmanager.DataLayer;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.adapters.AdAdapter;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.ad.requests.AdApplyListRequest;
import com.ixdevel.yenibiris.modules.ad.requests.AdFollowListRequest;
import com.ixdevel.yenibiris.modules.ad.requests.AdListRequest;
import com.ixdevel.yenibiris.modules.ad.requests.AdSearchRequest;
import com.ixdevel.yenibiris.modules.ad.requests.RemoveSavedAdRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdApplyListResponse;
import com.ixdevel.yenibiris.modules.ad.responses.AdFollowListResponse;
import com.ixdevel.yenibiris.modules.ad.responses.AdListResponse;
import com.ixdevel.yenibiris.modules.ad.responses.AdSearchResponse;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.logic.interfaces.Iconable;
import com.ixdevel.yenibiris.modules.logic.listeners.OnPageEndListener;
import com.ixdevel.yenibiris.modules.logic.utils.AdUtils;
import com.ixdevel.yenibiris.modules.service.models.AnonymousUser;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, OnPageEndListener, Iconable {

    /**
     * Mode values are boxed Integers and are always compared with equals; onCreate falls back to
     * normal mode when no "mode" argument exists.
     */
    public static final Integer MODE_APPLIED = Integer.valueOf(0);
    public static final Integer MODE_FOLLOWED = Integer.valueOf(1);
    public static final Integer MODE_NORMAL = Integer.valueOf(2);
    @InjectView(R.id.empty)
    LinearLayout empty;

    @InjectView(R.id.list)
    ListView list;

    @InjectView(R.id.refresh)
    com.ixdevel.yenibiris.modules.logic.views.SwipeRefreshLayout refresh;
    private AdAdapter mAdapter;
    private ArrayList<Ad> mAds;
    protected IconDrawable[] mIcons;
    /**
     * Set when a normal-mode page comes back empty; onPageEnd stops paging while it is true.
     */
    private Boolean mLoaded = false;
    /**
     * True while a load started by loadAds is pending; loadAds ignores calls while it is set, and
     * every mode's completion callback clears it.
     */
    private Boolean mManual;
    private Integer mMode = MODE_NORMAL;
    /**
     * Null unless the fragment was built by withTitleAndDescriptionAndRequest; normal-mode loading
     * and the menu read it.
     */
    private AdSearchRequest mRequest;

    /**
     * Builds a search-results fragment; no "mode" is stored, so onCreate picks normal mode.
     */
    public static AdListFragment withTitleAndDescriptionAndRequest(String title, String description, AdSearchRequest request) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putSerializable("request", request);

        AdListFragment fragment = new AdListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds a fragment whose mode picks the list to load; no request is stored, so mRequest stays
     * null.
     */
    public static AdListFragment withTitleAndMode(String title, Integer mode) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("mode", mode);

        AdListFragment fragment = new AdListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public String getTitle() {
        return getArguments().getString("title");
    }

    public String getDescription() {
        return getArguments().getString("description");
    }

    protected Integer getLayoutId() {
        return R.layout.fragment_search;
    }

    public String getName() {
        return "search";
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRequest = (AdSearchRequest) getArguments().getSerializable("request");
        // getInt needs a plain int default, hence intValue; the result is boxed again so the mode
        // checks can use equals.
        mMode = Integer.valueOf(getArguments().getInt("mode", MODE_NORMAL.intValue()));

        mAds = new ArrayList<>();
        // The adapter shares the mAds list, so the callbacks change mAds in place and then notify
        // the adapter.
        mAdapter = new AdAdapter(mActivity, mAds, this);
        mManual = false;
    }


    protected void onCreateView() {
        clearSwipeRefresh();
        addSwipeRefresh(refresh);

        refresh.setColorSchemeColors(getResources().getColor(R.color.green), getResources().getColor(R.color.blue));
        refresh.setOnRefreshListener(this);

        list.setAdapter(mAdapter);

        // Loads when the list is empty, and in applied mode on every view creation. Posting to the
        // refresh view runs the load after the current main-thread work, once the view hierarchy
        // is set up.
        if ((mAds.size() == 0) || (mMode.equals(MODE_APPLIED))) {
            refresh.post(new Runnable() {
                @Override
                public void run() {
                    loadAds();
                }
            });
        }

        // A request flagged refresh also loads; if the block above posted too, this second loadAds
        // finds mManual still set while the first load is pending and returns.
        if ((mRequest != null) && (mRequest.refresh.booleanValue())) {
            refresh.post(new Runnable() {
                @Override
                public void run() {
                    loadAds();
                }
            });
        }

        // Analytics events are pushed only for non-anonymous users, since each event carries the
        // user's ID.
        if (!(MainActivity.currentUser instanceof AnonymousUser)) {
            if ((mRequest != null) && (mRequest.detailedSearch.booleanValue())) {
                TagController.pushEvent("openScreen", DataLayer.mapOf(new Object[]{"screenName", "Arama - Arama Sonuçları", "cd_userId", MainActivity.currentUser.userInfo.UserID}));
                TagController.pushEvent("gaEvent", DataLayer.mapOf(new Object[]{"eventCategory", "Başvuru Funnel", "eventAction", "İlan Listeleme", "eventLabel", "Arama Sonuçları", "screenName", "Arama - Arama Sonuçları", "cd_userId", MainActivity.currentUser.userInfo.UserID}));
            }

            if ((mRequest != null) && (mRequest.saved != null))
                TagController.pushEvent("openScreen", DataLayer.mapOf(new Object[]{"screenName", "Alarmlar - Alarm Detay", "cd_userId", MainActivity.currentUser.userInfo.UserID}));
        }
    }

    /**
     * Sends the request for the current mode. Each callback refills mAds (normal mode may append
     * instead), toggles the empty view, stops the spinner and clears mManual.
     */
    public void onRefresh() {
        if (mMode.equals(MODE_NORMAL)) {
            // Page 1 is requested for a swipe refresh (mManual false) or a forced refresh; a load
            // from loadAds otherwise asks for the page stored in mRequest. Example: after two
            // pages have loaded, page holds 3, so reaching the list end fetches page 3, and the
            // check in the callback appends it rather than clearing.
            if ((!mManual.booleanValue()) || (mRequest.refresh.booleanValue())) {
                mRequest.page = Integer.valueOf(1);
            }
            mNetworkController.sendRequest(mRequest, new FutureCallback<AdSearchResponse>() {
                @Override
                public void onCompleted(Exception e, AdSearchResponse result) {
                    // A manual page load appends; a pull-to-refresh replaces the list
                    if (!mManual.booleanValue() || mRequest.refresh.booleanValue()) {
                        mAds.clear();
                    }
                    AdSearchResponse.AdResult adResult = result.Value;
                    if (adResult.DisplayDataList != null) {
                        mAds.addAll(Arrays.asList(adResult.DisplayDataList));
                        mAdapter.notifyDataSetChanged();
                        // An empty page means everything has been loaded
                        mLoaded = adResult.DisplayDataList.length == 0;
                    }
                    empty.setVisibility(mAds.size() > 0 ? View.GONE : View.VISIBLE);
                    refresh.setRefreshing(false);
                    // The page advances after every response and refresh is reset, so later
                    // loadAds calls fetch the following page and append it.
                    mRequest.page = Integer.valueOf(mRequest.page.intValue() + 1);
                    mManual = false;
                    mRequest.refresh = false;
                }
            });
        } else if (mMode.equals(MODE_APPLIED)) {
            // Applied ads come back as one list, so every load replaces mAds and no paging state
            // is kept.
            mNetworkController.sendRequest(new AdApplyListRequest(), new FutureCallback<AdApplyListResponse>() {
                @Override
                public void onCompleted(Exception e, AdApplyListResponse result) {
                    refresh.setRefreshing(false);
                    List<Ad> adList = AdUtils.fromApplyList(result);
                    mAds.clear();
                    mAds.addAll(adList);
                    mAdapter.notifyDataSetChanged();
                    empty.setVisibility(mAds.size() > 0 ? View.GONE : View.VISIBLE);
                    mManual = false;
                }
            });
        } else if (mMode.equals(MODE_FOLLOWED))
            mNetworkController.sendRequest(new AdFollowListRequest(), new FutureCallback<AdFollowListResponse>() {
                @Override
                public void onCompleted(Exception e, AdFollowListResponse followResult) {
                    // Followed ads take two requests. The follow entries are turned into an
                    // integer list for an AdListRequest. The ads it returns are combined again
                    // with those same entries through AdUtils before filling mAds.
                    final AdApplyListResponse.AdEntry[] entries = followResult.Value;
                    List<Integer> ads = AdUtils.fromAdEntry(entries);
                    mNetworkController.sendRequest(new AdListRequest(ads), new FutureCallback<AdListResponse>() {
                        @Override
                        public void onCompleted(Exception e, AdListResponse result) {
                            refresh.setRefreshing(false);
                            mAds.clear();
                            if (result != null && result.Value != null) {
                                mAds.addAll(AdUtils.fromApplyList(AdUtils.fromAdList(result,
                                        Boolean.valueOf(false), Boolean.valueOf(false), Boolean.valueOf(false),
                                        Boolean.valueOf(true)), entries));
                            }
                            mAdapter.notifyDataSetChanged();
                            empty.setVisibility(mAds.size() > 0 ? View.GONE : View.VISIBLE);
                            mManual = false;
                        }
                    });
                }
            });
    }

    /**
     * Paging applies only to normal mode and stops once mLoaded is set; loadAds drops the call if
     * a load is already running.
     */
    public void onPageEnd() {
        if ((mMode.equals(MODE_NORMAL)) && (!mLoaded.booleanValue())) {
            mLoaded = false;
            loadAds();
        }
    }

    private void loadAds() {
        if (!mManual.booleanValue()) {
            mManual = true;

            refresh.setRefreshing(true);

            onRefresh();
        }
    }

    @OnItemClick({R.id.list})
    void onAdClick(int position) {
        // Opens the detail pager over the whole current list, starting at the tapped row.
        mFragmentController.changeFragment(AdDetailListFragment.withAdsAndPosition(mAds, position));
    }

    public Integer getMenuId() {
        // Only normal mode gets the filter/save/remove menu; the other modes take the base
        // fragment's menu.
        return mMode.equals(MODE_NORMAL) ? Integer.valueOf(R.menu.menu_ad_list) : super.getMenuId();
    }

    public void onMenuInflated(Menu menu) {
        super.onMenuInflated(menu);

        menu.findItem(R.id.filter_list).setIcon(new IconDrawable(this.mActivity, Iconify.IconValue.fa_filter).colorRes(R.color.blue_toolbar).actionBarSize());

        // The save item shows only for a detailed search not yet saved; the remove item below
        // shows only for a saved one.
        menu.findItem(R.id.save_search).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_bell).colorRes(R.color.blue_toolbar).actionBarSize()).setVisible(mRequest.detailedSearch.booleanValue() && mRequest.saved == null);

        menu.findItem(R.id.remove_search).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_trash).colorRes(R.color.blue_toolbar).actionBarSize()).setVisible(mRequest.saved != null);
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.save_search:
                mFragmentController.changeFragment(AdSaveFragment.withRequestFromList(mRequest));
                break;
            case R.id.filter_list:
                mFragmentController.changeFragment(AdSearchFragment.withTitleAndRequest("Filtrele", mRequest));
                break;

            // Any other item is treated as removing the saved alarm. After the user confirms, a
            // RemoveSavedAdRequest for mRequest.saved is sent, and on a true result the app
            // returns to the main screen.
            default:
                mDialogController.showDeleteSavedAd(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        mNetworkController.sendRequestWithLoading(new RemoveSavedAdRequest(mRequest.saved), new FutureCallback<BooleanResponse>() {
                            @Override
                            public void onCompleted(Exception e, BooleanResponse result) {
                                if (result.Value.booleanValue()) {
                                    mDialogController.showInfo("İş Alarmını Sil", "İş Alarmı silindi");
                                    mFragmentController.goMain();
                                } else {
                                    mDialogController.showInfo("İş Alarmını Sil", "İş Alarmı silinemedi");
                                }
                            }
                        });
                    }
                });
        }

        // Every item, whether handled above or not, is still passed on to the base fragment's
        // handler.
        return super.onMenuItemClick(menuItem);
    }

    public Drawable getIcon(Boolean active) {
        // Index 0 is the inactive icon and index 1 the active one; the result is null while mIcons
        // has not been set.
        return this.mIcons == null ? null : this.mIcons[(!active.booleanValue() ? 0 : 1)];
    }

    public ListView getList() {
        return this.list;
    }
}
