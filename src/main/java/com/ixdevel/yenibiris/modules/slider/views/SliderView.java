/*
 * Shows one banner as a clickable image and acts on taps according to the banner type. bind loads
 * the image through Ion and then sets a click listener. For type 1 the listener fetches the ad
 * whose id is in Value and opens its detail fragment through the activity's controllers. For type
 * 2 it opens Value as a link in an external viewer. A click on any other type does nothing.
 */
package com.ixdevel.yenibiris.modules.slider.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.ad.AdDetailFragment;
import com.ixdevel.yenibiris.modules.ad.requests.AdListRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdListResponse;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.controller.NetworkController;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;
import com.ixdevel.yenibiris.modules.slider.models.SliderItem;

import java.util.Arrays;

public class SliderView extends FrameLayout implements Bindable<SliderItem> {

    @InjectView(R.id.image)
    ImageView image;

    private MainActivity mActivity;

    public SliderView(Context context) {
        super(context);
        // Inflation has to come before ButterKnife.inject, because the injector looks for
        // R.id.image among the children added here.
        inflate(context, R.layout.view_slider, this);

        ButterKnife.inject(this);
        // The context must be a MainActivity; any other context throws ClassCastException here.
        mActivity = (MainActivity)context;
    }

    @Override
    public void bind(final SliderItem object) {
        // Every 1920 substring in the address becomes 1080, so a/img_1920.jpg is loaded as
        // a/img_1080.jpg.
        Ion.with(image).load(object.ImageUrl.replace("1920","1080"));

        // Calling bind again replaces the previous listener, so a reused view acts on the latest
        // item.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (object.BannerType == 1) {
                    NetworkController networkController = mActivity.getController("networkController");
                    // Value must parse as a decimal integer. It is sent as a one-element id list,
                    // and a loading indicator shows while the request runs.
                    networkController.sendRequestWithLoading(new AdListRequest(Arrays.asList(Integer.valueOf(object.Value))), new FutureCallback<AdListResponse>() {
                        @Override
                        public void onCompleted(Exception e, final AdListResponse result) {
                            FragmentController fragmentController = mActivity.getController("fragmentController");
                            // Only the first returned ad is shown, since exactly one id was
                            // requested. An ad the service no longer has comes back as no entry.
                            if (result.Value.length > 0)
                                fragmentController.changeFragment(AdDetailFragment.withAd(result.Value[0].Value.DisplayData));
                        }
                    });
                } else if (object.BannerType == 2) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(object.Value));
                    mActivity.startActivity(intent);
                }
            }
        });
    }
}
