/*
 * ValidationRule subclass built from a field name alone; as written, its isValid and getMessage
 * both return null.
 */
package com.ixdevel.yenibiris.modules.logic.validation.rules;

import com.ixdevel.yenibiris.modules.logic.validation.ValidationRule;

public class CvNotEmptyRule extends ValidationRule {

    public CvNotEmptyRule(String mField) {
        super(mField);
    }

    @Override
    public Boolean isValid(String value) {
        return null;
    }

    @Override
    public String getMessage() {
        return null;
    }
}
