/*
 * Shows one Question as a full-width checkbox row and writes the checked state straight back into
 * that Question's AnswerID. The theme's multiple-choice indicator is drawn on the right in place
 * of the normal checkbox button. After bind, every check change updates the bound Question, so the
 * caller can read answers from the same Question objects it passed in.
 */
package com.ixdevel.yenibiris.modules.service.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.logic.interfaces.Bindable;
import com.ixdevel.yenibiris.modules.logic.utils.IntegerUtils;
import com.ixdevel.yenibiris.modules.service.models.Question;

public class SettingsView extends CheckBox implements Bindable<Question>, CompoundButton.OnCheckedChangeListener {
    /**
     * AnswerID code stored when the box is checked; any other AnswerID shows as unchecked.
     */
    public static final Integer TRUE = 1;
    /**
     * AnswerID code stored when the box is unchecked.
     */
    public static final Integer FALSE = 2;
    private static final Integer mPadding = IntegerUtils.toDp(20);
    private Question mObject;

    public SettingsView(Context context) {
        super(context);
        init(context, true);
    }

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, false);
    }

    /**
     * Only the code-built constructor passes true, so rows created in code get the bottom border
     * and 20dp padding on all sides, while rows inflated from XML get zero padding.
     */
    private void init(Context context, Boolean setPadding) {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, value, true);

        // Makes the normal button transparent so the only indicator shown is the compound drawable
        // on the right.
        setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        setCompoundDrawablesWithIntrinsicBounds(0, 0, value.resourceId, 0);

        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        if (setPadding) {
            setBackgroundResource(R.drawable.bg_border_bottom);
            setPadding(mPadding, mPadding, mPadding, mPadding);
        } else setPadding(0, 0, 0, 0);
    }

    @Override
    public void bind(Question object) {
        // The listener is set before mObject changes and setChecked runs, so a state change made
        // by setChecked is written to the new Question, not the old one.
        setOnCheckedChangeListener(this);

        mObject = object;
        setChecked(TRUE.equals(object.AnswerID));
        setText(object.Text);
        setTag(object.ID);

        // setChecked fires the listener only when the state actually changes, so this call makes
        // sure AnswerID always ends up as 1 or 2; for example, a null AnswerID shows unchecked and
        // becomes 2.
        onCheckedChanged(SettingsView.this, TRUE.equals(object.AnswerID));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Before the first bind there is no Question to update, so check changes are ignored.
        if (mObject != null) {
            mObject.AnswerID = isChecked ? TRUE : FALSE;
        }
    }
}
