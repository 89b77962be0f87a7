/*
 * Requests the lookup lists named by the caller and returns them as LookupList objects. The names
 * are converted to XML once in the constructor and kept in mValue. Later edits to the passed list
 * therefore do not change the request. The AnonymousGetLookupListWithLanguageIDResult field of the
 * reply is parsed as an array.
 */
package com.ixdevel.yenibiris.modules.service.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.logic.utils.StringUtils;
import com.ixdevel.yenibiris.modules.service.models.LookupList;

import java.util.List;

public class LookupRequest extends BaseRequest<LookupList[]> {

    private String mValue;

    public LookupRequest(List<String> lookupNames) {
        super("AnonymousGetLookupListWithLanguageID");
        // lookupNames must not be null: size() on null throws here, at construction, and not when
        // the request is sent.
        mValue = StringUtils.toXml(lookupNames.toArray(new String[lookupNames.size()]));
    }

    @Override
    protected String getRequestFormat() {
        return "<AnonymousGetLookupListWithLanguageID xmlns=\"http://tempuri.org/\"><lookupNameList>%s</lookupNameList></AnonymousGetLookupListWithLanguageID>";
    }

    @Override
    protected Object[] getRequestArguments() {
        return new Object[] {mValue};
    }

    @Override
    public LookupList[] getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("AnonymousGetLookupListWithLanguageIDResult"), LookupList[].class);
    }

}
