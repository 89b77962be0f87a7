/*
 * Passes when the whole value matches Android's Patterns.EMAIL_ADDRESS; matches() needs the full
 * string to fit, so surrounding spaces fail. The failure message names the field.
 */
package com.ixdevel.yenibiris.modules.logic.validation.rules;

import android.util.Patterns;

import com.ixdevel.yenibiris.modules.logic.validation.ValidationRule;

public class MailRule extends ValidationRule {
    public MailRule(String mField) {
        super(mField);
    }

    @Override
    public Boolean isValid(String value) {
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    @Override
    public String getMessage() {
        return String.format("%s geçerli bir mail adresi olmalıdır.", mField);
    }
}
