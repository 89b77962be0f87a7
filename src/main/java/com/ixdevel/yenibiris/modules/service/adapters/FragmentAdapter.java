/*
 * Feeds a view pager from a list of fragments and builds the tab titles that a sliding tab layout
 * asks for, with one version for unselected tabs and one for the selected tab. Fragments that
 * implement Iconable get an icon drawn above their title. Other fragments show only their plain
 * title. The list is stored by reference, so the page count and the items always follow its
 * current contents.
 */
package com.ixdevel.yenibiris.modules.service.adapters;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.google.views.SlidingTabLayout;
import com.ixdevel.yenibiris.modules.logic.interfaces.Iconable;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter implements SlidingTabLayout.SelectableTitleProvider {
    private List<? extends BaseFragment> mList;

    public FragmentAdapter(FragmentManager fm, List<? extends BaseFragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public BaseFragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        BaseFragment selected = getItem(position);
        // Unselected tabs ask the fragment for its icon with false; the selected-title method
        // below passes true instead.
        return selected instanceof Iconable ? getTitle(((Iconable)selected).getIcon(false), selected.getTitle()) :
                selected.getTitle();
    }

    @Override
    public CharSequence getSelectedPageTitle(int position) {
        BaseFragment selected = getItem(position);
        return selected instanceof Iconable ? getTitle(((Iconable)selected).getIcon(true), selected.getTitle()) :
                selected.getTitle();
    }

    /**
     * With no drawable, the result is just the title. Otherwise an ImageSpan covers the leading
     * space character, so the icon is drawn in that spot.
     */
    private CharSequence getTitle(Drawable image, String title) {
        if (image == null) return new SpannableString(title);
        SpannableString sb = new SpannableString(" ");
        // Only when screen density is above 0.75 is the title added on a new line below the icon.
        // At 0.75 or lower the tab shows the icon alone.
        if (Resources.getSystem().getDisplayMetrics().density > 0.75) sb = new SpannableString(" \n" + title);
        ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
        // The span covers index 0 to 1, which is exactly the leading space. Exclusive bounds stop
        // the span from growing over the title text.
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
