/*
 * Binds the language fragment's views to its fields after the parent's bindings: the free-text
 * field and four lookup views in a fixed order. reset clears both fields after the parent's reset.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment$$ViewInjector;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;

public class CvLanguageFragment$$ViewInjector<T extends CvLanguageFragment> extends CvDetailFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.from, "field 'from'");
    target.from = finder.castView(view, R.id.from, "field 'from'");
    // The array keeps the order language, reading, writing, speaking. Each lookup is required, so
    // a layout missing any of these ids fails with the quoted field name.
    target.views = ButterKnife.Finder.arrayOf(
      finder.<FilterView>findRequiredView(source, R.id.language, "field 'views'"),
      finder.<FilterView>findRequiredView(source, R.id.reading, "field 'views'"),
      finder.<FilterView>findRequiredView(source, R.id.writing, "field 'views'"),
      finder.<FilterView>findRequiredView(source, R.id.speaking, "field 'views'")
    );
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.from = null;
    target.views = null;
  }
}
