/*
 * Filter that passes a free-text keyword to the service unchanged as its value, under the type
 * name KeywordFilter.
 */
package com.ixdevel.yenibiris.modules.ad.filters;

import com.ixdevel.yenibiris.base.BaseFilter;

public class KeywordFilter extends BaseFilter {
    private String mKeyword;

    public KeywordFilter(String keyword) {
        mKeyword = keyword;
    }

    @Override
    public String getType() {
        return "KeywordFilter";
    }

    @Override
    public String getValue() {
        return mKeyword;
    }
}
