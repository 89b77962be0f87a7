/*
 * Serializable data holder for an ad's extra details, nesting its display data alongside category,
 * sector and working type IDs.
 */
package com.ixdevel.yenibiris.modules.ad.models;

import java.io.Serializable;

import org.intelligentsia.hirondelle.date4j.DateTime;

public class AdInfo implements Serializable
{
    public DateTime CreateDate;
    public Ad DisplayData;
    public Integer[] JobCategoryList;
    public Integer[] SectorList;
    public Integer WorkingTypeID;
}
