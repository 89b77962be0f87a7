/*
 * Builds and shows the app's MaterialDialog prompts on the controller's activity. The methods
 * return the shown dialog so callers can dismiss it, except showWebDialog, which returns null.
 * Confirmation prompts take a ButtonCallback that receives the positive and negative presses. The
 * chooser and web methods look up the FragmentController from the activity and replace the current
 * screen with the picked fragment. showFatal ends the activity when its button is pressed.
 */
package com.ixdevel.yenibiris.modules.controller;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.joanzapata.android.iconify.Iconify;
import com.ixdevel.yenibiris.base.BaseController;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment;
import com.ixdevel.yenibiris.modules.logic.adapters.DialogSelectorAdapter;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;
import com.ixdevel.yenibiris.modules.photo.views.ImageChooserView;
import com.ixdevel.yenibiris.modules.photo.views.ProfileView;
import com.ixdevel.yenibiris.modules.service.WebFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DialogController extends BaseController {

    public static final String NAME = "dialogController";

    public String getName() {
        return NAME;
    }

    /**
     * Has a single neutral button that only closes the dialog; compare showFatal, which also
     * finishes the activity.
     */
    public MaterialDialog showError(String message) {
        return new MaterialDialog.Builder(getActivity())
            .title("Dikkat")
            .content(message)
            .neutralText("Tamam")
            .show();
    }

    public MaterialDialog showFatal(String message) {
        return new MaterialDialog.Builder(getActivity())
            .title("Dikkat")
            .content(message)
            .neutralText("Tamam")
            .callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onNeutral(MaterialDialog dialog) {
                    // Pressing the neutral button finishes the whole activity, not just the
                    // dialog.
                    mActivity.finish();
                }
            })
            .show();
    }

    /**
     * The dialog cannot be cancelled and has no buttons, so the caller must keep the returned
     * dialog and dismiss it when loading ends. progress(true, ...) selects an indeterminate
     * spinner.
     */
    public MaterialDialog showLoading() {
        return new MaterialDialog.Builder(getActivity())
            .cancelable(false)
            .progress(true, 1)
            .content("Yükleniyor...")
            .show();
    }

    public MaterialDialog showInfo(String title, String message) {
        return new MaterialDialog.Builder(getActivity())
            .title(title)
            .content(message)
            .neutralText("Tamam")
            .show();
    }

    /**
     * Same as the two-argument overload, but without a title.
     */
    public MaterialDialog showInfo(String message) {
        return new MaterialDialog.Builder(getActivity())
            .content(message)
            .neutralText("Tamam")
            .show();
    }

    /**
     * The callback decides what happens; this method only asks the question with positive and
     * negative buttons.
     */
    public MaterialDialog showLogout(MaterialDialog.ButtonCallback callback) {
        return new MaterialDialog.Builder(getActivity())
            .title("Çıkış Yap")
            .content("Çıkış yapmak istiyor musunuz?")
            .positiveText("Evet")
            .negativeText("Hayır")
            .callback(callback)
            .show();
    }

    public MaterialDialog showDeleteCv(MaterialDialog.ButtonCallback callback) {
        return new MaterialDialog.Builder(getActivity())
            .title("Özgeçmişi Sil")
            .content("Özgeçmişinizi silmek istediğinizden emin misiniz?")
            .positiveText("Evet")
            .negativeText("Hayır")
            .callback(callback)
            .show();
    }

    public MaterialDialog showDeleteCl(MaterialDialog.ButtonCallback callback) {
        return new MaterialDialog.Builder(getActivity())
            .title("Önyazıyı Sil")
            .content("Önyazınızı silmek istediğinizden emin misiniz?")
            .positiveText("Evet")
            .negativeText("Hayır")
            .callback(callback)
            .show();
    }

    public MaterialDialog showDeleteMessage(MaterialDialog.ButtonCallback callback) {
        return new MaterialDialog.Builder(getActivity())
            .title("Mesaj Sil")
            .content("Bu mesajı silmek istediğinizden emin misiniz?")
            .positiveText("Evet")
            .negativeText("Hayır")
            .callback(callback)
            .show();
    }

    /**
     * The alarm flag switches the wording of both title and content between the alarm form and the
     * search form. A null Boolean would throw when it is unboxed.
     */
    public MaterialDialog showClearSearch(Boolean alarm, MaterialDialog.ButtonCallback callback) {
        return new MaterialDialog.Builder(getActivity())
            .title(String.format("%s Temizle", alarm ? "İş Alarmı" : "Arama"))
            .content(String.format("Bu %s temizlemek istediğinizden emin misiniz?", alarm ? "iş alarmını" : "aramayı"))
            .positiveText("Evet")
            .negativeText("Hayır")
            .callback(callback)
            .show();
    }

    public MaterialDialog showDeleteSavedAd(MaterialDialog.ButtonCallback callback) {
        return new MaterialDialog.Builder(getActivity())
            .title("İş Alarmını Temizle")
            .content("Bu iş alarmını silmek istediğinizden emin misiniz?")
            .positiveText("Evet")
            .negativeText("Hayır")
            .callback(callback)
            .show();
    }

    public MaterialDialog showDeleteCvDetail(MaterialDialog.ButtonCallback callback) {
        return new MaterialDialog.Builder(getActivity())
            .title("Özgeçmiş Detayını Sil")
            .content("Özgeçmişinizin bu detayını silmek istediğinizden emin misiniz?")
            .positiveText("Evet")
            .negativeText("Hayır")
            .callback(callback)
            .show();
    }

    /**
     * The chooser view is created before the dialog that wraps it. It is handed the dialog only
     * after show(), so the view holds a reference to the dialog that contains it.
     */
    public MaterialDialog showImageChooser(ProfileView profile) {
        ImageChooserView view = new ImageChooserView(mActivity, profile);
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
            .title("Profil Fotoğrafını Değiştir")
            .customView(view, false)
            .show();
        view.setDialog(dialog);
        return dialog;
    }

    public MaterialDialog showNewChooser(final HashMap<Tuple<String, Iconify.IconValue>, CvDetailFragment> items) {
        // Copying the key set into a list fixes one order, shared by the adapter and by the lookup
        // in onSelection. The clicked position i therefore maps back to the same key and its
        // fragment.
        final List<Tuple<String, Iconify.IconValue>> keys = new ArrayList<>(items.keySet());
        MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
            .adapter(new DialogSelectorAdapter(mActivity, keys), new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                    // Dismisses first, then replaces the screen with the fragment paired to the
                    // picked key.
                    materialDialog.dismiss();
                    FragmentController controller = mActivity.getController(FragmentController.NAME);
                    controller.changeFragment(items.get(keys.get(i)));
                }
            })
            .show();
        // No title is set on this builder, so the title view is hidden.
        dialog.getTitleView().setVisibility(View.GONE);
        return dialog;
    }


    /**
     * Opens the page as a WebFragment on the back stack rather than in a dialog, and returns null,
     * so callers get no dialog to use.
     */
    public MaterialDialog showWebDialog(String title, String url) {
        FragmentController controller = mActivity.getController(FragmentController.NAME);
        controller.changeFragment(WebFragment.withTitleAndUrl(title, url));
        return null;
    }

}
