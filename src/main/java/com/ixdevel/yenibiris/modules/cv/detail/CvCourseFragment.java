/*
 * Edits one course or seminar entry of a CV on top of the generic CvDetailFragment, with a single
 * Course lookup plus place and year fields. Only the course selection is required: the place may
 * stay empty and the year becomes a January-first date or null. The XML upsert body leaves out
 * Date, Place and UserCourseID when they are absent, and the remove body carries the entry's id.
 */
package com.ixdevel.yenibiris.modules.cv.detail;

import android.text.TextUtils;

import butterknife.InjectView;
import butterknife.InjectViews;

import com.ixdevel.yenibiris.R;
import com.ixdevel.yenibiris.modules.cv.CvDetailFragment;
import com.ixdevel.yenibiris.modules.cv.models.CvCourse;
import com.ixdevel.yenibiris.modules.logic.utils.DateTimeUtils;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.logic.views.FilterView;
import com.ixdevel.yenibiris.modules.logic.views.PrefixedEditText;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class CvCourseFragment extends CvDetailFragment<CvCourse>
{
    @InjectViews({
            R.id.from,
            R.id.date
    })
    PrefixedEditText[] editTexts;

    @InjectView(R.id.name)
    FilterView name;

    @Override
    protected String getNewTitle()
    {
        return "Yeni Kurs / Seminer";
    }

    @Override
    protected FilterView[] getLookupViews()
    {
        return new FilterView[]{ name };
    }

    @Override
    protected String[] getLookupKeys()
    {
        return new String[]{ "Course" };
    }

    @Override
    protected Integer getKeyFor(String key)
    {
        // With only one key the argument is ignored, and the course ID is returned as is,
        // including 0, whereas the certificate form maps 0 to null.
        return mObject.CourseID;
    }

    @Override
    protected String getTextFor(String key)
    {
        // The argument is ignored here as well; the stored course name is the lookup's display
        // text.
        return mObject.Name;
    }

    @Override
    protected Boolean validateAndBuildObject()
    {
        final LookupValue course = getSelectedValue("Course");

        if(course==null)
        {
            mDialogController.showError("Lütfen bir kurs girin");

            return false;
        }
        else
        {
            mObject.Name = course.getText();
            mObject.CourseID = course.Value;
        }

        // The place is stored trimmed even when empty; getRequest then leaves the Place element
        // out.
        mObject.Place = editTexts[0].getText().toString().trim();

        final String year = editTexts[1].getText().toString().trim();

        // Only a year is entered, so "2014" becomes 2014-01-01 00:00:00. An empty field clears any
        // earlier Date.
        if(!year.isEmpty())
            mObject.Date = new DateTime(Integer.valueOf( year ), 1, 1, 0, 0, 0, 0);
        else
            mObject.Date = null;

        return true;
    }

    @Override
    protected String getRequestAddress()
    {
        return "CvUpsertCourse";
    }

    @Override
    protected String getRequest()
    {
        // Date goes through DateTimeUtils.toNetType before being placed in its element, Place is
        // escaped and included only when non-empty, and UserCourseID is included only when set, so
        // a new course sends no UserCourseID element.
        return String.format(
                "<courseDto xmlns:i=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.CvDetail\">" +
                        "<i:CourseID>%d</i:CourseID>" +
                        "%s" +
                        "<i:Name>%s</i:Name>" +
                        "%s" +
                        "%s" +
                "</courseDto>",
                mObject.CourseID,
                mObject.Date==null ? "" : String.format("<i:Date>%s</i:Date>", DateTimeUtils.toNetType(mObject.Date)),
                escape(mObject.Name),
                StringUtils.isNullOrEmpty(mObject.Place) ? "" : String.format("<i:Place>%s</i:Place>", escape(mObject.Place)),
                mObject.UserCourseID==null ? "" : String.format("<i:UserCourseID>%d</i:UserCourseID>", mObject.UserCourseID)
                );
    }

    // Escapes user text before it is placed into the XML request
    private static String escape(String value)
    {
        // A null value passes through, and String.format then writes it as the text null.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    @Override
    protected String getRemoveRequestAddress()
    {
        return "CvRemoveCourse";
    }

    @Override
    protected String getRemoveRequest()
    {
        // Only the entry's id is sent, so an id of 5 gives <courseID>5</courseID>.
        return String.format("<courseID>%d</courseID>", mObject.getId());
    }

    @Override
    protected Integer getLayoutId()
    {
        return R.layout.fragment_cv_course;
    }

    @Override
    protected void onCreateView()
    {
        super.onCreateView();

        editTexts[0].setText( mObject.Place );
        // Only the year part of Date is shown, so 2014-01-01 displays as 2014, which matches the
        // year-only input that validateAndBuildObject reads back.
        editTexts[1].setText( mObject.Date==null ? "" : mObject.Date.format("YYYY") );
    }
}
