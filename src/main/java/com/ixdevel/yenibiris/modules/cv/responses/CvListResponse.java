/*
 * Service result carrying an array of Cv, a concrete type for Gson.
 */
package com.ixdevel.yenibiris.modules.cv.responses;

import com.ixdevel.yenibiris.modules.cv.models.Cv;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class CvListResponse extends ServiceResult<Cv[]> {
}
