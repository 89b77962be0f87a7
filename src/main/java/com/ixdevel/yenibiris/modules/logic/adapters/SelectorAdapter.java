/*
 * Feeds SelectorFragment's list from a Tuple of available and selected lookup values, drawing each
 * row with its checked state. Filtering always searches the LookupList built from the Tuple at
 * construction, then swaps a new Tuple holding the matches and the selection list into mFilter,
 * refreshes and runs the optional callback, so deleting search characters can bring entries back.
 */
package com.ixdevel.yenibiris.modules.logic.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.logic.views.SelectorItemView;
import com.ixdevel.yenibiris.modules.service.models.LookupList;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

import java.util.ArrayList;

public class SelectorAdapter extends BaseAdapter implements Filterable {
	private Context mContext;
	private LookupList mFilterData;
	private Tuple<LookupList, ArrayList<LookupValue>> mFilter;
	private Runnable filterCallback;

	public SelectorAdapter(Context context, Tuple<LookupList, ArrayList<LookupValue>> filter) {
		mContext = context;
		mFilterData = new LookupList(filter.key);
		mFilter = filter;
	}

	@Override
	public int getCount() {
		return mFilter.key.Value.size();
	}

	@Override
	public LookupValue getItem(int position) {
		return mFilter.key.Value.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LookupValue value = getItem(position);
		View view;

		// Entries with a null Value get an empty placeholder View; only SelectorItemView rows are
		// reused, since placeholders cannot be bound.
		if (value.Value == null) view = new View(mContext);
		else {
			if (convertView == null || !(convertView instanceof SelectorItemView))
				view = new SelectorItemView(mContext);
			else view = (SelectorItemView) convertView;
			((SelectorItemView) view).bind(value, mFilter.value.contains(value));
		}

		return view;
	}

	public void setFilterCallback(Runnable callback) {
		this.filterCallback = callback;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				// Matching is a substring test between formatForSearch of each entry's text and of
				// the lowercased query; an entry whose text throws during this is skipped.
				final String value = constraint.toString().toLowerCase();
				LookupList values = new LookupList();
				values.Key = mFilterData.Key;
				values.Value = new ArrayList<LookupValue>();

				for (final LookupValue v : mFilterData.Value) {
					try {
						if (StringUtils.formatForSearch(v.getText())
								.contains(StringUtils
										.formatForSearch(value)))
							values.Value.add(v);
					} catch (Exception ignored) {
					}
				}

				final FilterResults results = new FilterResults();
				// The selection list is passed along with the matches so rows keep showing their
				// checked state.
				results.values = new Tuple<LookupList, ArrayList<LookupValue>>(
						values, mFilter.value);
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
			                              FilterResults results) {
				final Tuple<LookupList, ArrayList<LookupValue>> filtered = (Tuple<LookupList, ArrayList<LookupValue>>) results.values;
				// Results are applied on the UI thread; a null value set leaves the current list
				// unchanged.
				if (filtered != null) {
					mFilter = filtered;
					notifyDataSetChanged();
					if (filterCallback != null) filterCallback.run();
				}
			}
		};
	}
}
