/*
 * Integer-ID filter sent under the type name OrganizationalLevelFilter; AdFilter maps the same
 * string back to this class.
 */
package com.ixdevel.yenibiris.modules.ad.filters;

import java.util.List;

public class OrganizationalLevelFilter extends IntFilter {
    public OrganizationalLevelFilter(List<Integer> mValues) {
        super(mValues);
    }

    @Override
    public String getType() {
        return "OrganizationalLevelFilter";
    }
}
