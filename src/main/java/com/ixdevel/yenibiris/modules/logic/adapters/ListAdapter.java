/*
 * Base adapter over a fixed list where the row type is both a View and Bindable to the item type;
 * subclasses only create a row in getView(), while the positional getView reuses convertView or
 * makes one, then binds the item.
 */
package com.ixdevel.yenibiris.modules.logic.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.crashlytics.android.Crashlytics;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;

import java.util.List;

public abstract class ListAdapter<V, Vi extends View & Bindable<V>> extends BaseAdapter {
	protected Context mContext;
	private List<? extends V> mList;

	public ListAdapter(Context context, List<? extends V> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public V getItem(int position) {
        V item = null;

        // An out-of-range position is logged to Crashlytics and triggers a refresh; the null
        // returned makes getView create and bind nothing.
        try {
            item = mList.get(position);
        } catch (Exception ex) {
            Crashlytics.logException(new Exception("ListSizeChangedUnexpected", ex));
            notifyDataSetChanged();
        }

        return item;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		V item = getItem(position);
		View view = null;

		if (item != null) {
			if (convertView == null) view = getView();
			else view = convertView;
			((Vi) view).bind(getItem(position));
		}

		return view;
	}

	public abstract Vi getView();
}
