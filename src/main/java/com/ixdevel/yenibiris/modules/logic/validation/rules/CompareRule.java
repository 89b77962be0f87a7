/*
 * Passes when the checked value exactly equals the stored other value (case-sensitive
 * String.equals). The other field's name appears only in the failure message, after the field's
 * own name; a null checked value throws.
 */
package com.ixdevel.yenibiris.modules.logic.validation.rules;

import com.ixdevel.yenibiris.modules.logic.validation.ValidationRule;

public class CompareRule extends ValidationRule {
    private String mOtherField;
    private String mOtherValue;

    public CompareRule(String field, String otherField, String otherValue) {
        super(field);
        mOtherField = otherField;
        mOtherValue = otherValue;
    }

    @Override
    public Boolean isValid(String value) {
        return value.equals(mOtherValue);
    }

    @Override
    public String getMessage() {
        return String.format("%s ile %s aynı değil", mField, mOtherField);
    }
}
