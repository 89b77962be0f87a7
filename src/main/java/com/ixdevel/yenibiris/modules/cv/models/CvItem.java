/*
 * Common contract for CV section rows: title, secondary text, ID, and new-check.
 */
package com.ixdevel.yenibiris.modules.cv.models;

public interface CvItem {
    String getTitle();
    String getDate();
    Integer getId();
    void setId(Integer id);
    Boolean isNew();
}
