/*
 * Pages through CVs with one CvView per entry. Each page is bound to its CV, its position and the
 * shared deletion listener, is added to the container when created and is removed when the pager
 * discards it.
 */
package com.ixdevel.yenibiris.modules.cv.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.cv.views.CvView;
import com.ixdevel.yenibiris.modules.logic.listeners.OnCvDeletedListener;

import java.util.ArrayList;
import java.util.List;

public class CvAdapter extends PagerAdapter
{
    private OnCvDeletedListener mListener;

    private List<Cv> mList;

    public Context mContext;

    public CvAdapter(Context c, List<Cv> l, OnCvDeletedListener listener)
    {
        mContext = c;
        mList = l;
        mListener = listener;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE marks every page as stale after notifyDataSetChanged, so setmList rebuilds
        // all pages rather than keeping views bound to old data.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        CvView view = new CvView(mContext);

        view.bind(mList.get(position));
        view.setIndex(position);
        view.setListener(mListener);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Pages are their own keys, because instantiateItem returns the view itself.
        return view == object;
    }

    public void setmList(List<Cv> mList)
    {
        // A null list becomes an empty one, so getCount and instantiateItem never dereference
        // null.
        this.mList = mList == null ? new ArrayList<Cv>() : mList;

        notifyDataSetChanged();
    }
}
