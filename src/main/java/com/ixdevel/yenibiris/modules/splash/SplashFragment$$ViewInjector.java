/*
 * Puts the splash layout's loader image into SplashFragment.loader when ButterKnife.inject runs,
 * and clears it on reset; findRequiredView fails if the layout lacks that id.
 */
package com.ixdevel.yenibiris.modules.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class SplashFragment$$ViewInjector<T extends SplashFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loader, "field 'loader'");
    target.loader = finder.castView(view, R.id.loader, "field 'loader'");
  }

  @Override public void reset(T target) {
    target.loader = null;
  }
}
