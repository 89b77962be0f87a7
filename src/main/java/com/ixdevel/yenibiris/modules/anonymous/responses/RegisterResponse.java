/*
 * Registration result typed with an Integer payload, plus an array of validation errors.
 */
package com.ixdevel.yenibiris.modules.anonymous.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;
import com.ixdevel.yenibiris.modules.service.models.ValidationError;

public class RegisterResponse extends ServiceResult<Integer> {

    public ValidationError[] ValidationErrors;

}
