/*
 * Dialog content offering the camera or the gallery as the source of a new profile photo. The
 * context must be a MainActivity, since the constructor casts it to reach the fragment controller.
 * Each button swaps in the chosen fragment, passing on the ProfileView to update, and then
 * dismisses the dialog.
 */
package com.ixdevel.yenibiris.modules.photo.views;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.photo.CameraFragment;
import com.ixdevel.yenibiris.modules.photo.GalleryFragment;

public class ImageChooserView extends LinearLayout {

    private MainActivity mContext;

    private MaterialDialog mDialog;

    private ProfileView view;

    public ImageChooserView(Context context, ProfileView view) {
        super(context);
        inflate(context, R.layout.view_image_chooser, this);
        ButterKnife.inject(this);
        mContext = (MainActivity) context;

        this.view = view;
    }

    /**
     * This must be called before either button is clicked, because both click handlers dismiss the
     * stored dialog.
     */
    public void setDialog(MaterialDialog dialog) {
        mDialog = dialog;
    }

    @OnClick(R.id.camera)
    void onCamera() {
        FragmentController controller = mContext.getController("fragmentController");
        controller.changeFragment(CameraFragment.withView(view));
        mDialog.dismiss();
    }

    @OnClick(R.id.gallery)
    void onGallery() {
        FragmentController controller = mContext.getController("fragmentController");
        controller.changeFragment(GalleryFragment.withView(view));
        mDialog.dismiss();
    }
}
