/*
 * Shows one application question as a page inside the StaticViewPager that forms the parent
 * fragment's view, and records the user's answer in the question's answer object as it is typed or
 * ticked. onCreateView builds one of three inputs, each seeded from the stored answer: a
 * single-line text field for type 1, a radio group for type 2 or a column of checkboxes for type
 * 3. Back and Next each move the pager by one page. Next first checks required questions.
 */
package com.ixdevel.yenibiris.modules.ad;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.base.BaseFragment;
import com.ixdevel.yenibiris.modules.ad.models.ApplyQuestion;
import com.ixdevel.yenibiris.modules.logic.utils.IntegerUtils;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.logic.views.StaticViewPager;

public class AdQuestionInnerFragment extends BaseFragment implements TextWatcher, CompoundButton.OnCheckedChangeListener {

    @InjectView(R.id.question)
    TextView question;
    @InjectView(R.id.list)
    LinearLayout list;
    @InjectView(R.id.back)
    TextView back;
    @InjectView(R.id.next)
    TextView next;
    /**
     * The question read from the arguments. Every input handler writes into its answer object.
     */
    private ApplyQuestion q;
    private int mode;
    private StaticViewPager pager;
    private AdQuestionFragment listener;
    /**
     * One params object is reused for every view this class adds: full width, with height wrapped
     * to the content.
     */
    private static FrameLayout.LayoutParams layoutParamsWrap = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Holds IntegerUtils.toDp(16), computed once per class and used as padding on all four sides
     * of the text field.
     */
    private static Integer dp16 = IntegerUtils.toDp(16);

    /**
     * mode 1 makes Next submit through listener.onCompleted instead of advancing. mode -1 hides
     * Back. The question and mode travel in the arguments; the listener is the parent fragment and
     * the pager its view, so a page the system rebuilds has them too.
     */
    public static AdQuestionInnerFragment withQuestions(ApplyQuestion q, int mode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", q);
        bundle.putInt("mode", mode);
        AdQuestionInnerFragment fragment = new AdQuestionInnerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        q = (ApplyQuestion) getArguments().getSerializable("question");
        mode = getArguments().getInt("mode");
        // A parent of any other type throws ClassCastException here.
        listener = (AdQuestionFragment) getParentFragment();
    }

    @Override
    public String getTitle() {
        return "İlana Başvur";
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_ad_question;
    }

    @Override
    public String getName() {
        return "adQuestion";
    }

    @Override
    protected void onCreateView() {
        pager = (StaticViewPager) listener.getView();
        // Back is hidden when mode is -1 or the pager has a single page. For example, mode 0 with
        // 3 pages shows it, while mode 0 with 1 page hides it.
        back.setVisibility(mode != -1 && pager.getAdapter().getCount() != 1 ? View.VISIBLE : View.GONE);
        next.setText(mode == 1 ? "Başvur" : "İleri");
        question.setText(q.Text);
        // For any type other than 1, 2 or 3, no input is added and only the question text shows.
        if (q.ApplyQuestionType == 1) {
            EditText text = new EditText(mActivity);
            text.setLayoutParams(layoutParamsWrap);
            text.addTextChangedListener(this);
            // The listener is attached first, so seeding the stored text also fires
            // afterTextChanged, which writes the same string back.
            text.setText(q.answer.textAnswer);
            text.setSingleLine(true);
            text.setBackgroundResource(R.drawable.bg_border);
            text.setPadding(dp16, dp16, dp16, dp16);
            list.addView(text);
        } else if (q.ApplyQuestionType == 2) {
            RadioGroup group = new RadioGroup(mActivity);
            group.setLayoutParams(layoutParamsWrap);
            for (ApplyQuestion.QuestionOption option : q.ApplicationQuestionOption.QuestionOptionList) {
                RadioButton button = new RadioButton(mActivity);
                button.setLayoutParams(layoutParamsWrap);
                button.setText(option.Text);
                button.setTag(option.OptionID);
                button.setOnCheckedChangeListener(this);
                // Checking the stored choice fires onCheckedChanged, which sets selectedAnswer to
                // the same ID. With no match, nothing is checked.
                button.setChecked(q.answer.selectedAnswer.equals(option.OptionID));

                group.addView(button);
            }
            list.addView(group);
        } else if (q.ApplyQuestionType == 3) {
            LinearLayout group = new LinearLayout(mActivity);
            group.setLayoutParams(layoutParamsWrap);
            group.setOrientation(LinearLayout.VERTICAL);
            for (ApplyQuestion.QuestionOption option : q.ApplicationQuestionOption.QuestionOptionList) {
                CheckBox button = new CheckBox(mActivity);
                button.setLayoutParams(layoutParamsWrap);
                button.setText(option.Text);
                button.setTag(option.OptionID);
                button.setOnCheckedChangeListener(this);
                button.setChecked(q.answer.listAnswer.contains(option.OptionID));

                group.addView(button);
            }
            list.addView(group);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit replaces the whole stored answer with the field's current text.
        q.answer.textAnswer = s.toString();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the option ID set when the button was built.
        Integer tag = (Integer) buttonView.getTag();

        // Unchecking a radio button is ignored. The newly checked one overwrites selectedAnswer,
        // so only the latest choice is kept.
        if (q.ApplyQuestionType == 2 && isChecked)
            q.answer.selectedAnswer = tag;
        else if (q.ApplyQuestionType == 3) {
            // Ticked boxes add their option ID and cleared boxes remove it. The tag stays boxed,
            // so remove looks the ID up as a value.
            if (isChecked)
                q.answer.listAnswer.add(tag);
            else
                q.answer.listAnswer.remove(tag);
        }
    }

    @OnClick(R.id.back)
    void onBack() {
        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
    }

    @OnClick(R.id.next)
    void onNext() {
        // Only required questions are checked: type 1 fails on null or empty text, type 2 on
        // selectedAnswer -1, and type 3 on an empty list. For example, a required type 2 question
        // with nothing picked shows the error and stays on the page, while the same question
        // marked not required moves on.
        if (q.IsRequired && ((q.ApplyQuestionType == 1 && StringUtils.isNullOrEmpty(q.answer.textAnswer)) || (q.ApplyQuestionType == 2 && q.answer.selectedAnswer == -1) || (q.ApplyQuestionType == 3 && q.answer.listAnswer.isEmpty())))
            mDialogController.showError("Bu soru zorunludur");
        else if (mode == 1)
            listener.onCompleted();
        else
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }
}
