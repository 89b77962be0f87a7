/*
 * Shows a pager of four ad lists under a tab strip and, on screens denser than 0.75, an
 * auto-advancing slider. onCreate builds the list fragments and the slider adapter. onCreateView
 * wires both pagers, creates the slider timer and selects page 0 by hand. Each tab selection
 * points the toolbar at the selected child, expands the slider on page 0 and collapses it
 * elsewhere, starting or stopping the timer to match, and sends screen and event tags.
 * mLastFragment holds the selected child, and the menu and list methods forward to it.
 */
package com.ixdevel.yenibiris.modules.service;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.google.android.gms.tagmanager.DataLayer;
import com.insider.android.insider.Insider;
import com.joanzapata.android.iconify.IconDrawable;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.AdListFragment;
import com.ixdevel.yenibiris.modules.ad.filters.NewestAdsFilter;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.controller.ToolbarController;
import com.ixdevel.yenibiris.modules.google.views.SlidingTabLayout;
import com.ixdevel.yenibiris.modules.logic.animations.HeightAnimation;
import com.ixdevel.yenibiris.modules.logic.interfaces.Iconable;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.service.adapters.FragmentAdapter;
import com.ixdevel.yenibiris.modules.slider.adapters.SliderAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class MyAdsFragment extends BaseFragment implements Iconable {
    @InjectView(R.id.tabs)
    SlidingTabLayout tabs;
    @InjectView(R.id.pages)
    ViewPager pages;

    @InjectView(R.id.slider)
    ViewPager slider;
    private SliderAdapter mSliderAdapter;

    private FragmentAdapter mAdapter;
    private IconDrawable[] mIcons;
    private BaseFragment mLastFragment;
    private ToolbarController mToolbarController;
    private ViewPager.OnPageChangeListener mListener;

    /**
     * One-shot four-second timer. Each onFinish changes the slider page, and the slider's listener
     * then starts the timer again, which keeps the cycle going. It is created once and kept across
     * view rebuilds.
     */
    private CountDownTimer mTimer;
    /**
     * Slider height in pixels, taken once the slider has been laid out; the target height when it
     * expands on page 0.
     */
    private Integer fullHeight;

    /**
     * icons[0] is shown inactive and icons[1] active; see getIcon.
     */
    public static MyAdsFragment withIcons(IconDrawable[] icons) {
        MyAdsFragment fragment = new MyAdsFragment();
        fragment.mIcons = icons;
        return fragment;
    }

    @Override
    public String getTitle() {
        return "İlanlar";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_my_ads;
    }

    @Override
    public String getName() {
        return "myAds";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarController = mActivity.getController("toolbarController");
        // Four pages in this order; the switch in onPageSelected maps the same indices 0 to 3 to
        // titles and tags.
        mAdapter = new FragmentAdapter(
            getChildFragmentManager(),
            Arrays.asList(
                AdListFragment.withTitleAndDescriptionAndRequest(
                        "Bana En Uygun İlanlar",
                        "",
                        MainActivity.currentUser.getAdSearchRequest(new ArrayList<BaseFilter>(), new Tuple<>("OrderDate", true), true)
                ),
                AdListFragment.withTitleAndDescriptionAndRequest(
                    "En Yeni İlanlar",
                    "",
                    MainActivity.currentUser.getAdSearchRequest(
                        Arrays.asList((BaseFilter)new NewestAdsFilter()),
                        new Tuple<>("OrderDate", true)
                    )
                ),
                AdListFragment.withTitleAndMode(
                    "Takip Ettiklerim",
                    AdListFragment.MODE_FOLLOWED
                ),
                AdListFragment.withTitleAndMode(
                    "Başvurularım",
                    AdListFragment.MODE_APPLIED
                )
            )
        );

        // Slides come from the static MainActivity.sliderItems.
        mSliderAdapter = new SliderAdapter(mActivity, MainActivity.sliderItems);
    }

    @Override
    protected void onCreateView() {
        pages.setAdapter(mAdapter);

        // Resources.getSystem() gives the device density, for example 0.75 on ldpi. At that
        // density or lower, the slider gets no adapter, listener or timer and is removed from
        // layout.
        if (Resources.getSystem().getDisplayMetrics().density > 0.75) {
            slider.setAdapter(mSliderAdapter);
            slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The listener is installed before the timer exists, so the null check covers
                    // a selection made in between. Restarting on every change, manual swipes
                    // included, gives each slide a full four seconds.
                    if (mTimer != null) {
                        mTimer.start();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            if (mTimer == null) {
                // Advances the slider every four seconds, wrapping to the first page.
                mTimer = new CountDownTimer(4 * 1000, 4 * 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // With three slides, for example, item 2 gives next index 3, which equals
                        // the count, so it wraps to 0.
                        int nextPage = slider.getCurrentItem();
                        nextPage += 1;
                        if (nextPage == mSliderAdapter.getCount()) {
                            nextPage = 0;
                        }
                        slider.setCurrentItem(nextPage, true);
                    }
                };
                // Only a newly created timer is started here; a timer kept from an earlier view is
                // restarted by page selection.
                mTimer.start();
            }
            slider.setVisibility(View.VISIBLE);
        } else {
            slider.setVisibility(View.GONE);
        }

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.blue_light);
            }
        });
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(pages);
        // Stored in mListener so page 0 can be selected by hand at the end of this method.
        tabs.setOnPageChangeListener(mListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Posted to the slider's queue so the work runs after pending layout, when the
                // slider may have a height to read.
                slider.post(new Runnable() {
                    @Override
                    public void run() {
                        mLastFragment = mAdapter.getItem(position);
                        mToolbarController.setMenu(mLastFragment);
                        // getList reads the mLastFragment just set, so the toolbar gets the new
                        // page's list.
                        mToolbarController.setList(getList());

                        // A removed slider (low density) is never laid out and has no timer.
                        if (slider.getVisibility() == View.GONE)
                            return;

                        if (fullHeight == null) {
                            if (slider.getHeight() != 0) {
                                fullHeight = slider.getHeight();
                            } else {
                                // Slider not laid out yet; run this again later.
                                slider.post(this);
                                return;
                            }
                        }

                        // Page 0 expands the slider from 0 to fullHeight and restarts the timer.
                        // Other pages collapse it only while it still has height, so moving among
                        // pages 1 to 3 does not replay the collapse.
                        if (position == 0) {
                            HeightAnimation anim = new HeightAnimation(slider, 0, fullHeight);
                            anim.setDuration(200);
                            slider.startAnimation(anim);

                            mTimer.start();
                        } else if (slider.getHeight() > 0) {
                            HeightAnimation anim = new HeightAnimation(slider, fullHeight, 0);
                            anim.setDuration(200);
                            slider.startAnimation(anim);

                            mTimer.cancel();
                        }
                    }
                });

                // Titles match those given to the list fragments in onCreate. lastGaTitle names
                // the Insider.tagEvent event and is set only for pages 0, 1 and 3.
                String title = "";
                String lastGaTitle = "";
                switch (position) {
                    case 0: {
                        title = "Bana En Uygun İlanlar";
                        lastGaTitle = "PersonalAds";
                        break;
                    }
                    case 1: {
                        title = "En Yeni İlanlar";
                        lastGaTitle = "NewestAds";
                        break;
                    }
                    case 2: {
                        title = "Takip Ettiklerim";
                        break;
                    }
                    // Index 3 and any other index share the applied-ads branch.
                    case 3:
                    default: {
                        title = "Başvurularım";
                        lastGaTitle = "AppliedAds";
                        break;
                    }
                }

                // For example, position 1 gives the screen name "İlanlar - En Yeni İlanlar".
                String screenName = String.format("İlanlar - %s", title);
                TagController.pushEvent("openScreen", DataLayer.mapOf("screenName", screenName, "cd_userId", MainActivity.currentUser.userInfo.UserID));
                // The funnel event is sent for every page except the applied list.
                if (!title.equals("Başvurularım")) {
                    TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Başvuru Funnel", "eventAction", "İlan Listeleme", "eventLabel", title, "screenName", screenName, "cd_userId", MainActivity.currentUser.userInfo.UserID));
                }

                Insider.tagEvent(lastGaTitle, mActivity);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // First build only: runs the selection logic for page 0, which sets mLastFragment, the
        // toolbar and the slider state.
        if (mLastFragment == null) {
            mListener.onPageSelected(0);
        }
    }

    @Override
    public Drawable getIcon(Boolean active) {
        // Index 1 when active and 0 otherwise, so the array given to withIcons needs at least two
        // entries.
        return mIcons[active ? 1 : 0];
    }

    @Override
    public Integer getMenuId() {
        return mLastFragment == null ? null : mLastFragment.getMenuId();
    }

    @Override
    public void onMenuInflated(Menu menu) {
        mLastFragment.onMenuInflated(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return mLastFragment.onMenuItemClick(menuItem);
    }

    @Override
    public ListView getList() {
        // Null before any page has been selected.
        return mLastFragment != null ? mLastFragment.getList() : null;
    }

    /**
     * Smooth-scrolls the ads pager to the given index, which the adapter holds from 0 to 3.
     */
    public void goPage(Integer index) {
        pages.setCurrentItem(index, true);
    }
}
