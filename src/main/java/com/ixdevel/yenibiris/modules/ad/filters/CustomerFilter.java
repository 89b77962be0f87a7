/*
 * Integer-ID filter sent to the service under the type name CustomerFilter.
 */
package com.ixdevel.yenibiris.modules.ad.filters;

import java.util.List;

public class CustomerFilter extends IntFilter {
    public CustomerFilter(List<Integer> mValues) {
        super(mValues);
    }

    @Override
    public String getType() {
        return "CustomerFilter";
    }
}
