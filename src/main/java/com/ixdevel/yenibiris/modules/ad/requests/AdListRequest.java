/*
 * Fetches several ads by id in one call through GetAdList and maps GetAdListResult into
 * AdListResponse. The constructor turns the id list into XML once with IntegerUtils.toXml, and
 * that string fills the adIDList element after the ticket.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdListResponse;
import com.ixdevel.yenibiris.modules.logic.utils.IntegerUtils;

import java.util.List;

public class AdListRequest extends BaseRequest<AdListResponse> {
    private String mValue;

    public AdListRequest(List<Integer> ads) {
        super("GetAdList");
        // The list is converted at construction, so ids added to it afterwards are not sent. A
        // null list throws here, and an empty list passes a zero-length array.
        mValue = IntegerUtils.toXml(ads.toArray(new Integer[ads.size()]));
    }

    @Override
    protected String getRequestFormat() {
        return "<GetAdList xmlns=\"http://tempuri.org/\">" +
                "<ticket>%s</ticket>" +
                "<adIDList>%s</adIDList>" +
                "</GetAdList>";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[] {
                MainActivity.currentUser.ticket,
                mValue
        };
    }

    @Override
    public AdListResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("GetAdListResult"), AdListResponse.class);
    }
}
