/*
 * A card for one Cv in a list. bind fills in the title with its status, the fullness percentage, a
 * language flag, and previews of the first experience and the first education, hiding either block
 * when its list is empty. A tap builds a CvFragment from the bound Cv and the index set through
 * setIndex, gives it the listener from setListener, and shows it through the controller fetched at
 * construction.
 */
package com.ixdevel.yenibiris.modules.cv.views;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.controller.FragmentController;
import com.ixdevel.yenibiris.modules.cv.CvFragment;
import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.cv.models.CvItem;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;
import com.ixdevel.yenibiris.modules.logic.listeners.OnCvDeletedListener;

import java.util.List;

public class CvView extends RelativeLayout implements Bindable<Cv>, View.OnClickListener {

    @InjectView(R.id.title)
    TextView title;

    @InjectView(R.id.language)
    ImageView language;

    @InjectView(R.id.percent)
    TextView percent;

    @InjectView(R.id.job_title)
    TextView jobTitle;

    @InjectView(R.id.job)
    CvItemView job;

    @InjectView(R.id.education_title)
    TextView educationTitle;

    @InjectView(R.id.education)
    CvItemView education;

    private Cv mCv;

    private Integer mIndex;
    private OnCvDeletedListener mListener;

    private MainActivity mContext;
    private FragmentController mController;

    public CvView(Context context) {
        super(context);
        inflate(context, R.layout.view_cv, this);
        ButterKnife.inject(this);

        // The context must be a MainActivity or this cast throws; the controller is fetched once
        // and reused for every tap.
        mContext = (MainActivity) context;
        mController = mContext.getController("fragmentController");

        setOnClickListener(this);
    }

    @Override
    public void bind(Cv object) {
        mCv = object;
        // The title is HTML: the Cv title, then a small second line that reads Aktif when Status
        // is "A" and Pasif for any other status.
        title.setText(Html.fromHtml(String.format("%s<br><small>%s</small>", object.Title, object.Status.equals("A")? "Aktif" : "Pasif")));
        // %% prints a literal percent sign before the zero-padded value, so CvFullness 7 shows %07
        // and 85 shows %85.
        percent.setText(String.format("%%%02d", object.CvFullness));
        // Only the exact string Türkçe selects the Turkish flag; any other language gets the
        // English one.
        language.setImageResource(object.CvLanguage.equals("Türkçe") ? R.drawable.ic_tr : R.drawable.ic_en);

        if (object.Experiences.size() == 0) {
            jobTitle.setVisibility(GONE);
            job.setVisibility(GONE);
        } else {
            jobTitle.setVisibility(VISIBLE);
            job.setVisibility(VISIBLE);
            bind(job, object.Experiences);
        }

        if (object.Educations.size() == 0) {
            educationTitle.setVisibility(GONE);
            education.setVisibility(GONE);
        } else {
            educationTitle.setVisibility(VISIBLE);
            education.setVisibility(VISIBLE);
            bind(education, object.Educations);
        }
    }

    /**
     * Only the first item is shown, so the list must be non-empty; bind ensures this by hiding
     * empty blocks.
     */
    private void bind(CvItemView view, List<? extends CvItem> items) {
        view.bind(items.get(0));
    }

    public void setIndex(Integer index) {
        mIndex = index;
    }

    public void setListener(OnCvDeletedListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        CvFragment fragment = CvFragment.withCvAndIndex(mCv, mIndex);
        fragment.setOnCvDeletedListener(mListener);
        mController.changeFragment(fragment);
    }
}
