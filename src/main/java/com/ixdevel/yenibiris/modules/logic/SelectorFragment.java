/*
 * Shows a pickable lookup list whose choices live in a shared Tuple: key holds the available
 * entries and value the selected ones. The fragment edits that selected list in place, so whoever
 * built the Tuple sees the result after back navigation. Tapping rows toggles selection, typing
 * filters through SelectorAdapter, and a toolbar check icon turns blue once the selection is
 * valid. The mode decides whether several entries, a single entry or free text is allowed.
 * withTitleAndMode must set the filter before onCreate, which builds the adapter that onCreateView
 * attaches.
 */
package com.ixdevel.yenibiris.modules.logic;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.ToolbarController;
import com.ixdevel.yenibiris.modules.logic.adapters.SelectorAdapter;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.service.models.LookupList;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

import java.util.ArrayList;

public class SelectorFragment extends BaseFragment {
    @InjectView(R.id.keyword_layout)
    LinearLayout layout;
    @InjectView(R.id.keyword)
    TextView keyword;
    @InjectView(R.id.list)
    ListView list;

    private String mTitle;
    private Integer mMode;
    private MenuItem okay;
    private Boolean isDone = false;
    private SelectorAdapter mAdapter;
    private Runnable callback;
    private Tuple<LookupList, ArrayList<LookupValue>> mFilter;

    public static SelectorFragment withTitleAndMode(String title, Tuple<LookupList, ArrayList<LookupValue>> filter, Integer mode) {
        SelectorFragment fragment = new SelectorFragment();
        fragment.mTitle = title;
        fragment.mFilter = filter;
        fragment.mMode = mode;
        return fragment;
    }

    @Override
    public String getTitle() {
        // For example, "* City" becomes "City"; the marker is dropped wherever it appears in the
        // title.
        return mTitle.replace("* ", "");
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_selector;
    }

    @Override
    public String getName() {
        return "selector";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new SelectorAdapter(mActivity, mFilter);

        callback = new Runnable() {
            @Override
            public void run() {
                String key = keyword.getText().toString().trim();
                // Runs after each filter pass. In external-only mode, or in allow-external mode
                // when nothing matched, non-empty typed text alone makes the selection valid;
                // otherwise in allow-external mode only a chosen entry does.
                if (mMode.equals(FilterView.MODE_EXTERNAL_ONLY) ||
                        (mMode.equals(FilterView.MODE_ALLOW_EXTERNAL) && SelectorFragment.this.mAdapter.getCount() == 0)) {
                    isDone = !key.isEmpty();
                    checkDone();
                } else if (mMode.equals(FilterView.MODE_ALLOW_EXTERNAL)) {
                    isDone = !mFilter.value.isEmpty();
                    checkDone();
                }
            }
        };
    }

    @Override
    protected void onCreateView() {
        // Search shows for lists of more than 20 entries or in either free-text mode: 21 entries
        // in single mode show it, 20 do not.
        boolean isSearchEnable = mFilter.key.size() > 20 || mMode.equals(FilterView.MODE_ALLOW_EXTERNAL) || mMode.equals(FilterView.MODE_EXTERNAL_ONLY);

        if (!isSearchEnable) layout.setVisibility(View.GONE);
        else {
            layout.setVisibility(View.VISIBLE);
            keyword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String search = s.toString().trim();
                    // Set before every filter pass so that publishResults runs the callback and
                    // isDone is refreshed.
                    mAdapter.setFilterCallback(callback);
                    mAdapter.getFilter().filter(search);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        // External-only mode attaches no adapter, so the list stays empty and only typed text
        // counts.
        if (!mMode.equals(FilterView.MODE_EXTERNAL_ONLY)) {
            list.setAdapter(mAdapter);
        }

        ToolbarController controller = mActivity.getController("toolbarController");
        controller.setList(list);
    }

    @OnItemClick(R.id.list)
    void onItemSelected(int position) {
        LookupValue value = mAdapter.getItem(position);
        // Tapping an entry toggles it. Outside multiple mode, older picks are removed from the
        // front so the newest stays: [A] then tapping B gives [A, B], trimmed to [B]; tapping A on
        // [A] empties the list and greys the icon.
        if (mFilter.value.contains(value)) mFilter.value.remove(value);
        else mFilter.value.add(value);

        if (!mMode.equals(FilterView.MODE_MULTIPLE)) {
            while (mFilter.value.size() > 1) mFilter.value.remove(0);
        }

        isDone = !mFilter.value.isEmpty();
        mAdapter.notifyDataSetChanged();
        checkDone();
    }

    @Override
    public Integer getMenuId() {
        return R.menu.menu_selector;
    }

    @Override
    public void onMenuInflated(Menu menu) {
        super.onMenuInflated(menu);
        okay = menu.findItem(R.id.okay)
                .setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_check).actionBarSize());
        isDone = !mFilter.value.isEmpty();
        checkDone();
    }

    /**
     * Needs okay from onMenuInflated; it only recolours the icon, while onMenuItemClick checks
     * isDone again.
     */
    private void checkDone() {
        ((IconDrawable) okay.getIcon()).colorRes(isDone ? R.color.blue_toolbar : R.color.gray);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // With an invalid selection the tap is just passed on and the screen stays open.
        if (!isDone) return super.onMenuItemClick(menuItem);

        if ((mMode.equals(FilterView.MODE_EXTERNAL_ONLY) ||
                mMode.equals(FilterView.MODE_ALLOW_EXTERNAL))) {
            String text = keyword.getText().toString().trim();

            // A LookupValue with a null Value marks free text. With nothing chosen, typed text
            // becomes such an entry; otherwise the first chosen entry is kept if it is real, or a
            // stale free-text entry is replaced by the current text, or dropped if the box is
            // empty.
            if (mFilter.value.isEmpty() && !text.isEmpty()) mFilter.value.add(new LookupValue(null, text));
            else {
                LookupValue value = mFilter.value.get(0);
                mFilter.value.clear();
                if (value.Value != null) mFilter.value.add(value);
                else if (!text.isEmpty()) mFilter.value.add(new LookupValue(null, text));
            }
        }

        if (!mMode.equals(FilterView.MODE_MULTIPLE)) {
            while (mFilter.value.size() > 1) mFilter.value.remove(0);
        }

        // Leaves the screen; the caller then reads the edited value list.
        mActivity.onBackPressed();
        return super.onMenuItemClick(menuItem);
    }
}
