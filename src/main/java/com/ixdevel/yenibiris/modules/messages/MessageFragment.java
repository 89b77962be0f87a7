/*
 * Shows one message in full and lets the user answer or delete it. The factory stores the whole
 * message list, an index and a title in the arguments. onCreate reads them back and picks the
 * message at that index; onCreateView renders it, and its flags decide whether the reply area and
 * the delete menu appear. Replies and deletions are network requests shown with a loading state.
 * On success the fragment goes back, and a deletion also removes the entry from its list.
 */
package com.ixdevel.yenibiris.modules.messages;

import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tagmanager.DataLayer;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.messages.models.Message;
import com.ixdevel.yenibiris.modules.messages.request.RemoveMessageRequest;
import com.ixdevel.yenibiris.modules.messages.request.SendMessageRequest;
import com.ixdevel.yenibiris.modules.messages.responses.SendMessageResponse;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {

    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.company)
    TextView company;
    @InjectView(R.id.date)
    TextView date;
    @InjectView(R.id.text)
    TextView text;
    @InjectView(R.id.replay_btn)
    TextView replay_btn;

    private Integer mIndex;
    private Message mMessage;
    private ArrayList<Message> mList;

    @InjectView(R.id.replay) EditText replay;
    @InjectView(R.id.reply_layout) LinearLayout replayLayout;

    /**
     * The whole list goes in under the key "message", and index picks the entry; index must be
     * within the list's bounds or onCreate fails.
     */
    public static MessageFragment withTitleAndIndex(String title, ArrayList<Message> list, Integer index) {
        Bundle b = new Bundle();

        b.putSerializable("message", list);
        b.putInt("index", index);
        b.putString("title", title);

        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public String getTitle() {
        // The title is read from the arguments that withTitleAndIndex filled.
        return getArguments().getString("title");
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public String getName() {
        return "message";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The unchecked cast holds only when the arguments come from withTitleAndIndex.
        mList = (ArrayList<Message>) getArguments().getSerializable("message");
        mIndex = getArguments().getInt("index");

        mMessage = mList.get(mIndex);
    }

    @Override
    protected void onCreateView() {
        title.setText(mMessage.Subject);

        // Outbox messages hide the company line. Otherwise it shows "company / ad title" trimmed
        // at both ends, so an empty ad title gives "Name /" rather than "Name / ".
        if (mMessage.IsOutbox) {
            company.setVisibility(View.GONE);
        } else {
            company.setVisibility(View.VISIBLE);
            company.setText(String.format("%s / %s", mMessage.AdCompanyName, mMessage.AdTitle).trim());
        }

        date.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(mActivity, Iconify.IconValue.fa_clock_o).colorRes(R.color.gray).sizeDp(12), null, null, null);
        date.setText(mMessage.SendDate.format("DD.MM.YYYY"));

        text.setText(Html.fromHtml(mMessage.Content));

        // Boolean.TRUE.equals treats a null IsCanReply as false, which hides the reply area.
        replayLayout.setVisibility(Boolean.TRUE.equals(mMessage.IsCanReply) ? View.VISIBLE : View.GONE);

        TagController.pushEvent("openScreen", DataLayer.mapOf("screenName", String.format("Mesajlar - %s", "Mesaj Detay"), "cd_userId", MainActivity.currentUser.userInfo.UserID));
    }

    @OnClick(R.id.replay_btn)
    void onReplayBtn() {
        // The typed text is trimmed before sending; an empty reply is not blocked here.
        mNetworkController.sendRequestWithLoading(new SendMessageRequest(mMessage.MessageID, replay.getText().toString().trim()), new FutureCallback<SendMessageResponse>() {
            @Override
            public void onCompleted(Exception e, SendMessageResponse result) {
                // On failure the user stays on the screen with the text intact. On success a
                // dialog is shown and the fragment leaves through onBackPressed.
                if (!result.Value) {
                    mDialogController.showInfo("Mesaj Yanıtla", "Yanıtınız gönderilirken bir sorun oluştu.");
                } else {
                    mDialogController.showInfo("Mesaj Yanıtla", "Yanıtınız başarıyla gönderildi.");

                    mActivity.onBackPressed();
                }
            }
        });
    }

    @Override
    public Integer getMenuId() {
        // Only inbox messages get the delete menu; outbox messages fall back to the base class
        // menu.
        return !mMessage.IsOutbox ? Integer.valueOf(R.menu.menu_message) : super.getMenuId();
    }

    @Override
    public void onMenuInflated(Menu menu) {
        super.onMenuInflated(menu);

        menu.findItem(R.id.remove).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_trash).colorRes(R.color.blue_toolbar).actionBarSize());
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Any menu item click opens the delete confirmation. The request is sent only from the
        // positive button, and the method returns the base result without waiting for it.
        mDialogController.showDeleteMessage(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                mNetworkController.sendRequestWithLoading(new RemoveMessageRequest(mMessage.MessageID), new FutureCallback<BooleanResponse>() {
                    @Override
                    public void onCompleted(Exception e, BooleanResponse result) {
                        if (!result.Value) {
                            mDialogController.showInfo("Mesaj Sil", "Mesaj silinirken bir hata oluştu.");
                        } else {
                            // The int cast makes remove take an index; remove(Integer) would
                            // instead search for an equal object.
                            mList.remove((int) mIndex);
                            mActivity.onBackPressed();
                        }
                    }
                });
            }
        });

        return super.onMenuItemClick(menuItem);
    }
}
