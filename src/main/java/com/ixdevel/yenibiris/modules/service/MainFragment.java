/*
 * Hosts the main screen: a pager of five child fragments built once in onCreate, with a sliding
 * tab strip that vertical swipes can collapse. onCreate must run before onCreateView, because
 * onCreateView gives the pager the adapter built there and uses the drawer and toolbar controllers
 * fetched there. Each page selection stores the child in mLastFragment, which the menu methods
 * forward to, and tells the drawer and toolbar about it. An Ad passed through withAd is acted on
 * once, when the view is first built, and then dropped.
 */
package com.ixdevel.yenibiris.modules.service;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import butterknife.InjectView;

import com.criteo.events.HomeViewEvent;
import com.google.android.gms.tagmanager.DataLayer;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.MainApplication;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.AdDetailFragment;
import com.ixdevel.yenibiris.modules.ad.AdSearchFragment;
import com.ixdevel.yenibiris.modules.ad.SavedListFragment;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.controller.DrawerController;
import com.ixdevel.yenibiris.modules.controller.PushController;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.controller.ToolbarController;
import com.ixdevel.yenibiris.modules.cv.MyCvsFragment;
import com.ixdevel.yenibiris.modules.google.views.SlidingTabLayout;
import com.ixdevel.yenibiris.modules.logic.AppRate;
import com.ixdevel.yenibiris.modules.logic.animations.HeightAnimation;
import com.ixdevel.yenibiris.modules.logic.utils.ExternalUtils;
import com.ixdevel.yenibiris.modules.logic.views.TouchableViewPager;
import com.ixdevel.yenibiris.modules.messages.MessagesFragment;
import com.ixdevel.yenibiris.modules.service.adapters.FragmentAdapter;

import java.util.Arrays;

public class MainFragment extends BaseFragment {
    @InjectView(R.id.tabs)
    SlidingTabLayout tabs;
    @InjectView(R.id.pages)
    TouchableViewPager pages;
    private FragmentAdapter mAdapter;
    private Ad mAd;
    private BaseFragment mLastFragment;
    private DrawerController mDrawerController;
    private ToolbarController mToolbarController;
    private ViewPager.OnPageChangeListener mListener;

    /**
     * Tab strip height in pixels, taken on the first touch the pager reports and used as the
     * target when the strip expands again; null until then.
     */
    Integer fullHeight = null;
    /**
     * Raw screen Y of the latest ACTION_DOWN; every ACTION_MOVE in the gesture measures against
     * this same point.
     */
    Integer oldY = null;

    /**
     * True while the strip is animated to or held at zero height; keeps the same animation from
     * starting twice.
     */
    private Boolean mTabsCollapsed = false;

