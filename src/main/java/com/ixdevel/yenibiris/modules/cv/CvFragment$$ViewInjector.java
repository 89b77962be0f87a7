/*
 * Binds the views of the CV detail layout to a CvFragment's fields, wires two of them to click
 * handlers, and clears the fields again on reset. inject asks the finder for each view by resource
 * id, casts it to the field's declared type and stores it on the target. The title and new_detail
 * views also get debounced listeners that call back into onTitle and onNewDetail. reset nulls
 * exactly the fourteen fields that inject assigns, so a reset target keeps no references to the
 * views it was bound to.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.views.SectionView;
import com.ixdevel.yenibiris.modules.photo.views.ProfileView;

public class CvFragment$$ViewInjector<T extends CvFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes injection throw
   * at that view, and fields after it stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jobs, "field 'jobs'");
    target.jobs = finder.castView(view, R.id.jobs, "field 'jobs'");
    view = finder.findRequiredView(source, R.id.educations, "field 'educations'");
    target.educations = finder.castView(view, R.id.educations, "field 'educations'");
    view = finder.findRequiredView(source, R.id.languages, "field 'languages'");
    target.languages = finder.castView(view, R.id.languages, "field 'languages'");
    view = finder.findRequiredView(source, R.id.courses, "field 'courses'");
    target.courses = finder.castView(view, R.id.courses, "field 'courses'");
    view = finder.findRequiredView(source, R.id.exams, "field 'exams'");
    target.exams = finder.castView(view, R.id.exams, "field 'exams'");
    view = finder.findRequiredView(source, R.id.certificates, "field 'certificates'");
    target.certificates = finder.castView(view, R.id.certificates, "field 'certificates'");
    view = finder.findRequiredView(source, R.id.references, "field 'references'");
    target.references = finder.castView(view, R.id.references, "field 'references'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    // The description names both the field and the click method, so an error for a missing title
    // view reports both bindings that depend on it.
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onTitle'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // A debouncing listener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap opens the title editor once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The final target captured here means the click always reaches the fragment instance
          // this injection was run for.
          target.onTitle();
        }
      });
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.cv_count, "field 'cvCount'");
    target.cvCount = finder.castView(view, R.id.cv_count, "field 'cvCount'");
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.new_detail, "field 'newDetail' and method 'onNewDetail'");
    target.newDetail = finder.castView(view, R.id.new_detail, "field 'newDetail'");
    // Same debounced wiring as the title view, routing taps on new_detail to the fragment's
    // chooser handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNewDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Call this when the fragment's view is torn down, so that none of the bound fields outlive it.
   */
  @Override public void reset(T target) {
    target.jobs = null;
    target.educations = null;
    target.languages = null;
    target.courses = null;
    target.exams = null;
    target.certificates = null;
    target.references = null;
    target.name = null;
    target.title = null;
    target.date = null;
    target.cvCount = null;
    target.userImage = null;
    target.newDetail = null;
    target.empty = null;
  }
}
