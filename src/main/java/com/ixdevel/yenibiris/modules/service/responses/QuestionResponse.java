/*
 * Fixes ServiceResult's payload type to an array of Question objects, which SettingsView can bind
 * one at a time.
 */
package com.ixdevel.yenibiris.modules.service.responses;

import com.ixdevel.yenibiris.modules.service.models.Question;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class QuestionResponse extends ServiceResult<Question[]> {
}
