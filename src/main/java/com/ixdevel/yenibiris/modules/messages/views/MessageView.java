/*
 * One row of the message list, built on the ad row layout. The constructor inflates that layout
 * into this LinearLayout and only then injects the widget fields, because injection looks the
 * views up inside what was just inflated. bind hides the parts of the layout that do not apply to
 * a message and fills in the subject, the company and the send date.
 */
package com.ixdevel.yenibiris.modules.messages.views;

import android.content.Context;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;
import com.ixdevel.yenibiris.modules.messages.models.Message;

public class MessageView extends LinearLayout implements Bindable<Message> {

    @InjectView(R.id.logo)
    ImageView logo;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.company)
    TextView company;
    @InjectView(R.id.date)
    TextView date;
    @InjectView(R.id.viewed)
    IconTextView viewed;
    @InjectView(R.id.applied)
    TextView applied;
    @InjectView(R.id.quick_apply)
    TextView quickApply;

    public MessageView(Context context) {
        super(context);
        inflate(context, R.layout.view_ad, this);
        ButterKnife.inject(this);
    }

    @Override
    public void bind(Message message) {
        // Logo, viewed and applied markers and quick apply belong to the shared ad layout and are
        // hidden for every message.
        logo.setVisibility(GONE);
        viewed.setVisibility(GONE);
        applied.setVisibility(GONE);
        title.setText(message.Subject);
        company.setText(message.AdCompanyName);
        // A 12dp gray clock icon goes to the left of the date text, which shows SendDate as
        // two-digit day and month and four-digit year separated by dots.
        date.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(getContext(), Iconify.IconValue
                .fa_clock_o).colorRes(R.color.gray).sizeDp(12), null, null, null);
        date.setText(message.SendDate.format("DD.MM.YYYY"));
        quickApply.setVisibility(GONE);
    }
}
