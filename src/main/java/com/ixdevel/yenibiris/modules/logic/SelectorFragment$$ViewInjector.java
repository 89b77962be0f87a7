/*
 * Binds SelectorFragment's layout, keyword and list fields to views found by id in a source, and
 * routes list item clicks to the fragment's onItemSelected with the clicked position; reset nulls
 * the same three fields so the fragment holds no views after teardown.
 */
package com.ixdevel.yenibiris.modules.logic;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class SelectorFragment$$ViewInjector<T extends SelectorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.keyword_layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.keyword_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.keyword, "field 'keyword'");
    target.keyword = (TextView) finder.castView(view, R.id.keyword, "field 'keyword'");
    // The description names both the field and the click handler because the same list view serves
    // both; findRequiredView fails with this text if the id is absent.
    view = finder.findRequiredView(source, R.id.list, "field 'list' and method 'onItemSelected'");
    target.list = (ListView) finder.castView(view, R.id.list, "field 'list'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onItemSelected(position);
        }
      });
  }

  @Override public void reset(T target) {
    target.layout = null;
    target.keyword = null;
    target.list = null;
  }
}
