/*
 * Lets the user create or edit one cover letter supplied through withCl: its name and content fill
 * two text fields, and the button sends them as an add or update request. A null CoverLetterID
 * marks the letter as new, and that one test picks the button label, request mode, error wording,
 * analytics labels and whether the detail menu with the remove item is offered. A successful save
 * or delete closes the screen through the activity's back handling.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tagmanager.DataLayer;
import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.controller.TagController;
import com.ixdevel.yenibiris.modules.cv.models.CoverLetter;
import com.ixdevel.yenibiris.modules.cv.requests.ClRemoveRequest;
import com.ixdevel.yenibiris.modules.cv.requests.NewClRequest;
import com.ixdevel.yenibiris.modules.cv.responses.ClRemoveResponse;
import com.ixdevel.yenibiris.modules.cv.responses.NewClResponse;

public class NewClFragment extends BaseFragment
{
    /**
     * Assigned only in withCl; getTitle, getMenuId, onCreateView and the request code all
     * dereference it, so the fragment must be created through withCl.
     */
    private CoverLetter cl;

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.text)
    TextView text;

    @InjectView(R.id.new_cl)
    TextView newCl;

    public static NewClFragment withCl(CoverLetter cl){
        NewClFragment fragment = new NewClFragment();

        fragment.cl = cl;

        return fragment;
    }

    @Override
    public String getTitle()
    {
        // A null or empty name falls back to a fixed heading.
        return cl.Name != null && !cl.Name.isEmpty() ? cl.Name : "Yeni Önyazı";
    }

    @Override
    protected Integer getLayoutId()
    {
        return R.layout.fragment_new_cl;
    }

    @Override
    public String getName()
    {
        return "newCl";
    }

    @Override
    public Integer getMenuId()
    {
        // A new letter gets null instead of the detail menu, which is the menu onMenuInflated
        // expects to hold the remove item.
        return cl.CoverLetterID == null ? null : R.menu.menu_cl_detail;
    }

    @Override
    protected void onCreateView()
    {
        IconDrawable titleIcon =  new IconDrawable(mActivity, Iconify.IconValue.fa_pencil).colorRes(R.color.gray).sizeDp(16);
        title.setCompoundDrawablesWithIntrinsicBounds(titleIcon, null, null, null);
        title.setSingleLine();

        title.setText(cl.Name);
        text.setText(cl.Content);
        text.setImeOptions(EditorInfo.IME_ACTION_DONE);
        newCl.setText(cl.CoverLetterID == null ? "Yeni Önyazı Oluştur" : "Önyazı Güncelle");

        // The screen view is logged as new or detail by the same null-ID test and is tagged with
        // the current user's ID.
        TagController.pushEvent("openScreen", DataLayer.mapOf("screenName", String.format("Özgeçmiş - Ön Yazılarım - %s", cl.CoverLetterID == null ? "Yeni Önyazı" : "Önyazı Detay"), "cd_userId", MainActivity.currentUser.userInfo.UserID));
    }

    @OnClick(R.id.new_cl)
    void onNew()
    {
        // Validation uses trimmed text, so fields holding only whitespace count as empty.
        String titleString = title.getText().toString().trim();
        String letterString = text.getText().toString().trim();

        if( !(titleString.length()>0 && letterString.length()>0) )
        {
            // Both empty gives the combined message; otherwise an empty title is reported before
            // an empty letter, so title "CV" with a blank letter asks only for the letter.
            mDialogController.showError( titleString.length()==0 && letterString.length()==0 ? "Lütfen başlık ve ön yazınızı giriniz" : titleString.length()==0 ? "Lütfen başlık giriniz" : "Lütfen ön yazınızı giriniz");
        }
        else {
            // Captured once as a final local, so the callback reports under the mode in force when
            // the request was sent.
            final String mode = cl.CoverLetterID == null ? "Add" : "Update";
            if(mode.equals("Add"))
                TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Özgeçmiş", "eventAction", "Yeni Önyazı Oluştur", "eventLabel", "Yeni Önyazı Oluştur Button Click", "screenName", "Özgeçmiş - Özgeçmişlerim", "cd_userId", MainActivity.currentUser.userInfo.UserID));

            // The request takes the untrimmed field text, not titleString and letterString, so
            // leading and trailing spaces are sent as typed.
            mNetworkController.sendRequestWithLoading(new NewClRequest(mode, cl.CoverLetterID, title.getText().toString(), text.getText().toString()), new FutureCallback<NewClResponse>()
            {
                @Override
                public void onCompleted(Exception e, NewClResponse result)
                {
                    // Only result.Error is read; any non-zero value counts as failure, and the
                    // exception argument is not inspected.
                    if(result.Error!=0)
                        mDialogController.showError( cl.CoverLetterID == null ? "Yeni önyazı oluşturulamadı" : "Önyazı güncellenemedi" );
                    else
                    {
                        // Success leaves the screen first, then logs a create or update event
                        // according to mode.
                        mActivity.onBackPressed();

                        if(mode.equals("Add"))
                            TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Özgeçmiş", "eventAction", "Yeni Önyazı Oluştur", "eventLabel", "Yeni Önyazı Oluştur Success", "screenName", "Özgeçmiş - Özgeçmişlerim", "cd_userId", MainActivity.currentUser.userInfo.UserID));
                        else
                            TagController.pushEvent("gaEvent", DataLayer.mapOf("eventCategory", "Özgeçmiş", "eventAction", "Özgeçmiş Güncelle", "eventLabel", "Özgeçmiş Güncelle", "screenName", "Özgeçmiş - Özgeçmişlerim", "cd_userId", MainActivity.currentUser.userInfo.UserID));
                    }
                }
            });
        }
    }

    @Override
    public void onMenuInflated(Menu menu)
    {
        super.onMenuInflated(menu);

        // Replaces the remove item's icon with a trash glyph sized for the action bar.
        menu.findItem(R.id.remove).setIcon(new IconDrawable(mActivity, Iconify.IconValue.fa_trash).colorRes(R.color.blue_toolbar).<IconDrawable>actionBarSize());
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case R.id.remove:
                // Removal needs confirmation; only the positive button sends the delete request
                // for the current CoverLetterID.
                mDialogController.showDeleteCl(new MaterialDialog.ButtonCallback()
                {
                    @Override
                    public void onPositive(MaterialDialog dialog)
                    {
                        mNetworkController.sendRequestWithLoading(new ClRemoveRequest(cl.CoverLetterID), new FutureCallback<ClRemoveResponse>()
                        {
                            @Override
                            public void onCompleted(Exception e, ClRemoveResponse result)
                            {
                                // A false Value keeps the screen open with an error notice; true
                                // shows a success notice and goes back.
                                if(!result.Value)
                                    mDialogController.showInfo("Önyazı Sil", "Önyazı silinirken bir hata oluştu.");
                                else
                                {
                                    mDialogController.showInfo("Önyazı Sil", "Önyazı başarıyla silindi");
                                    mActivity.onBackPressed();
                                }
                            }
                        });
                    }
                });

                break;
        }

        // The base handler runs for every item, including remove, and its result is returned.
        return super.onMenuItemClick(menuItem);
    }
}
