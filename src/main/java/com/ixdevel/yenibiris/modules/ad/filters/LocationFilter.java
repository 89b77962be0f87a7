/*
 * Integer-ID filter for cities that replaces the inherited XML with its own format.
 */
package com.ixdevel.yenibiris.modules.ad.filters;

import java.util.List;

public class LocationFilter extends IntFilter {
    public LocationFilter(List<Integer> mValues) {
        super(mValues);
    }

    @Override
    public String getType() {
        return "LocationFilter";
    }

    @Override
    public String getValue() {
        StringBuilder builder = new StringBuilder();
        for (Integer i : value) {
            // Writes one SLocation element per ID, concatenated without a wrapper: IDs 34 and 6
            // give two elements.
            builder.append(String.format("<SLocation xmlns=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Ad\"><CityID>%d</CityID></SLocation>", i));
        }
        return builder.toString();
    }
}
