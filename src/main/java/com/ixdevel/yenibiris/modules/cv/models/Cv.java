/*
 * Serializable holder for one CV: identity, title, language, status, last update, fullness,
 * blacklist data, brief counters and one list per section of CvItem types. It has no logic of its
 * own; the two-argument constructor sets only the ID and title and leaves every other field null.
 */
package com.ixdevel.yenibiris.modules.cv.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class Cv implements Serializable {

    public Integer UserID;
    public Integer CvID;
    public String Title;
    public String CvLanguage;
    public String Status;
    public DateTime LastUpdateDate;
    public Integer CvFullness;

    public ArrayList<Integer> BlackListCustomers;
    public ArrayList<CvSecrecy> BlackListCustomerArray;
    public CvBrief CvBrief;

     //details
    public ArrayList<CvEducation> Educations;
    public ArrayList<CvEducation> BasicEducations;
    public ArrayList<CvEducation> EducationsMerged;
    public ArrayList<CvReference> References;
    public ArrayList<CvLanguage> ForeignLanguages;
    public ArrayList<CvExperience> Experiences;
    public ArrayList<CvExam> Exams;
    public ArrayList<CvCourse> Courses;
    public ArrayList<CvCertificate> Certificates;

    public Cv(Integer cvID, String title) {
        CvID = cvID;
        Title = title;
    }
    public Cv () {}
}
