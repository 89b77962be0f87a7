/*
 * Runs the same paged search as AdSearchRequest under the AnonymousAdSearch operation, reusing its
 * format and fields but sending no ticket. Its result member holds an AdResult, which getResult
 * wraps in a new AdSearchResponse instead of mapping the response type directly.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.modules.ad.responses.AdSearchResponse;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;

import java.util.List;

public class AnonymousAdSearchRequest extends AdSearchRequest {
    public AnonymousAdSearchRequest(List<BaseFilter> filters, Tuple<String, Boolean> sortField) {
        super(filters, sortField, false, "AnonymousAdSearch");
    }

    @Override
    protected Object[] getRequestArguments() {
        // Four values still fill the inherited format's four placeholders: filters in the first %s
        // without a ticket, then the sort block, then page. Last comes an empty string that leaves
        // matchedAdvertisements empty, so the matched field is never sent.
        return new Object[] {
            filters.isEmpty() ? "" :
                    String.format(
                            "<filterList xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Ad.Filter\" " +
                                    "xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</filterList>",
                            BaseFilter.toString(filters)),
            sortField == null ? "" :
                    String.format(
                            "<sortField xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Ad\" " +
                                    "xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><d4p1:Field>%s</d4p1:Field>" +
                                    "<d4p1:IsDescending>%s</d4p1:IsDescending></sortField>",
                            sortField.key,
                            sortField.value),
                    page,
                    ""
        };
    }

    @Override
    public AdSearchResponse getResult(Gson gson, JsonObject result) {
        return new AdSearchResponse(gson.fromJson(result.getAsJsonObject("AnonymousAdSearchResult"), AdSearchResponse.AdResult.class));
    }
}
