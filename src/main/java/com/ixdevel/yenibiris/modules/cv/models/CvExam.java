/*
 * Exam entry shown through CvItem, keyed by UserExamID, with its name as the title and the year of
 * its date as the date text.
 */
package com.ixdevel.yenibiris.modules.cv.models;

import com.crashlytics.android.Crashlytics;

import java.io.Serializable;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class CvExam implements Serializable, CvItem{
    public Integer UserExamID;
    public Integer ExamID;
    public String Name;
    public String Place;
    public DateTime Date;
    public String Grade;

    @Override
    public String getTitle() {
        return Name;
    }

    @Override
    public String getDate() {
        // A missing date is reported to Crashlytics as a non-fatal exception, and null is returned
        // rather than the empty string that courses return.
        if(Date==null)
            Crashlytics.logException(new Exception("Unexpected CvExam Date"));
        return Date==null ? null : Date.format("YYYY");
    }

    @Override
    public Integer getId() {
        return UserExamID;
    }

    @Override
    public void setId(Integer id) {
        UserExamID =id;
    }

    @Override
    public Boolean isNew() {
        return UserExamID==null;
    }
}
