/*
 * Shows the CVs returned by a CvListRequest as swipeable pages and lets the user pull to refresh
 * or create a new CV. onCreate builds the shared list and adapter before any view exists.
 * onCreateView hooks up the refresh layout, starts the first load, and configures the pager and
 * its circle indicator. onRefresh refills the list in place, while onNewCv chains a NewCvRequest
 * and a CvRequest inside a network transaction and then opens a CvFragment. Deletions reported
 * through onCvDeleted drop the item from that same list.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.tagmanager.DataLayer;
import com.insider.android.insider.Insider;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.cv.adapters.CvAdapter;
import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.cv.requests.CvListRequest;
import com.ixdevel.yenibiris.modules.cv.requests.CvRequest;
import com.ixdevel.yenibiris.modules.cv.requests.NewCvRequest;
import com.ixdevel.yenibiris.modules.cv.responses.CvDetailResponse;
import com.ixdevel.yenibiris.modules.cv.responses.CvListResponse;
import com.ixdevel.yenibiris.modules.cv.responses.NewCvResponse;
import com.ixdevel.yenibiris.modules.logic.listeners.OnCvDeletedListener;
import com.ixdevel.yenibiris.modules.logic.utils.IntegerUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CvListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnCvDeletedListener {
    @InjectView(R.id.refresh)
    com.ixdevel.yenibiris.modules.logic.views.SwipeRefreshLayout refresh;
    @InjectView(R.id.indicator)
    CirclePageIndicator indicator;
    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.empty)
    FrameLayout empty;
    @InjectView(R.id.new_cv)
    TextView    newCv;
    /**
     * The one list instance shared with mAdapter: onRefresh clears and refills it in place,
     * onNewCv appends to it, and onCvDeleted removes from it.
     */
    private List<Cv> mList;
    private CvAdapter mAdapter;

    @Override
    public String getTitle() {
        return "Özgeçmişlerim";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_cv_list;
    }

    @Override
    public String getName() {
        return "cvList";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mList = new ArrayList<Cv>();
        // Created in onCreate, so the list and adapter already exist when onCreateView attaches
        // them to the pager.
        mAdapter = new CvAdapter(mActivity, mList, this);
    }

    @Override
    protected void onCreateView() {
        clearSwipeRefresh();
        addSwipeRefresh(refresh);
        refresh.setColorSchemeColors(getResources().getColor(R.color.green), getResources().getColor(R.color.blue));
        refresh.setOnRefreshListener(this);
        // The spinner is turned on before the first onRefresh, so it shows during the initial
        // load; the request callback turns it off.
        refresh.setRefreshing(true);
        onRefresh();

        Integer dp16 = IntegerUtils.toDp(16);
        pager.setAdapter(mAdapter);
        // The offscreen limit uses the adapter's count at this moment, before the refresh started
        // above has returned, so later additions don't change it.
        pager.setOffscreenPageLimit(mAdapter.getCount());
        pager.setPageMargin(dp16);
        pager.setClipChildren(false);
        indicator.setViewPager(pager);
        indicator.setPageColor(getResources().getColor(R.color.green));
        indicator.setFillColor(getResources().getColor(R.color.blue_light));
        // dp16 is 16dp converted to pixels, so the radius is a quarter of it, that is 4dp.
        indicator.setRadius(dp16 / 4);
        // The new-CV button is hidden when the adapter reports exactly two items, and the same
        // rule is applied again after each refresh.
        newCv.setVisibility(mAdapter.getCount() == 2 ? View.GONE : View.VISIBLE);
        Insider.tagEvent("MyCvs", mActivity);
    }

    @Override
    public void onRefresh() {
        mNetworkController.sendRequest(new CvListRequest(), new FutureCallback<CvListResponse>() {
            @Override
            public void onCompleted(Exception e, CvListResponse result) {
                // When Value is null the old list is kept, but the spinner still stops and both
                // visibility rules are recomputed.
                if (result.Value != null) {
                    mList.clear();
                    mList.addAll(Arrays.asList(result.Value));
                    mAdapter.setmList(mList);
                }
                refresh.setRefreshing(false);
                // The empty placeholder shows only when no CVs are in the list, for example after
                // a response whose Value has length zero.
                empty.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
                newCv.setVisibility(mAdapter.getCount() == 2 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.new_cv)
    public void onNewCv(){
        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory","Özgeçmiş","eventAction","Yeni Özgeçmiş Oluştur","eventLabel","Yeni Özgeçemiş Oluştur Button Click","screenName","Özgeçmiş - Özgeçmişlerim","cd_userId",MainActivity.currentUser.userInfo.UserID));
        // The transaction begun here is committed only in the innermost callback, after both the
        // create and the detail requests have completed.
        mNetworkController.beginTransaction();
        // The new CV is Turkish unless the first existing CV already is
        mNetworkController.sendRequest(new NewCvRequest(mList.size() == 0 || !mList.get(0).CvLanguage.equals("Türkçe")), new FutureCallback<NewCvResponse>() {
            @Override
            public void onCompleted(Exception e, NewCvResponse result) {
                Insider.tagEvent("NewCv", mActivity);
                // The Value of the create response is passed to CvRequest to fetch the new CV's
                // full details.
                mNetworkController.sendRequest(new CvRequest(result.Value), new FutureCallback<CvDetailResponse>() {
                    @Override
                    public void onCompleted(Exception e, CvDetailResponse result) {
                        // The index is taken before the add, so it equals the position the new CV
                        // takes at the end of mList: with two CVs, the new one gets index 2.
                        CvFragment fragment = CvFragment.withCvAndIndex(result.Value, mList.size());
                        // Lets a deletion inside the opened CvFragment come back here through
                        // onCvDeleted.
                        fragment.setOnCvDeletedListener(CvListFragment.this);
                        mList.add(result.Value);
                        mFragmentController.changeFragment(fragment);
                        mNetworkController.commit();
                        TagController.pushEvent("openScreen", DataLayer.mapOf("screenName", "Özgeçmiş - Özgeçmişlerim - Yeni Özgeçmiş", "cd_userId", MainActivity.currentUser.userInfo.UserID));
                        TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory","Özgeçmiş","eventAction","Yeni Özgeçmiş Oluştur","eventLabel","Yeni Özgeçemiş Oluştur Success","screenName","Özgeçmiş - Özgeçmişlerim","cd_userId",MainActivity.currentUser.userInfo.UserID));
                    }
                });
            }
        });
    }

    @Override
    public void onCvDeleted(int position) {
        // Removal is by index, so the position must match mList order, as set by the index given
        // to CvFragment in onNewCv; an index outside the list throws.
        mList.remove(position);
        mAdapter.notifyDataSetChanged();
    }
}
