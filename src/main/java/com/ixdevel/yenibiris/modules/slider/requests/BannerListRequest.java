/*
 * Asks the GetBannerList service call for the banner list with no arguments, then uses Gson to map
 * the GetBannerListResult member of the JSON reply into a SliderItem array.
 */
package com.ixdevel.yenibiris.modules.slider.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.slider.models.SliderItem;

public class BannerListRequest extends BaseRequest<SliderItem[]> {
    public BannerListRequest() {
        super("GetBannerList");
    }

    @Override
    protected String getRequestFormat() {
        return "";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[]{};
    }

    @Override
    public SliderItem[] getResult(Gson gson, JsonObject result) {
        // If the reply has no such member, get returns null and Gson turns that into a null array.
        return gson.fromJson(result.get("GetBannerListResult"), SliderItem[].class);
    }
}
