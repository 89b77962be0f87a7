/*
 * Binds the title, company, date, text, replay_btn, replay and replayLayout views of a
 * MessageFragment from the given source, and sends clicks on replay_btn to onReplayBtn. Every view
 * is looked up as required, so a missing one fails during inject rather than later when the
 * fragment uses the field. reset clears all seven fields so the fragment drops its view
 * references.
 */
package com.ixdevel.yenibiris.modules.messages;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class MessageFragment$$ViewInjector<T extends com.ixdevel.yenibiris.modules.messages.MessageFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.company, "field 'company'");
        target.company = finder.castView(view, R.id.company, "field 'company'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        // This description names both the field and onReplayBtn, since the same view also gets the
        // click handler.
        view = finder.findRequiredView(source, R.id.replay_btn, "field 'replay_btn' and method 'onReplayBtn'");
        target.replay_btn = finder.castView(view, R.id.replay_btn, "field 'replay_btn'");
        // The debouncing listener lets only one click through at a time, so a quick double tap
        // triggers a single onReplayBtn and one send request.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onReplayBtn();
                    }
                });
        view = finder.findRequiredView(source, R.id.replay, "field 'replay'");
        target.replay = finder.castView(view, R.id.replay, "field 'replay'");
        // The view id is reply_layout but the field it fills is named replayLayout, which is the
        // name the description uses.
        view = finder.findRequiredView(source, R.id.reply_layout, "field 'replayLayout'");
        target.replayLayout = finder.castView(view, R.id.reply_layout, "field 'replayLayout'");
    }

    @Override public void reset(T target) {
        target.title = null;
        target.company = null;
        target.date = null;
        target.text = null;
        target.replay_btn = null;
        target.replay = null;
        target.replayLayout = null;
    }
}
