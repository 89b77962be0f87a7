/*
 * Passes only when the value is exactly twelve digits, with no spaces, plus sign or other
 * characters, so an 11- or 13-digit string fails. The message does not name the field.
 */
package com.ixdevel.yenibiris.modules.logic.validation.rules;

import com.ixdevel.yenibiris.modules.logic.validation.ValidationRule;

public class PhoneRule extends ValidationRule {
    public PhoneRule(String mField) {
        super(mField);
    }

    @Override
    public Boolean isValid(String value) {
        return value.matches("\\d{12}");
    }

    @Override
    public String getMessage() {
        return "Lütfen geçerli bir telefon numarası girin.\nÖr: 5xxxxxxxxx";
    }
}
