/*
 * Walks the user through an ad's application questions before applying. onCreate reads the ad, CV
 * id and question list from the arguments, and the AdApplyFragment from the target fragment.
 * onCreateView builds a StaticViewPager in code, with one AdQuestionInnerFragment per question.
 * onCompleted joins every question's XML into one SaveApplicationQuestionRequest. If the server
 * answers true it calls the listener's apply; otherwise it shows an error.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.koushikdutta.async.future.FutureCallback;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.models.Ad;
import com.ixdevel.yenibiris.modules.ad.models.ApplyQuestion;
import com.ixdevel.yenibiris.modules.ad.requests.SaveApplicationQuestionRequest;
import com.ixdevel.yenibiris.modules.logic.views.StaticViewPager;
import com.ixdevel.yenibiris.modules.service.adapters.FragmentAdapter;
import com.ixdevel.yenibiris.modules.service.responses.BooleanResponse;

import java.util.ArrayList;
import java.util.List;

public class AdQuestionFragment extends BaseFragment {

    private Ad ad;
    private Integer cvId;
    private AdApplyFragment listener;
    private StaticViewPager pager;
    /**
     * These params are static and shared by every instance.
     */
    private static FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    private List<ApplyQuestion> questionList;

    /**
     * The ad, CV and questions travel in the arguments and the listener as the target fragment,
     * so a fragment the system rebuilds, e.g. after a rotation, has them too.
     */
    public static AdQuestionFragment withAdAndQuestions(Ad ad, Integer cvId, List<ApplyQuestion> questionList, AdApplyFragment listener) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ad", ad);
        bundle.putSerializable("cvId", cvId);
        // The list is copied into an ArrayList because the bundle needs a Serializable, and a
        // plain List is not guaranteed to be one.
        bundle.putSerializable("questions", new ArrayList<>(questionList));
        AdQuestionFragment fragment = new AdQuestionFragment();
        fragment.setArguments(bundle);
        fragment.setTargetFragment(listener, 0);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = (Ad) getArguments().getSerializable("ad");
        cvId = (Integer) getArguments().getSerializable("cvId");
        questionList = (List<ApplyQuestion>) getArguments().getSerializable("questions");
        listener = (AdApplyFragment) getTargetFragment();
    }

    public String getTitle() {
        return "İlana Başvur";
    }

    protected Integer getLayoutId() {
        // No layout id is given, since onCreateView is overridden and builds the pager itself.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.pager = new StaticViewPager(this.mActivity);
        this.pager.setLayoutParams(layoutParams);
        this.pager.setBackgroundResource(android.R.color.white);
        // Gives the code-built pager a view id, which fragment-backed pager adapters use to attach
        // and find their pages.
        pager.setId(R.id.pager);

        ArrayList<AdQuestionInnerFragment> questions = new ArrayList<>();

        // Position flag: 1 for the last question, -1 for the first, 0 otherwise
        for (int index = 0; index < this.questionList.size(); index++) {
            questions.add(AdQuestionInnerFragment.withQuestions(questionList.get(index), index == questionList.size() - 1 ? 1 : index == 0 ? -1 : 0));
        }

        // The child fragment manager ties the question pages to this fragment's lifecycle and
        // state restoring.
        this.pager.setAdapter(new FragmentAdapter(getChildFragmentManager(), questions));

        return pager;
    }

    public String getName() {
        return "adQuestion";
    }

    /**
     * Serialises every question in list order into one XML string; the answers sent are whatever
     * the ApplyQuestion objects hold when this runs.
     */
    public void onCompleted() {
        StringBuilder request = new StringBuilder();

        for (ApplyQuestion question : questionList) {
            request.append(question.toXml());
        }

        mNetworkController.sendRequestWithLoading(new SaveApplicationQuestionRequest(ad.AdID, cvId, request.toString()), new FutureCallback<BooleanResponse>() {
            @Override
            public void onCompleted(Exception e, BooleanResponse booleanResponse) {
                // Only a true result moves on to the listener's apply; a false one keeps the user
                // here with a message to retry later.
                if (!booleanResponse.Value) {
                    mDialogController.showError("Lütfen daha sonra tekrar deneyin.");
                } else {
                    listener.apply();
                }
            }
        });
    }
}
