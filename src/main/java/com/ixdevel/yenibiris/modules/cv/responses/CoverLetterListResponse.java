/*
 * Service result whose payload is an array of CoverLetter, a concrete type for Gson
 * deserialization.
 */
package com.ixdevel.yenibiris.modules.cv.responses;

import com.ixdevel.yenibiris.modules.cv.models.CoverLetter;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class CoverLetterListResponse extends ServiceResult<CoverLetter[]> { }
