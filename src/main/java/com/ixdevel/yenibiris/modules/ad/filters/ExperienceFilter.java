/*
 * Integer-ID filter whose service type name is ExperienceTypeFilter, the same string AdFilter maps
 * back to this class.
 */
package com.ixdevel.yenibiris.modules.ad.filters;

import java.util.List;

public class ExperienceFilter extends IntFilter {
    public ExperienceFilter(List<Integer> mValues) {
        super(mValues);
    }

    @Override
    public String getType() {
        return "ExperienceTypeFilter";
    }
}
