/*
 * Service result with an Integer payload; NewCvRequest deserializes its reply into it.
 */
package com.ixdevel.yenibiris.modules.cv.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class NewCvResponse extends ServiceResult<Integer> { }
