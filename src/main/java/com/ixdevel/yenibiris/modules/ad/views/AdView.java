/*
 * Shows one job ad as a list row. The constructor inflates the row layout, injects its child views
 * and takes three controllers from the hosting MainActivity. bind then fills the views from an Ad
 * and keeps that ad for the quick-apply click. onQuickApply sends an anonymous user to the login
 * screen carrying the ad, and otherwise passes the ad to its own quickApply with the controllers
 * and this view.
 */
package com.ixdevel.yenibiris.modules.ad.views;

import android.content.Context;
import android.widget.IconTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.koushikdutta.ion.Ion;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.anonymous.LoginFragment;
import com.ixdevel.yenibiris.modules.controller.DialogController;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.controller.NetworkController;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;
import com.ixdevel.yenibiris.modules.logic.utils.DateTimeUtils;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.service.models.AnonymousUser;

public class AdView extends LinearLayout implements Bindable<Ad> {

  // Controllers
  private FragmentController mFragmentController;
  private NetworkController mNetworkController;
  private DialogController mDialogController;
  // Views
  @InjectView(R.id.logo) ImageView logo;
  @InjectView(R.id.title) TextView title;
  @InjectView(R.id.company) TextView company;
  @InjectView(R.id.date) TextView date;
  @InjectView(R.id.viewed) IconTextView viewed;
  @InjectView(R.id.applied) TextView applied;
  @InjectView(R.id.quick_apply) TextView quickApply;
  @InjectView(R.id.is_new) ImageView isNew;
  // Ad obj
  private Ad mAd;

  public AdView(Context context) {
    super(context);
    // inflate must run before ButterKnife.inject, because injection looks up the children that
    // inflation adds to this layout.
    inflate(context, R.layout.view_ad, this);
    ButterKnife.inject(this);
    // The context must be a MainActivity or this cast throws; each controller is fetched by its
    // string key once, when the view is built.
    mFragmentController = ((MainActivity) context).getController("fragmentController");
    mNetworkController = ((MainActivity) context).getController("networkController");
    mDialogController = ((MainActivity) context).getController("dialogController");
  }

  /**
   * bind must run before any quick-apply click, since onQuickApply reads mAd.
   */
  @Override
  public void bind(Ad object) {
    mAd = object;
    Ion.with(logo).load(StringUtils.getAdImage(mAd));
    title.setText(mAd.Title);
    // The second line shows the single location's name, or a fixed label when the ad lists more
    // than one location.
    company.setText(String.format("%s\n%s", mAd.CompanyName, (mAd.LocationList.length>1) ? "Birden çok şehirde" : mAd.LocationList[0].Name));
    date.setCompoundDrawablesWithIntrinsicBounds(new IconDrawable(getContext(), Iconify.IconValue.fa_clock_o)
      .colorRes(R.color.gray).sizeDp(12), null, null, null);
    date.setText(DateTimeUtils.timeAgo(mAd.OrderDate));
    viewed.setVisibility((mAd.IsViewedByUser) ? VISIBLE : GONE);
    applied.setVisibility((mAd.IsAppliedByUser) ? VISIBLE : GONE);
    // Viewed ads get a light gray background and white ones are unviewed, which repeats the
    // visibility of the viewed marker above.
    setBackgroundColor(getResources().getColor((mAd.IsViewedByUser) ? R.color.gray_lighter :
      android.R.color.white));
    // Boolean.FALSE.equals treats a null IsSuitableForQuickApply as suitable. For example, null
    // with IsAppliedByUser false leaves the button visible, while false or an earlier application
    // hides it.
    quickApply.setVisibility((mAd.IsAppliedByUser||Boolean.FALSE.equals(mAd.IsSuitableForQuickApply))
      ? GONE : VISIBLE);
    isNew.setVisibility((mAd.IsNew) ? VISIBLE : GONE);
  }

  // Actions
  // ------------------------------------------------------------------------------------------------------------------
  @OnClick(R.id.quick_apply)
  void onQuickApply() {
    if (MainActivity.currentUser instanceof AnonymousUser) {
      // The flag is set on the ad itself before it is handed to LoginFragment, so the login screen
      // receives an ad marked as an anonymous quick apply.
      mAd.IsAnonymousQuickApply = true;
      mFragmentController.changeFragment(LoginFragment.withAd(mAd));
    } else {
      mAd.quickApply(getContext(), mNetworkController, mDialogController, this);
    }
  }
}
