/*
 * Service result carrying the fetched photo as an array of boxed bytes.
 */
package com.ixdevel.yenibiris.modules.photo.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class PhotoResponse extends ServiceResult<Byte[]> {
}
