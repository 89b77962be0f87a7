/*
 * Password-reset screen. It records a screen view on creation. When the forgot button is pressed
 * with a non-blank address, it sends a reset request behind a loading indicator. A true result
 * shows a confirmation and returns to the previous screen; a false result shows an error naming
 * the address.
 */
package com.ixdevel.yenibiris.modules.anonymous;

import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.tagmanager.DataLayer;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.anonymous.requests.ForgotRequest;
import com.ixdevel.yenibiris.modules.controller.TagController;

public class ForgotFragment extends BaseFragment {

    @InjectView(R.id.mail)
    EditText mail;

    @Override
    public String getTitle() {
        return "Şifremi Unuttum";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_forgot;
    }

    @Override
    public String getName() {
        return "forgot";
    }

    @Override
    protected void onCreateView() {
        TagController.pushEvent("openScreen", DataLayer.mapOf("screenName", "Üye Girişi - Şifremi Unuttum"));
    }

    @OnClick(R.id.forgot)
    void onForgot() {
        final String mail = this.mail.getText().toString().trim();
        // The address was trimmed above, so blank or whitespace-only input is dropped with no
        // request and no message.
        if (mail.length() > 0) {
            mNetworkController.sendRequestWithLoading(new ForgotRequest(mail), new FutureCallback<Boolean>() {
                @Override
                public void onCompleted(Exception e, Boolean result) {
                    if(result) {
                        mDialogController.showInfo(getTitle(), "Yeni şifre oluşturma linkiniz e-posta adresinize gönderildi");
                        // Runs after the info dialog is shown, so the user lands back on the
                        // screen that opened this one.
                        mActivity.onBackPressed();
                    } else {
                        // The trimmed address is echoed in the message; the fragment stays open so
                        // the user can correct it.
                        mDialogController.showError(mail + " e-posta adresi ile sistemimizde kayıtlı bir üyelik bulunmamaktadır.");
                    }
                }
            });
        }
    }
}
