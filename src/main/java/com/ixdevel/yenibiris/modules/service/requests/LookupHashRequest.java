/*
 * Requests the lookup tables whose names are given and returns their entries as KeyValueResponse
 * objects. The names are turned into XML by StringUtils.toXml only when arguments are built, not
 * in the constructor. The reply's AnonymousGetLookupHashWithLanguageIDResult field is parsed as an
 * array.
 */
package com.ixdevel.yenibiris.modules.service.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.service.responses.KeyValueResponse;

public class LookupHashRequest extends BaseRequest<KeyValueResponse[]> {

    /**
     * Holds the caller's array itself, so edits made to that array before sending change the names
     * in the request.
     */
    private String[] key;

    public LookupHashRequest(String[] key) {
        super("AnonymousGetLookupHashWithLanguageID");
        this.key = key;
    }

    @Override
    protected String getRequestFormat() {
        // languageID is fixed at 1, so the language cannot be chosen per call.
        return "<AnonymousGetLookupHashWithLanguageID xmlns=\"http://tempuri.org/\"><lookupNameList>%s</lookupNameList><languageID>1</languageID></AnonymousGetLookupHashWithLanguageID>";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[] { StringUtils.toXml(key) };
    }

    @Override
    public KeyValueResponse[] getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("AnonymousGetLookupHashWithLanguageIDResult"), KeyValueResponse[].class);
    }

}
