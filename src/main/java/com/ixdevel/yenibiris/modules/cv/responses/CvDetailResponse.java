/*
 * Service result carrying a single Cv payload, a concrete type for Gson.
 */
package com.ixdevel.yenibiris.modules.cv.responses;

import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class CvDetailResponse extends ServiceResult<Cv> { }
