package com.ixdevel.yenibiris.modules.logic.validation;

/**
 * Base for one check on one input value. mField is only the label used in the error message; the
 * value itself is passed to isValid.
 */
public abstract class ValidationRule {
    protected String mField;

    /**
     * "field" için gerekli validation'u yürütür
     *
     * @param mField validation yürütülecek alan
     */
    public ValidationRule(String mField) {
        this.mField = mField;
    }

    /**
     * Verilen değer validation'u geçiyor mu?
     */
    public abstract Boolean isValid(String value);

    /**
     * İlgili validation için gerekli mesaj
     */
    public abstract String getMessage();
}
