/*
 * Passes only when the value equals "Erkek" or "Kadın", ignoring case, so any other text, an empty
 * string included, fails; the message is fixed and does not name the field.
 */
package com.ixdevel.yenibiris.modules.logic.validation.rules;

import com.ixdevel.yenibiris.modules.logic.validation.ValidationRule;

public class GenderRule extends ValidationRule {
    public GenderRule(String mField) {
        super(mField);
    }

    @Override
    public Boolean isValid(String value) {
        return value.equalsIgnoreCase("Erkek") || value.equalsIgnoreCase("Kadın") ? true : false;
    }

    @Override
    public String getMessage() {
        return "Lütfen cinsiyet seçiniz";
    }
}
