/*
 * Service result whose Boolean value reports whether the photo upload succeeded.
 */
package com.ixdevel.yenibiris.modules.photo.responses;

import com.ixdevel.yenibiris.modules.service.models.ServiceResult;

public class ChangePhotoResponse extends ServiceResult<Boolean> {
}
