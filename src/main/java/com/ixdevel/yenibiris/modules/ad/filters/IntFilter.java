/*
 * Base for filters carrying a list of integer IDs: subclasses give only the type name, getValue
 * serializes the list with IntegerUtils.toXml, and fromLookups builds a chosen subclass from
 * lookup values.
 */
package com.ixdevel.yenibiris.modules.ad.filters;

import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.modules.logic.utils.IntegerUtils;
import com.ixdevel.yenibiris.modules.service.models.LookupValue;

import java.util.ArrayList;
import java.util.List;

public abstract class IntFilter extends BaseFilter {
    public List<Integer> value;

    public IntFilter(List<Integer> mValues) {
        value = mValues;
    }

    public static IntFilter fromLookups(List<LookupValue> mLookups, Class<? extends IntFilter> filterClass) {
        List<Integer> ids = new ArrayList<>();
        for (LookupValue value : mLookups) {
            ids.add(value.Value);
        }
        IntFilter filter = null;
        try {
            // Needs a public constructor taking one List; any failure is swallowed and null
            // returned.
            filter = filterClass.getConstructor(List.class).newInstance(ids);
        } catch (Exception e) {
        }
        return filter;
    }

    @Override
    public String getValue() {
        return IntegerUtils.toXml(value.toArray(new Integer[value.size()]));
    }
}
