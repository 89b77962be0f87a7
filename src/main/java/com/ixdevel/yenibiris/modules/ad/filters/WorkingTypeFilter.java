/*
 * Integer-ID filter sent to the service under the type name WorkingTypeFilter.
 */
package com.ixdevel.yenibiris.modules.ad.filters;

import java.util.List;

public class WorkingTypeFilter extends IntFilter {
    public WorkingTypeFilter(List<Integer> mValues) {
        super(mValues);
    }

    @Override
    public String getType() {
        return "WorkingTypeFilter";
    }
}
