/*
 * Hosts the inbox and outbox as two pages under sliding tabs. onCreate builds the page adapter
 * once with two BoxFragments, each given a title and a box address. onCreateView attaches the
 * adapter to the pager, links the tabs, and reports a screen event whenever a page is selected.
 * The pager does not report its initial page through the listener, so isFirst fires page 0's event
 * by hand, on the first view creation only.
 */
package com.ixdevel.yenibiris.modules.messages;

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

public class MessagesFragment extends BaseFragment implements Iconable {

    @InjectView(R.id.tabs)
    SlidingTabLayout tabs;
    @InjectView(R.id.pages)
    ViewPager pages;

    private FragmentAdapter mAdapter;
    private IconDrawable[] mIcons;

    /**
     * Icons are kept in a field; getIcon needs at least two, with index 0 for unselected and index
     * 1 for selected.
     */
    public static MessagesFragment withIcons(IconDrawable[] icons) {
        MessagesFragment fragment = new MessagesFragment();

        fragment.mIcons = icons;

        return fragment;
    }

    @Override
    public String getTitle() {
        return "Mesajlar";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_pager;
    }

    @Override
    public String getName() {
        return "messages";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The child fragment manager ties both box pages to this fragment. The list order sets the
        // page order, so position 0 is the inbox and 1 the outbox, which onPageSelected relies on.
        mAdapter = new FragmentAdapter(getChildFragmentManager(), Arrays.asList(new BoxFragment[] {
                BoxFragment.withTitleAndAddress("Gelen Mesaj", "GetMessageInbox"),
                BoxFragment.withTitleAndAddress("Giden Mesaj", "GetMessageOutbox")
        }));
    }

    @Override
    protected void onCreateView() {
        pages.setAdapter(mAdapter);

        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Position 0 is reported as "Gelen Mesajlar", and any other position as "Giden
                // Mesajlar".
                TagController.pushEvent("openScreen", DataLayer.mapOf("screenName", String.format("Mesajlar - %s", position == 0 ? "Gelen Mesajlar" : "Giden Mesajlar"), "cd_userId", MainActivity.currentUser.userInfo.UserID));
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        };

        pages.setOnPageChangeListener(listener);

        // Later view rebuilds skip this, so coming back to the screen reports nothing until the
        // user changes tabs.
        if (isFirst) {
            listener.onPageSelected(0);
            isFirst = false;
        }

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.blue_light);
            }
        });
        tabs.setDistributeEvenly(true);
        tabs.setViewPager(pages);
    }

    private Boolean isFirst = true;

    @Override
    public Drawable getIcon(Boolean isSelected) {
        // true picks mIcons[1] and false picks mIcons[0]; a null isSelected would fail on
        // unboxing.
        return mIcons[isSelected ? 1 : 0];
    }
}
