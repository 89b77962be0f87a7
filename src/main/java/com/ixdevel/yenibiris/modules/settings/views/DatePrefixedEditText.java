/*
 * Turns a text field into a date chooser. A touch opens a DatePickerDialog set to the stored date
 * or today; a picked date is shown as day.month.year text and kept as a DateTime in the view's
 * tag. The picker's neutral button clears the field, or writes the present text when allowPresent
 * is on. The touch handler and every dialog callback share doneFlag and pickerOpen, so one picker
 * opens at a time and each pick is reported once. An optional OnDateListener hears each pick,
 * clear or present choice before the field changes.
 */
package com.ixdevel.yenibiris.modules.settings.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;

import com.ixdevel.yenibiris.modules.logic.utils.DateTimeUtils;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class DatePrefixedEditText extends PrefixedEditText implements View.OnTouchListener, DialogInterface.OnCancelListener,
        DialogInterface.OnDismissListener, DatePickerDialog.OnDateSetListener, DialogInterface.OnClickListener {
    /**
     * Shown both in the field and on the neutral button when allowPresent is true.
     */
    private String allowPresentText = "Devam ediyor";
    /**
     * pickerOpen is true while a picker is open, so no second one opens. doneFlag marks the open picker
     * as finished, so a later onDateSet is ignored.
     */
    private boolean doneFlag, pickerOpen, allowPresent;

    public void setAllowPresent(boolean allowPresent) {
        this.allowPresent = allowPresent;
    }

    public void setAllowPresentText(String allowPresentText) {
        this.allowPresentText = allowPresentText;
    }

    public void setListener(OnDateListener listener) {
        this.listener = listener;
    }

    public interface OnDateListener {
        void onDateSelected(View view, DateTime visualDate);
        void onClear(View view);
        void onPresent(View view);
    }

    private OnDateListener listener;
    public DateTime getDate() {
        // An empty field gives null. Any other text, including the present text, is wrapped in a
        // new date4j DateTime.
        return getText().toString().length() == 0 ? null : ((new DateTime(getText().toString()) == null) ? ((getTag() == null) ? null : ((DateTime) getTag())) : new DateTime(getText().toString()));
    }

    /**
     * Konstruktoru varsayilan ayarla olusturur
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public DatePrefixedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every touch, not just a click, goes to onTouch, which opens the picker.
        setOnTouchListener(this);
    }

    public DatePrefixedEditText(Context context) {
        // Passes null attrs on, and that constructor supplies the default edit-text style.
        this(context, null);
    }

    /**
     * Konstruktoru varsayilan ayarla olusturur
     *
     * @param context
     * @param attrs
     */
    public DatePrefixedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public void setDate(DateTime date) {
        try {
            // Written as two-digit day, two-digit month and four-digit year separated by dots. If
            // formatting throws, the DateTime's own string is shown instead.
            setText(date == null ? "" : date.format("DD.MM.YYYY"));
        } catch (Exception e) {
            setText(date == null ? "" : date.toString());
        }
        // Clearing pickerOpen lets the next touch open a picker. The tag keeps the DateTime for
        // getDialog; a null date empties both text and tag.
        pickerOpen = false;
        setTag(date);
    }

    public void setPresent() {
        // Only the text changes. The tag keeps the last date, so the next picker opens on it.
        setText(allowPresentText);
    }


    private CharSequence getNeutralText() {
        // The button label follows what onClick does: the present text when allowed, otherwise a
        // clear label.
        return allowPresent ? allowPresentText : "Temizle";
    }

    private DatePickerDialog getDialog() {
        DatePickerDialog ret;
        // Starts from the last set date, or from today when the tag is empty.
        DateTime visualDate = getTag() == null ? DateTimeUtils.now() : (DateTime) getTag();
        try {
            // DatePickerDialog months run 0–11 and date4j months run 1–12, hence the minus one.
            // Month 3 opens as index 2.
            ret = new DatePickerDialog(getContext(), this, visualDate.getYear(), visualDate.getMonth() - 1, visualDate.getDay());
        } catch (Exception e){
            // If reading fields from the tag throws, its string form is converted with
            // DateTimeUtils and used instead.
            DateTime visualDateT = DateTimeUtils.converToDate(getTag().toString());
            ret = new DatePickerDialog(getContext(), this, visualDateT.getYear(), visualDateT.getMonth() - 1, visualDateT.getDay());
        }
        return ret;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch event (down, move, up) reaches here; pickerOpen makes only the first open a
        // dialog.
        if (!pickerOpen) {
            // Resetting doneFlag lets this picker's onDateSet be reported.
            doneFlag = false;
            pickerOpen = true;
            DatePickerDialog dlg = getDialog();

            dlg.setOnCancelListener(this);
            dlg.setOnDismissListener(this);
            dlg.setButton(DialogInterface.BUTTON_NEUTRAL, getNeutralText(), this);
            // Not cancelable, so only its buttons close it.
            dlg.setCancelable(false);

            dlg.show();
        }
        // Returning false leaves the touch to normal EditText handling.
        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancel and dismiss both mark the picker done and closed, so a later onDateSet from it is
        // ignored.
        doneFlag = true;
        pickerOpen = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        doneFlag = true;
        pickerOpen = false;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The first call sets doneFlag, so later calls before the next touch report nothing.
        if (!doneFlag) {
            doneFlag = true;
            // Converts the picker's 0-based month back to 1-based, at midnight. monthOfYear 0
            // becomes month 1.
            DateTime visualDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, 0, 0);
            if (listener != null) {
                // The listener hears the new date before the field text and tag change.
                listener.onDateSelected(this, visualDate);
            }
            setDate(visualDate);
        }
        pickerOpen = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Neutral button: marking the picker done skips any onDateSet that follows.
        doneFlag = true;
        pickerOpen = false;
        if (allowPresent) {
            if (listener != null) {
                listener.onPresent(this);
            }
            setPresent();
        } else {
            if (listener != null) {
                listener.onClear(this);
            }
            // Empties both text and tag, so the next picker opens on today.
            setDate(null);
        }
    }
}
