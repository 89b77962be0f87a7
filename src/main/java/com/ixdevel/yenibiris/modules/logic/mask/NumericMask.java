/*
 * Input filter that makes typed text follow a mask, inserting the mask's literal characters before
 * each typed character, where x marks an input slot.
 */
package com.ixdevel.yenibiris.modules.logic.mask;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Custom Input Mask
 */
public class NumericMask implements InputFilter {

    public String mask;

    /**
     * Default constructor
     */
    public NumericMask() {
        this("xxx xxx xx xx");
    }

    /**
     * Gets Mask
     *
     * @param mask Required mask
     */
    public NumericMask(String mask) {
        this.mask = mask;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence str = mask.subSequence(dstart, dend);

        if (source == "" || source.equals(str)) {
            return null;
        } else {
            // With the default mask, typing "5" at position 3 yields " 5", and at position 0 just
            // "5".
            String newVal = mask.subSequence(dstart, mask.indexOf("x", dstart)).toString();
            newVal += source;

            return newVal;
        }
    }
}
