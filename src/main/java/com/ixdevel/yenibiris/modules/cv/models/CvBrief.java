/*
 * Serializable pair of int counters for search hits and views, defaulting to zero.
 */
package com.ixdevel.yenibiris.modules.cv.models;

import java.io.Serializable;

public class CvBrief implements Serializable {
    public int FoundCountInSearchResults;
    public int ViewedCount;
}
