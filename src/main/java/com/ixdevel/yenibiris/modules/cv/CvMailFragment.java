/*
 * A form for mailing one CV, where, judging by its error messages, the title field takes the
 * recipient e-mail address and text takes the subject. withCv sets the CV that onNew sends in a
 * CvMailRequest. onNew first checks both fields and reports which one is missing. When the request
 * completes, it shows a success or failure notice and goes back.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.joanzapata.android.iconify.IconDrawable;
import com.joanzapata.android.iconify.Iconify;
import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.cv.requests.CvMailRequest;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

public class CvMailFragment extends BaseFragment {
    private Cv               cv;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.text)
    TextView text;
    @InjectView(R.id.new_cl)
    TextView newCl;

    /**
     * The only place cv is assigned; a fragment built with the plain constructor leaves it null.
     */
    public static CvMailFragment withCv(Cv cv) {
        CvMailFragment fragment = new CvMailFragment();
        fragment.cv = cv;
        return fragment;
    }


    @Override
    public String getTitle() {
        return "Cv Gönder";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_cv_mail;
    }

    @Override
    public String getName() {
        return "sendCv";
    }

    @Override
    protected void onCreateView() {
        IconDrawable icon = new IconDrawable(mActivity, Iconify.IconValue.fa_envelope).colorRes(R.color.gray).sizeDp(16);
        title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        // Keeps the address on a single line next to the envelope icon.
        title.setSingleLine();
    }

    @OnClick(R.id.new_cl)
    void onNew() {
        // Both fields are checked first, so one combined message is shown when both are empty;
        // trimming makes whitespace-only input count as empty.
        if (text.getText().toString().trim().length() == 0 && title.getText().toString().trim().length() == 0) {
            mDialogController.showError("Lütfen e-posta adresi ve konu giriniz");
        } else if (title.getText().toString().trim().length() == 0) {
            mDialogController.showError("Lütfen e-posta adresi giriniz");
        } else if (text.getText().toString().trim().length() == 0) {
            mDialogController.showError("Lütfen konu giriniz");
        } else {
            // Sends the trimmed values, with title as the address and text as the subject.
            mNetworkController.sendRequestWithLoading(new CvMailRequest(cv, title.getText().toString().trim(), text.getText().toString().trim()), new FutureCallback<BooleanResponse>() {
                @Override
                public void onCompleted(Exception e, BooleanResponse result) {
                    mDialogController.showInfo("Cv Gönder", result.Value ? "Cv gönderildi" : "Cv gönderilemedi");
                    // Goes back after either outcome, since the info dialog already says whether
                    // the CV was sent.
                    mActivity.onBackPressed();
                }
            });
        }
    }
}
