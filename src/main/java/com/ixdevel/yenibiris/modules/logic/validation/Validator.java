/*
 * Runs field values through their rules: each tuple pairs a value (key) with its rule list
 * (value). Checking stops at the first failing rule, whose message goes to the dialog controller's
 * showError; an empty list passes.
 */
package com.ixdevel.yenibiris.modules.logic.validation;

import com.ixdevel.yenibiris.modules.controller.DialogController;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;

import java.util.List;

public class Validator {
    private DialogController mController;

    public Validator(DialogController controller) {
        mController = controller;
    }

    public Boolean isValid(List<Tuple<String, List<? extends ValidationRule>>> validation) {
        for (Tuple<String, List<? extends ValidationRule>> item : validation) {
            for (ValidationRule rule : item.value)
                if (!rule.isValid(item.key)) {
                    mController.showError(rule.getMessage());
                    return false;
                }
        }

        return true;
    }
}
