/*
 * Serializable location of an ad, whose ID each quick-apply request sends; it has a two-value
 * constructor and an empty one.
 */
package com.ixdevel.yenibiris.modules.ad.models;

import java.io.Serializable;

public class AdLocation implements Serializable
{
    public Integer AdLocationID;
    public String Name;
    public Boolean IsOpenForApplication;

    public AdLocation(Integer adLocationID, String name)
    {
        AdLocationID = adLocationID;
        Name = name;
    }

    public AdLocation()
    {

    }
}
