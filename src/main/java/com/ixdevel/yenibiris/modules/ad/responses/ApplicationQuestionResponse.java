/*
 * Service result whose value is an ArrayList of ApplyQuestion items for an ad.
 */
package com.ixdevel.yenibiris.modules.ad.responses;

import com.ixdevel.yenibiris.modules.ad.models.ApplyQuestion;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

import java.util.ArrayList;

public class ApplicationQuestionResponse extends ServiceResult<ArrayList<ApplyQuestion>> {
}
