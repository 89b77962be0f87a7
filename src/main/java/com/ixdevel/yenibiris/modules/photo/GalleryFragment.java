/*
 * Lets the user pick a profile photo from the device's images. onCreate queries the external media
 * store for image ids, newest taken first, and wraps the cursor in a GalleryAdapter; onCreateView
 * locks the drawer and shows that adapter in the grid. The id of a tapped cell is looked up again
 * for its file path, which is passed to ImageCropFragment. Cancel unlocks the drawer and goes
 * back.
 */
package com.ixdevel.yenibiris.modules.photo;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.DrawerController;
import com.ixdevel.yenibiris.modules.photo.adapters.GalleryAdapter;
import com.ixdevel.yenibiris.modules.photo.views.ProfileView;

public class GalleryFragment extends BaseFragment {

    private DrawerController mDrawerController;

    private GalleryAdapter mAdapter;

    @InjectView(R.id.gallery)
    GridView gallery;

    private ProfileView view;

    public static GalleryFragment withView(ProfileView view) {
        GalleryFragment fragment = new GalleryFragment();
        fragment.view = view;
        return fragment;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_gallery;
    }

    @Override
    public String getName() {
        return "gallery";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDrawerController = mActivity.getController("drawerController");
        // Only the _ID column is fetched, and the file path is read later for the one selected
        // image. The order clause is the DATE_TAKEN column name followed by DESC, so the newest
        // images come first.
        mAdapter = new GalleryAdapter(mActivity, mActivity.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images
                        .Media
                        ._ID}, null, null, String.format("%s DESC", MediaStore.Images.Media
                .DATE_TAKEN)), true);
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();
        // Locked here and unlocked in onCancel, in the same way as the camera screen.
        mDrawerController.setLock(true);
        gallery.setAdapter(mAdapter);
    }

    @OnItemClick(R.id.gallery)
    void onSelected(int position) {
        // One image's content URI is the external images URI with its row id appended, and its
        // DATA column holds the file path.
        Cursor cursor = mActivity.getContentResolver().query(Uri.withAppendedPath(MediaStore
                .Images.Media.EXTERNAL_CONTENT_URI, mAdapter.getImageId(position).toString()), new
                String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        // Passes 0 as the mode, where the camera screen passes 90 or 270 depending on which camera
        // was used.
        mFragmentController.changeFragment(ImageCropFragment.withPathAndMode(view, path, 0));
    }

    @OnClick(R.id.cancel)
    void onCancel() {
        mDrawerController.setLock(false);
        // Leaves through the activity's back handling, whereas the camera screen pops the back
        // stack itself.
        mActivity.onBackPressed();
    }

}
