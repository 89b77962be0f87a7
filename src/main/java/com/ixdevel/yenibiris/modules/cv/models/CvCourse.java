/*
 * Course entry shown through CvItem: its name is the title, the year of its date is the date text,
 * and UserCourseID is its identity.
 */
package com.ixdevel.yenibiris.modules.cv.models;

import java.io.Serializable;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class CvCourse implements Serializable, CvItem{
    public Integer UserCourseID;
    public Integer CourseID;
    public String Name;
    public String Place;
    public DateTime Date;

    @Override
    public String getTitle() {
        return Name;
    }

    @Override
    public String getDate() {
        // Returns the empty string, not null, when no date is set; "YYYY" gives the four-digit
        // year.
        return Date==null ? "" : Date.format("YYYY");
    }

    @Override
    public Integer getId() {
        return UserCourseID;
    }

    @Override
    public void setId(Integer id) {
        UserCourseID =id;
    }

    @Override
    public Boolean isNew() {
        return UserCourseID==null;
    }
}
