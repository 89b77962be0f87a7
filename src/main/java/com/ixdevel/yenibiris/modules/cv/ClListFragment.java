/*
 * Shows the user's cover letters in a pull-to-refresh list. mItems is the one list shared with
 * ClAdapter. onRefresh replaces its contents from a ClListRequest response, notifies the adapter
 * and shows the empty placeholder when nothing came back. Tapping a row or the new button opens
 * NewClFragment and sets mAfterNew, so the list reloads when its view is rebuilt, even if it
 * already holds items.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.cv.adapters.ClAdapter;
import com.ixdevel.yenibiris.modules.cv.models.CoverLetter;
import com.ixdevel.yenibiris.modules.cv.requests.ClListRequest;
import com.ixdevel.yenibiris.modules.cv.responses.CoverLetterListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.list)
    ListView list;

    @InjectView(R.id.refresh)
    com.ixdevel.yenibiris.modules.logic.views.SwipeRefreshLayout refresh;

    @InjectView(R.id.empty)
    LinearLayout empty;

    /**
     * The adapter holds this same instance, so it is changed in place with clear and addAll and is
     * never reassigned.
     */
    private List<CoverLetter> mItems;
    private ClAdapter mAdapter;
    /**
     * Set when leaving for the editor and cleared after each load completes.
     */
    private Boolean mAfterNew;

    @Override
    public String getTitle() {
        return "Ön Yazılarım";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_cl_list;
    }

    @Override
    public String getName() {
        return "clList";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate rather than onCreateView, so loaded items outlive a rebuilt view.
        mItems = new ArrayList<>();
        mAdapter = new ClAdapter(mActivity, mItems);
        mAfterNew = false;
    }

    @Override
    protected void onCreateView() {
        clearSwipeRefresh();
        addSwipeRefresh(refresh);
        refresh.setColorSchemeColors(getResources().getColor(R.color.green), getResources().getColor(R.color.blue));
        refresh.setOnRefreshListener(this);

        // For example: on first open, mItems is empty, so it loads. Back from the editor with 5
        // items, mAfterNew is true, so it loads again. Otherwise the cached 5 items are shown
        // without a request.
        if(mItems.size() == 0 || mAfterNew) {
            // Posting defers the spinner and the load until the refresh view has been laid out.
            refresh.post(new Runnable() {
                @Override
                public void run() {
                    refresh.setRefreshing(true);
                    onRefresh();
                }
            });
        }

        list.setAdapter(mAdapter);
    }

    @Override
    public void onRefresh() {
        mNetworkController.sendRequest(new ClListRequest(), new FutureCallback<CoverLetterListResponse>() {
            @Override
            public void onCompleted(Exception e, CoverLetterListResponse result) {
                mItems.clear();
                // result.Value is an array; the list is fully replaced, not merged.
                mItems.addAll(Arrays.asList(result.Value));
                mAdapter.notifyDataSetChanged();
                refresh.setRefreshing(false);
                mAfterNew = false;

                // Zero items hides nothing and shows the placeholder; one or more hides it.
                empty.setVisibility(mItems.size() > 0? View.GONE: View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.new_cl)
    void onNew() {
        mAfterNew = true;
        // A blank CoverLetter makes the editor create a new entry.
        mFragmentController.changeFragment(NewClFragment.withCl(new CoverLetter()));
    }

    @OnItemClick(R.id.list)
    void onClClick(int i) {
        // Position i indexes mItems directly, which works because the adapter shows this same
        // list.
        CoverLetter item = mItems.get(i);
        mAfterNew = true;
        mFragmentController.changeFragment(NewClFragment.withCl(item));
    }
}
