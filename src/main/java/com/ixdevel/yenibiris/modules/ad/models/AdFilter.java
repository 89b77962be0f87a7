/*
 * Turns a saved filter as parsed by Gson back into a BaseFilter. getType strips the namespace
 * suffix from __type, and toBaseFilter picks the matching filter class and converts Value into IDs
 * or text; the shape of Value depends on the type.
 */
package com.ixdevel.yenibiris.modules.ad.models;

import com.google.gson.internal.LinkedTreeMap;
import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.modules.ad.filters.CustomerFilter;
import com.ixdevel.yenibiris.modules.ad.filters.ExperienceFilter;
import com.ixdevel.yenibiris.modules.ad.filters.JobCategoryFilter;
import com.ixdevel.yenibiris.modules.ad.filters.KeywordFilter;
import com.ixdevel.yenibiris.modules.ad.filters.LocationFilter;
import com.ixdevel.yenibiris.modules.ad.filters.NewestAdsFilter;
import com.ixdevel.yenibiris.modules.ad.filters.OrganizationalLevelFilter;
import com.ixdevel.yenibiris.modules.ad.filters.SectorFilter;
import com.ixdevel.yenibiris.modules.ad.filters.WorkingTypeFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class AdFilter implements Serializable
{
    /**
     * Type name, optionally followed by ':#' and a namespace; getType keeps the part before it, so
     * 'SectorFilter:#X' gives 'SectorFilter'.
     */
    public String __type;
    /**
     * Parsed generically: a String for keywords, a list of Doubles for ID filters, or a list of
     * maps for locations.
     */
    public Object Value;

    public String getType()
    {
        return __type.split(":#")[0];
    }

    public BaseFilter toBaseFilter()
    {
        BaseFilter filter = null;
        // An unknown type name matches no case and null is returned.
        switch(getType())
        {
            case "LocationFilter":
                // One entry per city.
                ArrayList<Integer> cities = new ArrayList<>();
                // Each element is a map whose CityID entry is kept; other keys are dropped.
                for(Object city : (ArrayList) Value)
                {
                    cities.addAll(fromLinkedMap((LinkedTreeMap) city));
                }
                filter = new LocationFilter(cities);
                break;
            case "KeywordFilter":
                filter = new KeywordFilter((String) Value);
                break;
            case "CustomerFilter":
                filter = new CustomerFilter(fromDouble((ArrayList) Value));
                break;
            case "ExperienceTypeFilter":
                filter = new ExperienceFilter(fromDouble((ArrayList) Value));
                break;
            case "JobCategoryFilter":
                filter = new JobCategoryFilter(fromDouble((ArrayList) Value));
                break;
            case "NewestAdsFilterDto":
                filter = new NewestAdsFilter();
                break;
            case "OrganizationalLevelFilter":
                filter = new OrganizationalLevelFilter(fromDouble((ArrayList) Value));
                break;
            case "SectorFilter":
                filter = new SectorFilter(fromDouble((ArrayList) Value));
                break;
            case "WorkingTypeFilter":
                filter = new WorkingTypeFilter(fromDouble((ArrayList) Value));
                break;
        }
        return filter;
    }

    /**
     * Gson reads untyped numbers as Double, so each is truncated back to int: 12.0 becomes 12.
     */
    private ArrayList<Integer> fromDouble(ArrayList<Double> from)
    {
        ArrayList<Integer> list = new ArrayList<>();
        for(Double i : from)
        {
            list.add(i.intValue());
        }
        return list;
    }

    private ArrayList<Integer> fromLinkedMap(LinkedTreeMap<String, Double> from)
    {
        ArrayList<Integer> list = new ArrayList<>();
        for(Map.Entry<String, Double> entry : from.entrySet())
        {
            try
            {
                // The key is compared ignoring case; a CityID value that is not a number throws
                // inside the try and is skipped, so {CityID: 34.0, Name: ...} yields [34].
                if(entry.getKey().equalsIgnoreCase("CityID"))
                {
                    list.add(entry.getValue().intValue());
                }
            }
            catch(Exception ignored) {}
        }
        return list;
    }
}
