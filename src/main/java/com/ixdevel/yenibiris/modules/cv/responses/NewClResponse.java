/*
 * Service result with an untyped Object payload; NewClRequest deserializes its reply into it.
 */
package com.ixdevel.yenibiris.modules.cv.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class NewClResponse extends ServiceResult<Object> { }