    /**
     * Creates the fragment with an ad that the first onCreateView handles by quick apply, favorite
     * or opening its detail page.
     */
    public static MainFragment withAd(Ad ad) {
        MainFragment fragment = new MainFragment();
        fragment.mAd = ad;
        return fragment;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public String getName() {
        return "main";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Icon size in dp for every tab; each tab gets a gray icon at index 0 and a white one at
        // index 1, the pair an Iconable's getIcon picks from by active state.
        int iconSize = 20;
        mDrawerController = mActivity.getController("drawerController");
        mToolbarController = mActivity.getController("toolbarController");
        sendMainViewViewedRequest();
        // Reset on each creation, so a recreated fragment starts with expanded tabs.
        mTabsCollapsed = false;
        // The list order fixes the page indices used by the drawer, setSelectedPage and
        // onPageSelected: 0 is MyAdsFragment and 4 is MyCvsFragment.
        mAdapter = new FragmentAdapter(
            getChildFragmentManager(),
            Arrays.asList(
                MyAdsFragment.withIcons(
                    new IconDrawable[]{
                        new IconDrawable(mActivity, Iconify.IconValue.fa_list_alt).colorRes(R.color.gray).sizeDp(iconSize),
                        new IconDrawable(mActivity, Iconify.IconValue.fa_list_alt).colorRes(android.R.color.white).sizeDp(iconSize)
                    }
                ),
                AdSearchFragment.withTitleAndIcons(
                    "İş Bul",
                    new IconDrawable[]{
                        new IconDrawable(mActivity, Iconify.IconValue.fa_search).colorRes(R.color.gray).sizeDp(iconSize),
                        new IconDrawable(mActivity, Iconify.IconValue.fa_search).colorRes(android.R.color.white).sizeDp(iconSize)
                    }
                ),
                MessagesFragment.withIcons(
                    new IconDrawable[]{
                        new IconDrawable(mActivity, Iconify.IconValue.fa_envelope).colorRes(R.color.gray).sizeDp(iconSize),
                        new IconDrawable(mActivity, Iconify.IconValue.fa_envelope).colorRes(android.R.color.white).sizeDp(iconSize)
                    }
                ),
                SavedListFragment.withIcons(
                    new IconDrawable[]{
                        new IconDrawable(mActivity, Iconify.IconValue.fa_bell).colorRes(R.color.gray).sizeDp(iconSize),
                        new IconDrawable(mActivity, Iconify.IconValue.fa_bell).colorRes(android.R.color.white).sizeDp(iconSize)
                    }
                ),
                MyCvsFragment.withIcons(
                    new IconDrawable[]{
                        new IconDrawable(mActivity, Iconify.IconValue.fa_file_text).colorRes(R.color.gray).sizeDp(iconSize),
                        new IconDrawable(mActivity, Iconify.IconValue.fa_file_text).colorRes(android.R.color.white).sizeDp(iconSize)
                    }
                )
            )
        );
    }

    /**
     * Casts the activity's application to MainApplication and sends a home view event; it is
     * called from onCreate, where the activity is attached.
     */
    private void sendMainViewViewedRequest() {
        ((MainApplication) getActivity().getApplication()).getCriteoEventService().send(new HomeViewEvent());
    }

    @Override
    protected void onCreateView() {
        pages.setAdapter(mAdapter);

        // Collapse the tabs when swiping up, expand them again when swiping down.
        pages.setIntteruptListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Measured lazily, since the strip has no height before layout.
                if (fullHeight == null) {
                    fullHeight = tabs.getHeight();
                }

                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    oldY = (int)event.getRawY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    Integer newY = (int)event.getRawY();
                    // Positive when the finger moved up. For example, down at y=800 and moving to
                    // y=600 gives 200, past the 150 px threshold, so the tabs collapse; a move
                    // back down to y=1000 gives -200 and expands them.
                    Integer delta = oldY - newY;

                    if (delta > 150 && !mTabsCollapsed) {
                        HeightAnimation anim = new HeightAnimation(tabs, fullHeight, 0);
                        anim.setDuration(200);
                        tabs.startAnimation(anim);
                        mTabsCollapsed = true;
                    } else if (delta < -150 && mTabsCollapsed) {
                        HeightAnimation anim = new HeightAnimation(tabs, 0, fullHeight);
                        anim.setDuration(200);
                        tabs.startAnimation(anim);
                        mTabsCollapsed = false;
                    }
                }

                return false;
            }
        });

        tabs.setDrawBorder(false);
        tabs.setCustomTabView(R.layout.view_tab, 0);
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(android.R.color.white);
            }
        });
        tabs.setSelectedBgColor(getResources().getColor(R.color.blue));
        tabs.setViewPager(pages);
        // Also kept in mListener so onCreateView can call it directly for page 0.
        tabs.setOnPageChangeListener(mListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Gets the child from the adapter by position; it becomes the target of getMenuId,
                // onMenuInflated and onMenuItemClick.
                mLastFragment = mAdapter.getItem(position);
                mDrawerController.setSelectedPage(position);
                mToolbarController.setMenu(mLastFragment);
                mToolbarController.setList(mLastFragment.getList());

                // Any page change brings a collapsed strip back to fullHeight, so a new page never
                // starts with hidden tabs.
                if (mTabsCollapsed) {
                    HeightAnimation anim = new HeightAnimation(tabs, 0, fullHeight);
                    anim.setDuration(200);
                    tabs.startAnimation(anim);
                    mTabsCollapsed = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mDrawerController.setFragment(this);
        // On the first build no page has been selected yet, so the selection logic runs by hand
        // for page 0 and the pager is moved there.
        if (mLastFragment == null) {
            mListener.onPageSelected(0);
            setSelectedPage(0);
        }

        if (mAd != null) {
            // Boolean.TRUE.equals treats a null flag as false. Quick apply takes priority over
            // favorite, and with neither flag set the detail page opens.
            if (Boolean.TRUE.equals(mAd.IsAnonymousQuickApply)) {
                mAd.quickApply(mActivity, mNetworkController, mDialogController, null);
            } else if (Boolean.TRUE.equals(mAd.IsAnonymousFavorite)) {
                mAd.favorite(mNetworkController, mDialogController, null, null);
            } else {
                mFragmentController.changeFragment(AdDetailFragment.withAdAndRedirect(mAd));
            }
            // Cleared so a rebuilt view does not act on the same ad again.
            mAd = null;
        }

        // Push payloads, the rating check and the launching intent are handled each time the view
        // is built, after the pages are set up.
        PushController pushController = mActivity.getController("pushController");
        pushController.handlePush();

        AppRate.check();

        ExternalUtils.handleCustom(mActivity.getIntent(), mNetworkController, mFragmentController);

        // Any exception, such as one from a null current user, is swallowed, so tagging cannot
        // stop the screen from opening.
        try {
            TagController.pushEvent("openScreen", DataLayer.mapOf("screenName", "Ana Sayfa", "cd_userId", MainActivity.currentUser.userInfo.UserID));
        }
        catch (Exception ex) {
        }
    }

    /**
     * Index of the pager's current page, in the adapter order set in onCreate.
     */
    public Integer getSelectedPage() {
        return pages.getCurrentItem();
    }

    public void setSelectedPage(Integer page) {
        pages.setCurrentItem(page, true);
    }

    /**
     * Reads the adapter at the pager's current index instead of using mLastFragment.
     */
    public BaseFragment getSelectedPageFragment() {
        return mAdapter.getItem(getSelectedPage());
    }

    @Override
    public Integer getMenuId() {
        // Null until a page has been selected; after that, the menu comes from the selected child.
        return mLastFragment == null ? null : mLastFragment.getMenuId();
    }

    @Override
    public void onMenuInflated(Menu menu) {
        // Forwards to the last selected child, which is set once onCreateView has selected page 0.
        mLastFragment.onMenuInflated(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return mLastFragment.onMenuItemClick(menuItem);
    }
}
