/*
 * Runs the activity's FragmentManager. It adds headless controllers and swaps screens in the
 * container with back-stack entries. On each back-stack change it refreshes the toolbar from the
 * top fragment and reapplies the drawer lock. Screens are tagged and pushed under
 * fragment.getName(), which is how getLastFragment finds the top one.
 */
package com.ixdevel.yenibiris.modules.controller;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseController;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.service.MainFragment;

public class FragmentController extends BaseController implements FragmentManager.OnBackStackChangedListener {

    public static final String NAME = "fragmentController";
    private FragmentManager mFragmentManager;
    private ToolbarController mToolbarController;
    private DrawerController mDrawerController;

    public static FragmentController withFragmentManager(FragmentManager fragmentManager) {
        FragmentController controller = new FragmentController();
        controller.mFragmentManager = fragmentManager;
        return controller;
    }

    public String getName() {
        return NAME;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both controllers must already be registered with the activity, because
        // onBackStackChanged uses them without checks.
        mToolbarController = mActivity.getController("toolbarController");
        mDrawerController = mActivity.getController(DrawerController.NAME);
        if (mFragmentManager != null)
            mFragmentManager.addOnBackStackChangedListener(this);
    }

    @Override
    public void onBackStackChanged() {
        mToolbarController.setToolbarInfo(getLastFragment());
        mDrawerController.setLock();
    }

    public void startDialog(DialogFragment fragment) {
        fragment.show(mFragmentManager, "dialog");
    }

    public void startControllers(BaseController... controllers) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (BaseController fragment : controllers)
            transaction.add(fragment, fragment.getName());
        // Executing pending transactions right after the commit attaches the controllers before
        // this method returns, so callers can use them at once.
        transaction.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
    }

    public void changeFragment(BaseFragment fragment) {
        try {
            mFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, fragment.getName())
                .addToBackStack(fragment.getName())
                .commitAllowingStateLoss();
        } catch (Exception e) {
            // A failed commit is only logged, and the screen stays as it was.
            Log.e("Fragment", fragment.getName(), e);
        }
    }

    public BaseFragment getLastFragment() {
        BaseFragment fragment = null;
        try {
            // Finds the fragment whose tag equals the name of the top back-stack entry. An empty
            // stack gives index -1, which throws; the catch turns that, or a fragment that is not
            // a BaseFragment, into null.
            fragment = (BaseFragment) mFragmentManager.findFragmentByTag(mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1).getName());
        } catch (Exception e) {

        }
        return fragment;
    }

    public void goMain() {
        // Presses back repeatedly until the top fragment is a MainFragment.
        while (!(getLastFragment() instanceof MainFragment))
            mActivity.onBackPressed();
    }

}
