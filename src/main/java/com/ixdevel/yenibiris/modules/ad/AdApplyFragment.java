package com.ixdevel.yenibiris.modules.ad;

import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.adapters.AdClAdapter;
import com.ixdevel.yenibiris.modules.ad.adapters.AdCvAdapter;
import com.ixdevel.yenibiris.modules.ad.adapters.AdLocationAdapter;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.ad.models.AdLocation;
import com.ixdevel.yenibiris.modules.ad.requests.ApplicationQuestionRequest;
import com.ixdevel.yenibiris.modules.ad.requests.CvAdApplyRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdApplyResponse;
import com.ixdevel.yenibiris.modules.ad.responses.ApplicationQuestionResponse;
import com.ixdevel.yenibiris.modules.cv.models.CoverLetter;
import com.ixdevel.yenibiris.modules.cv.models.Cv;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Applies to an ad with a chosen CV, an optional cover letter and one of the ad's locations. When
 * the ad has application questions, AdQuestionFragment asks them first and calls apply() once the
 * answers are saved.
 */
public class AdApplyFragment extends BaseFragment {
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.cv)
    Spinner cv;
    @InjectView(R.id.cover_letter)
    Spinner coverLetter;
    @InjectView(R.id.location)
    Spinner location;
    private Ad mAd;
    private AdCvAdapter mCvAdapter;
    private AdClAdapter mClAdapter;
    private AdLocationAdapter mLocationAdapter;

    /**
     * The choices taken when apply is tapped. apply() reads these rather than the spinners,
     * because it may run from AdQuestionFragment after this view is gone.
     */
    private Cv mCv;
    private CoverLetter mCoverLetter;
    private AdLocation mLocation;

    public static AdApplyFragment withAdAndCvs(Ad ad, ArrayList<Cv> cvs, ArrayList<CoverLetter> coverLetters) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ad", ad);
        bundle.putSerializable("cvs", cvs);
        bundle.putSerializable("coverLetters", coverLetters);
        AdApplyFragment fragment = new AdApplyFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public String getTitle() {
        return "İlana Başvur";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_ad_apply;
    }

    @Override
    public String getName() {
        return "adApply";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        mAd = (Ad) bundle.getSerializable("ad");

        ArrayList<CoverLetter> coverLetters = (ArrayList<CoverLetter>) bundle.getSerializable("coverLetters");
        // The first entry applies without a cover letter. Its null ID leaves coverLetterID out of
        // the request.
        coverLetters.add(0, new CoverLetter(null, "Ön yazı kullanma"));

        mCvAdapter = new AdCvAdapter(mActivity, (ArrayList<Cv>) bundle.getSerializable("cvs"));
        mClAdapter = new AdClAdapter(mActivity, coverLetters);
        mLocationAdapter = new AdLocationAdapter(mActivity, Arrays.asList(mAd.LocationList));
    }

    @Override
    protected void onCreateView() {
        title.setText(mAd.Title);
        cv.setAdapter(mCvAdapter);
        coverLetter.setAdapter(mClAdapter);
        location.setAdapter(mLocationAdapter);

        // The user's default cover letter is chosen first.
        for (int i = 0; i < mClAdapter.getCount(); i++) {
            if (Boolean.TRUE.equals(mClAdapter.getItem(i).IsDefault))
                coverLetter.setSelection(i);
        }
    }

    @OnClick(R.id.apply)
    void onApply() {
        if (cv.getSelectedItem() == null) {
            mDialogController.showError("Başvuru yapabilmek için bir özgeçmişiniz olmalıdır.");
            return;
        }

        mCv = (Cv) cv.getSelectedItem();
        mCoverLetter = (CoverLetter) coverLetter.getSelectedItem();
        mLocation = (AdLocation) location.getSelectedItem();

        // The loading dialog stays open until apply() answers, or until the questions are shown.
        mNetworkController.beginTransaction();
        mNetworkController.sendRequest(new ApplicationQuestionRequest(mAd.AdID), new FutureCallback<ApplicationQuestionResponse>() {
            @Override
            public void onCompleted(Exception e, ApplicationQuestionResponse result) {
                if (result.Value != null && result.Value.size() > 0) {
                    mNetworkController.commit();
                    mFragmentController.changeFragment(AdQuestionFragment.withAdAndQuestions(mAd, mCv.CvID, result.Value, AdApplyFragment.this));
                } else
                    apply();
            }
        });
    }

    void apply() {
        mNetworkController.beginTransaction();
        mNetworkController.sendRequest(new CvAdApplyRequest(mAd.AdID, mLocation.AdLocationID, mCv.CvID, mCoverLetter.CoverLetterID), new FutureCallback<AdApplyResponse>() {
            @Override
            public void onCompleted(Exception e, AdApplyResponse result) {
                if (result.Value.Error != 0) {
                    // The service's message for the code, as quick apply shows it.
                    Ad.showApplyError(result.Value.Error, mNetworkController, mDialogController);
                } else {
                    // The ad object is the one the detail and the list show, so both show it
                    // applied. The application ID is kept, but IsRetrievable stays false, so the
                    // detail offers withdrawal only once the ad is opened again from "Başvurularım".
                    mAd.IsAppliedByUser = true;
                    mAd.ApplicationID = result.Value.ApplicationID;
                    mNetworkController.commit();

                    // Back to the ad, leaving the question screen too when it is on top.
                    if (mFragmentController.getLastFragment() instanceof AdQuestionFragment)
                        mActivity.onBackPressed();
                    mActivity.onBackPressed();

                    mDialogController.showInfo("İlana Başvur", "İlana başvuruldu");
                }
            }
        });
    }
}
