/*
 * Integer-ID filter sent to the service under the type name SectorFilter.
 */
package com.ixdevel.yenibiris.modules.ad.filters;

import java.util.List;

public class SectorFilter extends IntFilter {
    public SectorFilter(List<Integer> mValues) {
        super(mValues);
    }

    @Override
    public String getType() {
        return "SectorFilter";
    }
}
