/*
 * Fixes ServiceResult's payload type to an ArrayList of LookupValue entries, so position titles
 * come back as a lookup list.
 */
package com.ixdevel.yenibiris.modules.service.responses;

import com.ixdevel.yenibiris.modules.service.models.LookupValue;
import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

import java.util.ArrayList;

public class PositionTitleResponse extends ServiceResult<ArrayList<LookupValue>> {
}
