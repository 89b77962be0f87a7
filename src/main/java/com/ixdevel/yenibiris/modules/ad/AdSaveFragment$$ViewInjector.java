/*
 * Binds the alarm screen's title field, info text and mail switch, and routes clicks on the save
 * view to onSave. reset clears only those three fields.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.service.views.SettingsView;

public class AdSaveFragment$$ViewInjector<T extends AdSaveFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
    // The layout ID get_mail feeds the field named mail.
    view = finder.findRequiredView(source, R.id.get_mail, "field 'mail'");
    target.mail = finder.castView(view, R.id.get_mail, "field 'mail'");
    // The save view is looked up only to attach its listener. It is not kept in a field, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.save, "method 'onSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSave();
        }
      });
  }

  @Override public void reset(T target) {
    target.title = null;
    target.info = null;
    target.mail = null;
  }
}
