/*
 * Fills CvView's seven fields from their ids in the source and nulls each one on reset. The job
 * and education ids are cast to CvItemView, so the layout must place that view type there.
 */
package com.ixdevel.yenibiris.modules.cv.views;

import android.view.View;

import butterknife.ButterKnife;

import com.ixdevel.yenibiris.R;

public class CvView$$ViewInjector<T extends CvView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    // Every lookup is required: a missing id throws, and the description names the field in the
    // error.
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.language, "field 'language'");
    target.language = finder.castView(view, R.id.language, "field 'language'");
    view = finder.findRequiredView(source, R.id.percent, "field 'percent'");
    target.percent = finder.castView(view, R.id.percent, "field 'percent'");
    view = finder.findRequiredView(source, R.id.job_title, "field 'jobTitle'");
    // jobTitle comes from id job_title and educationTitle from education_title, so the field names
    // differ from the ids.
    target.jobTitle = finder.castView(view, R.id.job_title, "field 'jobTitle'");
    view = finder.findRequiredView(source, R.id.job, "field 'job'");
    // castView throws if the view at job is not a CvItemView.
    target.job = finder.castView(view, R.id.job, "field 'job'");
    view = finder.findRequiredView(source, R.id.education_title, "field 'educationTitle'");
    target.educationTitle = finder.castView(view, R.id.education_title, "field 'educationTitle'");
    view = finder.findRequiredView(source, R.id.education, "field 'education'");
    target.education = finder.castView(view, R.id.education, "field 'education'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.language = null;
    target.percent = null;
    target.jobTitle = null;
    target.job = null;
    target.educationTitle = null;
    target.education = null;
  }
}
