/*
 * Binds the drawer layout's views to a DrawerView's fields and wires its click handlers; reset
 * unbinds the fields again. inject looks up each id under the given source through the finder and
 * casts views into the typed fields. It also attaches a debouncing click listener to each item,
 * which forwards the tap to the matching DrawerView method. reset only nulls the fields that
 * inject set. inject must run after the layout holding these ids has been inflated into the
 * source, otherwise the first missing id aborts the binding.
 */
package com.ixdevel.yenibiris.modules.controller.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.photo.views.ProfileView;

/**
 * The bound T extends DrawerView lets this class, in the same package, set DrawerView's
 * package-private fields and call its package-private handlers directly.
 */
public class DrawerView$$ViewInjector<T extends DrawerView> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted description names the field or
    // method in that error, so a layout without R.id.user fails here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.user, "field 'user'");
    target.user = finder.castView(view, R.id.user, "field 'user'");
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
    // One lookup serves both the settings field and its click handler, which is why the
    // description mentions both.
    view = finder.findRequiredView(source, R.id.settings, "field 'settings' and method 'onSettings'");
    target.settings = finder.castView(view, R.id.settings, "field 'settings'");
    // DebouncingOnClickListener drops taps that arrive before clicks are re-enabled on the main
    // thread, so a quick double tap runs onSettings once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSettings();
        }
      });
    view = finder.findRequiredView(source, R.id.applies, "field 'applies' and method 'onApplies'");
    target.applies = finder.castView(view, R.id.applies, "field 'applies'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onApplies();
        }
      });
    // rules, guide, logout and share have no field; their views are looked up only to attach a
    // listener.
    view = finder.findRequiredView(source, R.id.rules, "method 'onRules'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRules();
        }
      });
    view = finder.findRequiredView(source, R.id.guide, "method 'onGuide'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGuide();
        }
      });
    view = finder.findRequiredView(source, R.id.logout, "method 'onLogout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLogout();
        }
      });
    // The five page items pass the tapped view on, and onMenuClick tells them apart by its id.
    view = finder.findRequiredView(source, R.id.my_ads, "method 'onMenuClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.alarms, "method 'onMenuClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.search, "method 'onMenuClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.messages, "method 'onMenuClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cvs, "method 'onMenuClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share, "method 'onClickShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickShare();
        }
      });
    // The page views are looked up a second time for the pages array, in the same order as
    // DrawerView's pageIds. DrawerView.gotoPage indexes this array, and onMenuClick maps the id
    // back through pageIds.
    target.pages = finder.arrayOf(
        finder.<LinearLayout>findRequiredView(source, R.id.my_ads, "field 'pages'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.search, "field 'pages'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.messages, "field 'pages'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.alarms, "field 'pages'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.cvs, "field 'pages'")
    );
  }

  /**
   * Nulls the bound fields so the target no longer holds these views; the listeners attached in
   * inject stay on the views.
   */
  @Override public void reset(T target) {
    target.user = null;
    target.userImage = null;
    target.settings = null;
    target.applies = null;
    target.pages = null;
  }
}
