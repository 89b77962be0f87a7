/*
 * Edits one exam entry of a CV, using a single exam-name lookup and three text fields for place,
 * grade and year. validateAndBuildObject requires only the exam selection, copies the rest, and
 * turns a typed year into January 1 of that year. getRequest writes mObject into the exam XML
 * template, leaving out empty optional elements. onCreateView fills the fields back from mObject.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import butterknife.InjectView;
import butterknife.InjectViews;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment;
import com.ixdevel.yenibiris.modules.cv.models.CvExam;
import com.ixdevel.yenibiris.modules.logic.utils.DateTimeUtils;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class CvExamFragment extends CvDetailFragment<CvExam> {

    @InjectView(R.id.name)
    FilterView name;

    @InjectViews({ R.id.from, R.id.note, R.id.date })
    PrefixedEditText[] editTexts;

    @Override
    protected String getNewTitle() {
        return "Yeni Sınav";
    }

    /**
     * A one-element array paired by position with the single "ExamName" key.
     */
    @Override
    protected FilterView[] getLookupViews() {
        return new FilterView[] { name };
    }

    @Override
    protected String[] getLookupKeys() {
        return new String[] { "ExamName" };
    }

    /**
     * The key is ignored because there is only one lookup. A stored 0 is returned as it is, with
     * no null conversion.
     */
    @Override
    protected Integer getKeyFor(String key) {
        return mObject.ExamID;
    }

    @Override
    protected String getTextFor(String key) {
        return mObject.Name;
    }

    /**
     * Only the exam is required. Place and grade may be empty strings, which getRequest then
     * omits.
     */
    @Override
    protected Boolean validateAndBuildObject() {
        LookupValue exam = getSelectedValue("ExamName");
        if (exam == null) {
            mDialogController.showError("Lütfen bir sınav girin");
            return false;
        }
        mObject.Name = exam.getText();
        mObject.ExamID = exam.Value;

        mObject.Place = editTexts[0].getText().toString().trim();
        mObject.Grade = editTexts[1].getText().toString().trim();

        String date = editTexts[2].getText().toString().trim();
        // An empty year clears any existing Date. A typed year such as 2015 becomes
        // 2015-01-01 00:00:00.0. Non-digit text makes Integer.valueOf throw.
        if (!date.isEmpty()) {
            mObject.Date = new DateTime(Integer.valueOf(date), 1, 1, 0, 0, 0, 0);
        } else {
            mObject.Date = null;
        }

        return true;
    }

    @Override
    protected String getRequestAddress() {
        return "CvUpsertExam";
    }

    /**
     * Arguments fill REQUEST by position. Date, Grade, Place and UserExamID become whole elements
     * or "". ExamID goes through %d, and Name is always written.
     */
    @Override
    protected String getRequest() {
        return String.format(REQUEST, mObject.Date == null ? "" : String.format("<i:Date>%s</i:Date>",
                DateTimeUtils.toNetType(mObject.Date)), mObject.ExamID,
                StringUtils.isNullOrEmpty(mObject.Grade) ? "" : String.format(
                        "<i:Grade>%s</i:Grade>", escapeXml(mObject.Grade)), escapeXml(mObject.Name),
                StringUtils.isNullOrEmpty(mObject.Place) ? "" : String.format(
                        "<i:Place>%s</i:Place>", escapeXml(mObject.Place)), mObject.UserExamID == null ? ""
                        : String.format("<i:UserExamID>%d</i:UserExamID>", mObject.UserExamID));
    }

    @Override
    protected String getRemoveRequestAddress() {
        return "CvRemoveExam";
    }

    /**
     * Uses mObject.getId() for the ID, not a field of this class.
     */
    @Override
    protected String getRemoveRequest() {
        return String.format("<examID>%d</examID>", mObject.getId());
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.fragment_cv_exam;
    }

    /**
     * The "YYYY" format reverses the January 1 conversion: 2015-01-01 shows as "2015", and a null
     * Date shows as empty.
     */
    @Override
    protected void onCreateView() {
        super.onCreateView();

        editTexts[0].setText(mObject.Place);
        editTexts[1].setText(mObject.Grade);
        editTexts[2].setText(mObject.Date == null ? "" : mObject.Date.format("YYYY"));
    }

    // Escapes text placed inside XML element content
    private static String escapeXml(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Six placeholders in element order: Date, ExamID, Grade, Name, Place, UserExamID.
     */
    private static final String REQUEST = "<examDto xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.CvDetail\">%s<i:ExamID>%d</i:ExamID>%s<i:Name>%s</i:Name>%s%s</examDto>";
}
