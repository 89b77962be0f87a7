/*
 * Shows the user's profile picture and starts the change flow when tapped. A tap asks the
 * activity's dialog controller to show the image chooser for this view. Any failure there is
 * ignored, including a context that is not a MainActivity.
 */
package com.ixdevel.yenibiris.modules.photo.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.controller.DialogController;

public class ProfileView extends RelativeLayout {

    @InjectView(R.id.image)
    ImageView userImage;

    /**
     * Another ProfileView that mirrors this one. setImage forwards each bitmap to it, so a chain
     * of listeners all show the same picture.
     */
    private ProfileView mListener;

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_profile, this);
        ButterKnife.inject(this);
    }

    public void setImage(Bitmap bitmap) {
        userImage.setImageBitmap(bitmap);
        if (mListener != null) {
            mListener.setImage(bitmap);
        }
    }

    public void setListener(ProfileView listener) {
        mListener = listener;
    }

    @OnClick
    void onChangePicture() {
        try {
            DialogController controller = ((MainActivity) getContext()).getController("dialogController");
            controller.showImageChooser(this);
        } catch (Exception ignored) {

        }
    }
}
