/*
 * Serializable saved search with a title, type and stored filter list; the constructor stamps the
 * current time so a new one is dated at creation.
 */
package com.ixdevel.yenibiris.modules.ad.models;

import com.ixdevel.yenibiris.modules.logic.utils.DateTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class SavedAd implements Serializable
{
    public Integer ID;
    public String Title;
    public DateTime Date;

    public String Type;
    public ArrayList<AdFilter> FilterList;

    public SavedAd()
    {
        Date = DateTimeUtils.now();
    }
}
