/*
 * Shows one message box as a pull-to-refresh list, with inbox or outbox chosen by the address
 * string. onCreate builds the list and adapter once. onCreateView wires the refresh control and
 * starts a load if the list is still empty. onRefresh requests the box at mAddress, replaces the
 * list contents and toggles the empty view. Tapping a row fetches that message's full content,
 * puts it in place of the summary in the shared list, and opens MessageFragment on that same list
 * and index.
 */
package com.ixdevel.yenibiris.modules.messages;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.insider.android.insider.Insider;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.messages.adapters.MessageAdapter;
import com.ixdevel.yenibiris.modules.messages.models.Box;
import com.ixdevel.yenibiris.modules.messages.models.Message;
import com.ixdevel.yenibiris.modules.messages.request.GetBoxRequest;
import com.ixdevel.yenibiris.modules.messages.request.GetMessageRequest;
import com.ixdevel.yenibiris.modules.messages.responses.GetBoxResponse;
import com.ixdevel.yenibiris.modules.messages.responses.GetMessageResponse;

import java.util.ArrayList;
import java.util.Arrays;

public class BoxFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.refresh)
    com.ixdevel.yenibiris.modules.logic.views.SwipeRefreshLayout refresh;
    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.empty)
    LinearLayout empty;

    private String mTitle;
    private String mAddress;

    private ArrayList<Message> mList;
    private MessageAdapter mAdapter;

    /**
     * Title and address are set directly on fields rather than in an arguments bundle, so they
     * exist only on this instance.
     */
    public static BoxFragment withTitleAndAddress(String title, String address) {
        BoxFragment f = new BoxFragment();

        f.mTitle = title;
        f.mAddress = address;

        return f;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_inbox;
    }

    @Override
    public String getName() {
        return "inbox";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list and adapter are made here, not in onCreateView, so loaded messages outlive a
        // rebuilt view. The adapter keeps reading this same list object, which onRefresh changes
        // in place.
        mList = new ArrayList<>();
        mAdapter = new MessageAdapter(mActivity, mList);
    }

    @Override
    protected void onCreateView() {
        clearSwipeRefresh();
        addSwipeRefresh(refresh);

        refresh.setColorSchemeColors(getResources().getColor(R.color.green), getResources().getColor(R.color.blue));
        refresh.setOnRefreshListener(this);

        // Loads only when nothing has been fetched yet, so a rebuilt view that already has
        // messages makes no new request. Posting defers the spinner and the request to a later
        // pass of the UI thread, after this method has finished its setup.
        if (mList.size() == 0) {
            refresh.post(new Runnable() {
                @Override
                public void run() {
                    refresh.setRefreshing(true);

                    onRefresh();
                }
            });
        }

        list.setAdapter(mAdapter);

        // Only the exact address "GetMessageInbox" is tagged "Inbox"; any other address counts as
        // "Outbox".
        Insider.tagEvent(mAddress.equals("GetMessageInbox") ? "Inbox" : "Outbox", mActivity);
    }

    @Override
    public void onRefresh() {
        mNetworkController.sendRequest(new GetBoxRequest(mAddress), new FutureCallback<GetBoxResponse>() {
            @Override
            public void onCompleted(Exception e, GetBoxResponse result) {
                // The list is cleared and refilled rather than replaced, because the adapter holds
                // this very object; notifyDataSetChanged then redraws the rows.
                mList.clear();
                mList.addAll(Arrays.asList(result.Value.ResultList));
                mAdapter.notifyDataSetChanged();

                refresh.setRefreshing(false);

                // An empty result shows the empty view, and any entries hide it.
                empty.setVisibility(result.Value.ResultList.length > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @OnItemClick(R.id.list)
    void onMessage(final int position) {
        // The click position indexes mList directly, because the adapter was built on this list.
        final Message message = mList.get(position);

        // The content endpoint follows the box: "GetInboxMessageContent" for the inbox address and
        // "GetOutboxMessageContent" for any other.
        mNetworkController.sendRequestWithLoading(new GetMessageRequest(mAddress.equals("GetMessageInbox") ? "GetInboxMessageContent" : "GetOutboxMessageContent", message), new FutureCallback<GetMessageResponse>() {
            @Override
            public void onCompleted(Exception e, GetMessageResponse result) {
                // The full message replaces the summary at the same index, so the list handed to
                // MessageFragment holds it at position.
                mList.remove(position);
                mList.add(position, result.Value);

                // The outbox flag, id and reply permission come from the box and the tapped
                // summary, because MessageFragment reads them from this entry. Setting them after
                // insertion still works, since the list holds the same object.
                result.Value.IsOutbox = mAddress.equals("GetMessageOutbox");
                result.Value.MessageID = message.MessageID;
                result.Value.IsCanReply = message.IsCanReply;

                mFragmentController.changeFragment(MessageFragment.withTitleAndIndex(message.Subject, mList, position));
            }
        });
    }
}
