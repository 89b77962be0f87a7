/*
 * Foreign language entry shown through CvItem, keyed by ID, with the language name as the title;
 * the read, write and speak levels each come as an ID and a text.
 */
package com.ixdevel.yenibiris.modules.cv.models;

import java.io.Serializable;

public class CvLanguage implements Serializable, CvItem{
    public Integer ID;
    public Integer LanguageID;
    public String Language;
    public Integer ReadLevelID;
    public String ReadLevel;
    public Integer WriteLevelID;
    public String WriteLevel;
    public Integer SpeakLevelID;
    public String SpeakLevel;
    public String LanguagePlace;

    @Override
    public String getTitle() {
        return Language;
    }

    @Override
    public String getDate() {
        // The interface's date text is filled with the writing level, which may be null.
        return WriteLevel;
    }

    @Override
    public Integer getId() {
        return ID;
    }
    @Override
    public void setId(Integer id) {
        ID =id;
    }
    @Override
    public Boolean isNew() {
        return ID==null;
    }
}
