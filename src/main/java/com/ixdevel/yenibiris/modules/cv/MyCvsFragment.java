/*
 * Hosts two pages, the CV list and a ClListFragment, in a ViewPager driven by a SlidingTabLayout
 * tab strip. onCreate builds the FragmentAdapter on the child fragment manager. onCreateView
 * attaches the adapter to the pager, reports an openScreen event on each page change, and links
 * the tab strip to the pager. The icons given to withIcons are what getIcon hands back for the
 * unselected and selected states.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.InjectView;

import com.google.android.gms.tagmanager.DataLayer;
import com.joanzapata.android.iconify.IconDrawable;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.google.views.SlidingTabLayout;
import com.ixdevel.yenibiris.modules.logic.interfaces.Iconable;
import com.ixdevel.yenibiris.modules.service.adapters.FragmentAdapter;

import java.util.Arrays;

public class MyCvsFragment extends BaseFragment implements Iconable {
    @InjectView(R.id.tabs)
    SlidingTabLayout tabs;
    @InjectView(R.id.pages)
    ViewPager        pages;
    /**
     * Index 0 is the unselected icon and index 1 the selected one, as read by getIcon; it is set
     * only by withIcons, so it needs at least two entries.
     */
    private IconDrawable[] mIcons;
    private FragmentAdapter mAdapter;

    public static MyCvsFragment withIcons(IconDrawable[] icons) {
        MyCvsFragment fragment = new MyCvsFragment();
        fragment.mIcons = icons;
        return fragment;
    }

    @Override
    public String getTitle() {
        return "Özgeçmiş";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_pager;
    }

    @Override
    public String getName() {
        return "myCvs";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the child fragment manager because the pages are fragments nested inside this one;
        // the order fixes page 0 as the CV list.
        mAdapter = new FragmentAdapter(getChildFragmentManager(), Arrays.asList(new BaseFragment[]{new CvListFragment(), new ClListFragment()}));
    }

    @Override
    protected void onCreateView() {
        pages.setAdapter(mAdapter);
        pages.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 reports the CV list screen name, and any other position reports the
                // ClListFragment's screen name, matching the adapter order from onCreate.
                TagController.pushEvent("openScreen",DataLayer.mapOf("screenName","Özgeçmiş - "+ (position == 0 ? "Özgeçmişlerim" : "Önyazılarım"),"cd_userId",MainActivity.currentUser.userInfo.UserID));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab gets the same indicator color, whatever its position.
                return getResources().getColor(R.color.blue_light);
            }
        });
        tabs.setDistributeEvenly(true);
        // Called after the pager has its adapter, so the tab strip can build its tabs from the
        // pages.
        tabs.setViewPager(pages);
    }

    @Override
    public Drawable getIcon(Boolean isSelected) {
        return mIcons[isSelected ? 1 : 0];
    }
}
