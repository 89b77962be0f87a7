/*
 * Lets the user crop a local image file and upload it as the profile photo. The static factory
 * stores the file path, a fallback rotation and the ProfileView to update. Building the view
 * closes the left drawer, reads the file's EXIF orientation and loads the image asynchronously
 * into the crop widget. Done uploads the crop and, on success, refreshes the drawer menu, goes
 * back twice, shows the image and reopens the drawer.
 */
package com.ixdevel.yenibiris.modules.photo;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;
import com.koushikdutta.async.future.FutureCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.DrawerController;
import com.ixdevel.yenibiris.modules.photo.requests.ChangePhotoRequest;
import com.ixdevel.yenibiris.modules.photo.responses.ChangePhotoResponse;
import com.ixdevel.yenibiris.modules.photo.views.ProfileView;

public class ImageCropFragment extends BaseFragment {

    @InjectView(R.id.cropper)
    CropImageView cropper;

    private ProfileView view;

    private DrawerController controller;

    private String mPath;

    private Integer mOrientation;

    /**
     * The orientation is in degrees and is only a fallback, because onCreateView overwrites it
     * when the EXIF tag says 90, 180 or 270.
     */
    public static ImageCropFragment withPathAndMode(ProfileView view, String path, Integer orientation) {
        ImageCropFragment fragment = new ImageCropFragment();
        fragment.mOrientation = orientation;
        fragment.mPath = path;
        fragment.view = view;
        return fragment;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_crop_image;
    }

    @Override
    public String getName() {
        return "imageCrop";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = mActivity.getController("drawerController");
    }

    @Override
    protected void onCreateView() {
        controller.close(Gravity.LEFT);

        try {
            // The EXIF tag is mapped to degrees, so ORIENTATION_ROTATE_90 becomes 90. Any other
            // value keeps the factory's orientation, and so does a failure to read the file.
            switch (new ExifInterface(mPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    mOrientation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    mOrientation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    mOrientation = 270;
                    break;
            }
        } catch (Exception ignored) {

        }

        // The callback runs only after loading finishes, so the rotation worked out above is
        // applied to the loaded bitmap.
        ImageLoader.getInstance().loadImage(String.format("file:///%s", mPath), new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                cropper.setImageBitmap(loadedImage);
                cropper.setGuidelines(1);
                cropper.rotateImage(mOrientation);
            }
        });
    }

    @OnClick(R.id.cancel)
    void onCancel() {
        mActivity.onBackPressed();
    }

    @OnClick(R.id.done)
    void onDone() {
        // The same cropped bitmap is both uploaded and, on success, shown on the ProfileView.
        final Bitmap image = cropper.getCroppedImage();

        mNetworkController.sendRequestWithLoading(new ChangePhotoRequest(image), new FutureCallback<ChangePhotoResponse>() {
            @Override
            public void onCompleted(Exception e, ChangePhotoResponse result) {
                // Value is the server's Boolean success flag. When it is false, an info dialog is
                // shown and this screen stays open.
                if (!result.Value) {
                    mDialogController.showInfo("Profil Fotoğrafı Değiştir", "Profil fotoğrafı değiştirilemedi");
                    return;
                }
                DrawerController controller = mActivity.getController("drawerController");
                controller.setMenu();
                // Two back presses leave this screen and the one before it.
                mActivity.onBackPressed();
                mActivity.onBackPressed();
                view.setImage(image);
                controller.open(Gravity.LEFT);
            }
        });
    }
}
