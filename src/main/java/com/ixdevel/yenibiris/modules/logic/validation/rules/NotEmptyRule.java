/*
 * Passes when the value has at least one character, so a lone space passes; a null value throws.
 * The failure message names the field.
 */
package com.ixdevel.yenibiris.modules.logic.validation.rules;

import com.ixdevel.yenibiris.modules.logic.validation.ValidationRule;

public class NotEmptyRule extends ValidationRule {

    public NotEmptyRule(String mField) {
        super(mField);
    }

    @Override
    public Boolean isValid(String value) {
        return value.length() > 0;
    }

    @Override
    public String getMessage() {
        return String.format("%s boş olamaz.", mField);
    }
}
