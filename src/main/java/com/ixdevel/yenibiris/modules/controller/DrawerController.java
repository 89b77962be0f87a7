/*
 * Wraps the activity's DrawerLayout. It opens and closes the drawer, locks it shut for anonymous
 * users, and owns the DrawerView placed in the menu frame. setMenu must run before getUserPhoto,
 * setListener or gotoPage, because those use the view without a null check. setFragment and
 * setSelectedPage quietly do nothing until then.
 */
package com.ixdevel.yenibiris.modules.controller;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.FrameLayout;

import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseController;
import com.ixdevel.yenibiris.modules.controller.views.DrawerView;
import com.ixdevel.yenibiris.modules.photo.views.ProfileView;
import com.ixdevel.yenibiris.modules.service.MainFragment;
import com.ixdevel.yenibiris.modules.service.models.AnonymousUser;

public class DrawerController extends BaseController {

    public static final String NAME = "drawerController";
    private DrawerLayout mDrawer;
    private FrameLayout mMenu;
    private DrawerView mView;

    /**
     * The menu frame is looked up inside the given drawer, so the drawer must contain a
     * FrameLayout with id menu.
     */
    public static DrawerController withDrawer(DrawerLayout drawer) {
        DrawerController controller = new DrawerController();
        controller.mDrawer = drawer;
        controller.mMenu = (FrameLayout) drawer.findViewById(R.id.menu);
        return controller;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void open(Integer gravity) {
        mDrawer.openDrawer(gravity);
    }

    public void close(Integer gravity) {
        mDrawer.closeDrawer(gravity);
    }

    public void setLock() {
        // Anonymous users get a drawer locked closed; any other user gets an unlocked one.
        setLock(MainActivity.currentUser instanceof AnonymousUser);
    }

    public void setLock(Boolean mode) {
        mDrawer.setDrawerLockMode(mode ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void setFragment(MainFragment fragment) {
        if (mView != null)
            mView.setFragment(fragment);
    }

    /**
     * Rebuilds the menu with a fresh DrawerView and carries over the fragment held by the old
     * view, so the new view stays attached to it.
     */
    public void setMenu() {
        MainFragment fragment = null;
        if (mView != null)
            fragment = mView.getFragment();
        mMenu.removeAllViews();
        mMenu.addView(mView = new DrawerView(getActivity()));
        if (fragment != null)
            setFragment(fragment);
    }

    public void setSelectedPage(Integer page) {
        if (mView != null)
            mView.setSelectedPage(page);
    }

    public Bitmap getUserPhoto() {
        return mView.getUserPhoto();
    }

    public void setListener(ProfileView view) {
        mView.setListener(view);
    }

    public void gotoPage(Integer page) {
        mView.gotoPage(page);
    }
}
