/*
 * Fetches one ad's detail by id and maps the GetAdResult member into AdDetailResponse. The
 * operation name given to the constructor is also used as the XML element name. The two-argument
 * constructor and the protected mId let subclasses reuse this body under another operation.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.AdDetailResponse;

public class AdDetailRequest extends BaseRequest<AdDetailResponse> {
    protected Integer mId;

    public AdDetailRequest(Integer id) {
        this("GetAd", id);
    }

    public AdDetailRequest(String address, Integer id) {
        super(address);
        mId = id;
    }

    @Override
    protected String getRequestFormat() {
        // Example: address GetAd turns {0} into the opening and closing GetAd tags, leaving %s for
        // the ticket and %d for the id.
        return ("<{0} xmlns=\"http://tempuri.org/\">" +
                   "<ticket>%s</ticket>" +
                   "<adID>%d</adID>" +
                 "</{0}>").replace("{0}", requestAddress);
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[] {
                MainActivity.currentUser.ticket,
                mId
        };
    }

    @Override
    public AdDetailResponse getResult(Gson gson, JsonObject result) {
        // The member name is fixed here whatever address was given, so a subclass with another
        // operation overrides this method, as AnonymousAdDetailRequest does.
        return gson.fromJson(result.get("GetAdResult"), AdDetailResponse.class);
    }
}
