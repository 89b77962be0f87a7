/*
 * Binds the image-detail dialog's views for ButterKnife. inject looks up the required web view and
 * back button in the source and stores the web view on the target. It routes debounced back clicks
 * to onBack. reset drops the web view reference again.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;

public class AdImageDetailFragment$$ViewInjector<T extends AdImageDetailFragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.web, "field 'web'");
        target.web = ((WebView)finder.castView(view, R.id.web, "field 'web'"));
        view = finder.findRequiredView(source, R.id.back, "method 'onBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onBack();
            }
        });
    }

    public void reset(T target) {
        target.web = null;
    }
}
