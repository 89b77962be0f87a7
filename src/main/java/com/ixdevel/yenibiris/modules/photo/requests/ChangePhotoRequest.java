/*
 * Builds the service call that uploads a new profile photo. The bitmap is compressed to JPEG and
 * Base64-encoded once, in the constructor, then placed with the current user's ticket into the XML
 * body template. The reply's SetUserPhotoBinaryResult member is parsed into a ChangePhotoResponse.
 */
package com.ixdevel.yenibiris.modules.photo.requests;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.photo.responses.ChangePhotoResponse;

import java.io.ByteArrayOutputStream;

public class ChangePhotoRequest extends BaseRequest<ChangePhotoResponse> {

    private String mImageData;

    public ChangePhotoRequest(Bitmap photo) {
        super("SetUserPhotoBinary");

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG quality is 80 of 100. NO_WRAP keeps the Base64 text on one line inside the
        // imageData element.
        photo.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        
        mImageData = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    protected String getRequestFormat() {
        return "<SetUserPhotoBinary xmlns=\"http://tempuri.org/\"><ticket>%s</ticket><imageData>%s</imageData></SetUserPhotoBinary>";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[]{
                MainActivity.currentUser.ticket,
                mImageData
        };
    }

    @Override
    public ChangePhotoResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("SetUserPhotoBinaryResult"), ChangePhotoResponse.class);
    }
}
