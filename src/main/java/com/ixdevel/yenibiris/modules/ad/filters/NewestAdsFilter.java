/*
 * Parameterless filter sent as NewestAdsFilterDto; its value is always null, since it carries no
 * IDs or text.
 */
package com.ixdevel.yenibiris.modules.ad.filters;

import com.ixdevel.yenibiris.base.BaseFilter;

public class NewestAdsFilter extends BaseFilter {
    @Override
    public String getType() {
        return "NewestAdsFilterDto";
    }

    @Override
    public String getValue() {
        return null;
    }
}
