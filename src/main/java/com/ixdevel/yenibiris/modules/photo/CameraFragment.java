/*
 * Full-screen camera for taking a profile photo. onResume opens the back or front camera into
 * cameraHolder with the drawer locked. Touching the preview, after autofocus succeeds where the
 * camera supports it, or pressing done takes a picture. The picture is written to the
 * profile_picture file and passed with a rotation to ImageCropFragment. isBack follows the chosen
 * camera through switches and fallbacks, isTaking stops shots from overlapping, and cancel
 * releases the camera, unlocks the drawer and leaves the screen.
 */
package com.ixdevel.yenibiris.modules.photo;

import android.hardware.Camera;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.DrawerController;
import com.ixdevel.yenibiris.modules.logic.utils.FileUtils;
import com.ixdevel.yenibiris.modules.photo.views.CameraView;
import com.ixdevel.yenibiris.modules.photo.views.ProfileView;

import java.io.File;
import java.io.FileOutputStream;

public class CameraFragment extends BaseFragment {

    private Camera mCamera = null;

    @InjectView(R.id.camera_holder)
    FrameLayout cameraHolder;

    private DrawerController drawerController;

    private boolean isBack = true;

    private ProfileView view;

    private boolean isAutoFocus = false;

    // Set from a shot until a camera is opened again: a second takePicture meanwhile would throw.
    private boolean isTaking = false;

    /**
     * Factory through which the caller passes the ProfileView, which is handed on to
     * ImageCropFragment after a shot.
     */
    public static CameraFragment withView(ProfileView view) {
        CameraFragment fragment = new CameraFragment();
        fragment.view = view;
        return fragment;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_camera;
    }

    @Override
    public String getName() {
        return "camera";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The drawer controller is fetched here because openCamera locks the drawer and onCancel
        // unlocks it.
        drawerController = mActivity.getController("drawerController");
    }

    /**
     * Picks the first camera facing the wanted way, frees any camera still held, and opens the new
     * one turned for portrait with autofocus when offered. It then puts a fresh CameraView preview
     * into cameraHolder. For example, on a device whose camera 0 faces back and camera 1 faces
     * front, isBack false gives cameraId 1.
     */
    private void openCamera(boolean isBack) {
        int modeID = isBack ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo
                .CAMERA_FACING_FRONT;
        // -1 stays when no camera with the wanted facing is found.
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == modeID) {
                cameraId = i;
                break;
            }
        }

        // With no front camera it falls back to the back one, and the field follows so the shot is
        // turned as a back camera's; with no back camera it leaves the screen. The recursion ends
        // because the fallback asks for the back camera.
        if (cameraId == -1) {
            mDialogController.showError("Kamera kullanılamıyor.");
            if (isBack) {
                onCancel();
            } else {
                this.isBack = true;
                openCamera(true);
            }
        } else {
            // The drawer stays locked while the camera is shown; onCancel unlocks it.
            drawerController.setLock(true);
            try {
                // A camera held from an earlier open, as when switching sides, is freed first,
                // because Camera.open throws while a camera is in use.
                if (mCamera != null) {
                    mCamera.release();
                }
                mCamera = Camera.open(cameraId);
                isTaking = false;
                // Only the preview is turned; the saved picture keeps the sensor's orientation,
                // which is why onDone passes a rotation on to the crop screen.
                mCamera.setDisplayOrientation(90);
                Camera.Parameters parameters = mCamera.getParameters();
                // isAutoFocus is assigned inside the condition and later decides in onTouch
                // whether to focus before shooting.
                if ((isAutoFocus = parameters.getSupportedFocusModes().contains(Camera.Parameters
                        .FOCUS_MODE_AUTO))) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                mCamera.setParameters(parameters);
            } catch (Exception e) {
                // Any failure while opening or configuring leaves the screen with an error, and
                // the return skips building a preview for a camera that is not usable.
                onCancel();
                mDialogController.showError("Kamera kullanılamıyor.");
                return;
            }
            // The old preview is removed first, so after a switch only one CameraView remains,
            // bound to the new camera.
            cameraHolder.removeAllViews();
            cameraHolder.addView(new CameraView(mActivity, mCamera));
        }
    }

    /**
     * A touch on the preview takes a picture. With autofocus the shot waits for the focus result
     * and is skipped when focusing fails, so the user has to touch again; without autofocus the
     * shot is taken at once.
     */
    @OnTouch(R.id.camera_holder)
    boolean onTouch() {
        if (isAutoFocus) {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        onDone();
                    }
                }
            });
        } else {
            onDone();
        }
        return false;
    }

    @OnClick(R.id.change)
    void onChange() {
        // The flag is flipped first so that openCamera and the later rotation choice both see the
        // new side; if there is no front camera, openCamera sets it back to true.
        isBack = !isBack;
        openCamera(isBack);
    }

    @OnClick(R.id.done)
    void onDone() {
        if (isTaking) {
            return;
        }
        isTaking = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] bytes, Camera camera) {
                // The picture bytes go to the file FileUtils returns for the name profile_picture,
                // and FileOutputStream replaces any earlier contents.
                File file = FileUtils.getFile(mActivity, "profile_picture");
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        fos.write(bytes);
                    } finally {
                        // close runs in finally so the stream is shut even when write throws; that
                        // error still reaches the outer catch.
                        fos.close();
                    }
                    mCamera.release();
                    // isBack picks the rotation for the crop screen: 90 for the back camera and
                    // 270 for the front.
                    mFragmentController.changeFragment(ImageCropFragment.withPathAndMode(view, file
                            .getAbsolutePath(), isBack ? 90 : 270));
                } catch (Exception e) {
                    // A failure to write the file or to change screens only shows an error;
                    // isTaking stays set until a camera is opened again.
                    mDialogController.showError("Resim çekilemiyor.");
                }
            }
        });
    }

    @OnClick(R.id.cancel)
    void onCancel() {
        // mCamera is still null if no camera was ever opened, for example when the first open
        // failed.
        if (mCamera != null) {
            mCamera.release();
        }
        drawerController.setLock(false);
        // Popped later, not at once: while the screen is still starting its back stack entry is
        // not there yet, and onBackPressed would close the app.
        mActivity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens here only, also on first show, because onPause releases the camera.
        openCamera(isBack);
    }

    @Override
    public void onPause() {
        // The camera is released on pause so that other apps can use it; onResume opens it again.
        super.onPause();
        if (mCamera != null) {
            mCamera.release();
        }
    }

}
