/*
 * Service result with an Integer payload, a concrete type Gson can fill.
 */
package com.ixdevel.yenibiris.modules.cv.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class IntegerResponse extends ServiceResult<Integer> { }
