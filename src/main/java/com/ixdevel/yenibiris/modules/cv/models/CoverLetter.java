/*
 * Serializable cover letter record holding ID, name, content and default flag; the two-argument
 * constructor leaves content and flag null.
 */
package com.ixdevel.yenibiris.modules.cv.models;

import java.io.Serializable;

public class CoverLetter implements Serializable {
    public Integer CoverLetterID;
    public String Name;
    public String Content;
    public Boolean IsDefault;

    public CoverLetter(Integer coverLetterID, String name) {
        CoverLetterID = coverLetterID;
        Name = name;
    }
    public CoverLetter () {}
}
