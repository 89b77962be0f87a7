/*
 * Integer-ID filter sent to the service under the type name JobCategoryFilter.
 */
package com.ixdevel.yenibiris.modules.ad.filters;

import java.util.List;

public class JobCategoryFilter extends IntFilter {
    public JobCategoryFilter(List<Integer> mValues) {
        super(mValues);
    }

    @Override
    public String getType() {
        return "JobCategoryFilter";
    }
}
