/*
 * Lets the user rename one CV. withCv puts the Cv into the argument bundle, onCreate reads it back
 * into mCv, and onCreateView fills the text field with the current title. On save, the trimmed
 * text and the CV id go out in a ChangeCvTitleRequest. When the response reports success,
 * mCv.Title is updated; whatever the outcome, the fragment goes back and an info dialog shows the
 * outcome message.
 */
package com.ixdevel.yenibiris.modules.cv;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.cv.requests.ChangeCvTitleRequest;
import com.ixdevel.yenibiris.modules.cv.responses.ChangeCvTitleResponse;

public class ChangeCvTitleFragment extends BaseFragment {

    @InjectView(R.id.name)
    EditText name;

    private Cv mCv;

    public static ChangeCvTitleFragment withCv(Cv cv) {

        Bundle args = new Bundle();
        // The key "cv" must match the one onCreate reads.
        args.putSerializable("cv", cv);

        ChangeCvTitleFragment frag = new ChangeCvTitleFragment();
        frag.setArguments(args);

        return frag;
    }

    @Override
    public String getTitle() {
        return "Özgeçmiş Başlığı Değiştir";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_change_cv_title;
    }

    @Override
    public String getName() {
        return "changeCvTitle";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been built by withCv; otherwise getArguments() has no "cv"
        // entry to read.
        mCv = (Cv)getArguments().getSerializable("cv");
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();
        name.setText(mCv.Title);
    }

    @OnClick(R.id.save)
    void onSave() {
        // Surrounding spaces are removed before sending; an empty result is sent as it is.
        final String mName = name.getText().toString().trim();
        mNetworkController.sendRequestWithLoading(new ChangeCvTitleRequest(mCv.CvID, mName), new FutureCallback<ChangeCvTitleResponse>() {
            @Override
            public void onCompleted(Exception e, ChangeCvTitleResponse result) {
                // The failure text is the default and is replaced only when result.Value is true.
                String msg = "Özgeçmiş Başlığı Değiştirilemedi.";
                if(result.Value) {
                    msg = "Özgeçmiş Başlığı Değiştirildi.";
                    // The local title changes only after the server accepts it, so mCv matches the
                    // stored value.
                    mCv.Title = mName;
                }
                // The screen is left before the dialog is shown, on success and on failure alike.
                mActivity.onBackPressed();
                mDialogController.showInfo("Özgeçmiş Başlığı Değiştir", msg);
            }
        });
    }
}
