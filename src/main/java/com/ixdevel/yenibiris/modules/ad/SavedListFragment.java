/*
 * Lists the user's saved job alarms in a pull-to-refresh list, and opens one as a search when
 * tapped. mItems is the one list shared with SavedAdapter, so onRefresh replaces its contents in
 * place and notifies the adapter rather than building a new list. onCreateView starts a load when
 * the list is empty or a refresh flag is set. onSavedClick sets isRefresh, so the list reloads
 * when this view is next created.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.android.gms.tagmanager.DataLayer;
import com.insider.android.insider.Insider;
import com.joanzapata.android.iconify.IconDrawable;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.adapters.SavedAdapter;
import com.ixdevel.yenibiris.modules.ad.models.AdFilter;
import com.ixdevel.yenibiris.modules.ad.models.SavedAd;
import com.ixdevel.yenibiris.modules.ad.requests.AdSearchRequest;
import com.ixdevel.yenibiris.modules.ad.requests.SavedAdListRequest;
import com.ixdevel.yenibiris.modules.ad.responses.SavedAdListResponse;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.logic.interfaces.Iconable;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;

import java.util.ArrayList;
import java.util.List;

public class SavedListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, Iconable {

    private IconDrawable[] mIcons;
    private SavedAdapter mAdapter;
    private List<SavedAd> mItems;
    /**
     * Set when an alarm is opened so the next onCreateView reloads the list, and cleared when a
     * load completes.
     */
    private Boolean isRefresh = false;

    @InjectView(R.id.refresh) com.ixdevel.yenibiris.modules.logic.views.SwipeRefreshLayout refresh;
    @InjectView(R.id.list) ListView list;
    @InjectView(R.id.empty) LinearLayout empty;

    public static SavedListFragment withIcons(IconDrawable[] icons){
        SavedListFragment fragment = new SavedListFragment();
        fragment.mIcons = icons;
        return fragment;
    }

    @Override
    public String getTitle() {
        return "Alarmlar";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_saved_list;
    }

    @Override
    public String getName() {
        return "savedList";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Items and adapter are created in onCreate rather than onCreateView, so the loaded list
        // outlives view recreation.
        mItems = new ArrayList<SavedAd>();
        mAdapter = new SavedAdapter(mActivity, mItems);
    }

    @Override
    protected void onCreateView() {
        clearSwipeRefresh();
        addSwipeRefresh(refresh);

        refresh.setColorSchemeColors(getResources().getColor(R.color.green), getResources().getColor(R.color.blue));
        refresh.setOnRefreshListener(this);

        // Loads when the list is empty, when isRefresh is set or when the user's isSavedRefresh
        // flag is set. The work is posted to the view's queue, so it runs after the current pass
        // instead of inside onCreateView.
        if (mItems.size() == 0 || isRefresh || MainActivity.currentUser.isSavedRefresh){
            refresh.post(new Runnable() {
                @Override
                public void run() {
                    refresh.setRefreshing(true);
                    onRefresh();
                }
            });
        }

        list.setAdapter(mAdapter);

        Insider.tagEvent("SavedAds", mActivity);
        TagController.pushEvent("openScreen", DataLayer.mapOf(
                "screenName", "Alarmlar",
                "cd_userId", MainActivity.currentUser.userInfo.UserID
        ));
    }

    @Override
    public void onRefresh() {
        // On completion the shared list is refilled and both refresh flags are cleared. The empty
        // view shows only when zero alarms come back.
        mNetworkController.sendRequest(new SavedAdListRequest(), new FutureCallback<SavedAdListResponse>() {
            @Override
            public void onCompleted(Exception e, SavedAdListResponse result) {
                mItems.clear();
                mItems.addAll(result.Value);
                mAdapter.notifyDataSetChanged();
                refresh.setRefreshing(false);
                empty.setVisibility(result.Value.size() > 0 ? View.GONE : View.VISIBLE);
                isRefresh = false;
                MainActivity.currentUser.isSavedRefresh = false;
            }
        });
    }

    @Override
    public Drawable getIcon(Boolean isSelected) {
        return mIcons[isSelected ? 1 : 0];
    }

    @OnClick(R.id.new_saved)
    void onNew() {
        // Opens the search form in alarm mode, which AdSearchFragment recognises by this exact
        // title.
        mFragmentController.changeFragment(AdSearchFragment.withTitle("Yeni İş Alarmı"));
    }

    private ArrayList<Integer> fromDouble(ArrayList<Double> from){
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (Double i: from) {
            list.add(i.intValue());
        }
        return list;
    }

    /**
     * position indexes mItems directly, which matches the rows because the adapter shares the same
     * list. Saved filters that toBaseFilter turns into null are dropped. The request carries the
     * SavedAd in request.saved, which AdSearchFragment checks to prefill from and to send alarm
     * updates when it edits this request.
     */
    @OnItemClick(R.id.list)
    void onSavedClick(int position){
        SavedAd saved = mItems.get(position);

        ArrayList<BaseFilter> filters = new ArrayList<BaseFilter>();
        for (AdFilter savedFilter : saved.FilterList) {
            BaseFilter filter = savedFilter.toBaseFilter();
            if (filter != null) {
                filters.add(filter);
            }
        }

        AdSearchRequest request = MainActivity.currentUser.getAdSearchRequest(
                filters,
                new Tuple<String, Boolean>("OrderDate", true)
        );
        request.saved = saved;

        isRefresh = true;

        mFragmentController.changeFragment(
                AdListFragment.withTitleAndDescriptionAndRequest(
                        saved.Title,
                        "",
                        request
                )
        );
    }
}
