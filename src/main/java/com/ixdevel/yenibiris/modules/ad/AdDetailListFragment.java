package com.ixdevel.yenibiris.modules.ad;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.controller.ToolbarController;
import com.ixdevel.yenibiris.modules.service.adapters.FragmentAdapter;

import java.util.ArrayList;

/**
 * Pages through the ads of a list, one AdDetailFragment per ad, starting at the tapped one, so the
 * user can swipe to the next or previous ad. The toolbar menu is the one of the page on screen.
 */
public class AdDetailListFragment extends BaseFragment {
    @InjectView(R.id.pager)
    ViewPager pager;
    private FragmentAdapter mAdapter;
    private BaseFragment mLastFragment;
    private ToolbarController mToolbarController;

    /**
     * The page on screen. It starts at the tapped position and is kept across view recreations.
     */
    private int mPosition;

    public static AdDetailListFragment withAdsAndPosition(ArrayList<Ad> ads, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ads", ads);
        bundle.putInt("position", position);
        AdDetailListFragment fragment = new AdDetailListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public String getTitle() {
        return "İlan Detayı";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_ad_detail_list;
    }

    @Override
    public String getName() {
        return "adDetailList";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbarController = mActivity.getController("toolbarController");
        mPosition = getArguments().getInt("position");

        ArrayList<AdDetailFragment> pages = new ArrayList<>();
        for (Ad ad : (ArrayList<Ad>) getArguments().getSerializable("ads"))
            pages.add(AdDetailFragment.withAd(ad));

        mAdapter = new FragmentAdapter(getChildFragmentManager(), pages) {
            @Override
            public void finishUpdate(ViewGroup container) {
                super.finishUpdate(container);
                // The pages are created only here, while the pager is measured, so the menu of the
                // page on screen is set from here, and again whenever another page is shown. It is
                // posted so the toolbar changes after the running layout pass.
                mPosition = ((ViewPager) container).getCurrentItem();
                BaseFragment fragment = getItem(mPosition);
                if (fragment != mLastFragment) {
                    mLastFragment = fragment;
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            mToolbarController.setMenu(AdDetailListFragment.this);
                        }
                    });
                }
            }
        };
    }

    @Override
    protected void onCreateView() {
        pager.setAdapter(mAdapter);
        pager.setCurrentItem(mPosition, false);
    }

    @Override
    public Integer getMenuId() {
        // Null until the first page has been created.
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
}
