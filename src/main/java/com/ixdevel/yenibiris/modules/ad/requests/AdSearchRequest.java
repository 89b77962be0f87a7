/*
 * Builds a paged ad search body and maps the AdSearchResult object into AdSearchResponse. It
 * targets the AdSearch operation, or another operation name passed through the protected
 * constructor. Callers can change the public fields, such as page, between calls, and
 * getRequestArguments reads filters, sortField, page and matched each time the body is built.
 * Filters and sorting become optional XML fragments that collapse to empty strings when absent.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.models.SavedAd;
import com.ixdevel.yenibiris.modules.ad.responses.AdSearchResponse;
import com.ixdevel.yenibiris.modules.logic.models.Tuple;

import java.util.ArrayList;
import java.util.List;

public class AdSearchRequest extends BaseRequest<AdSearchResponse> {
    public Boolean refresh = false;
    /**
     * Starts at 1 and is sent as pageIndex. Each page holds 10 records, a number fixed in the
     * format.
     */
    public Integer page = 1;
    public Boolean detailedSearch = false;
    public SavedAd saved = null;
    public ArrayList<BaseFilter> filters;
    public Tuple<String, Boolean> sortField;
    public Boolean matched;

    /**
     * Copies the filter list, so later edits to the caller's list do not change this request. A
     * null list throws here.
     */
    protected AdSearchRequest(List<BaseFilter> filters, Tuple<String, Boolean> sortField, Boolean matched, String requestAddress) {
        super(requestAddress);
        this.filters = new ArrayList<BaseFilter>(filters);
        this.sortField = sortField;
        this.matched = matched;
    }

    public AdSearchRequest(List<BaseFilter> filters, Tuple<String, Boolean> sortField) {
        this(filters, sortField, false, "AdSearch");
    }

    public AdSearchRequest(List<BaseFilter> filters, Tuple<String, Boolean> sortField, Boolean matched) {
        this(filters, sortField, matched, "AdSearch");
    }

    @Override
    protected String getRequestFormat() {
        // {0} is swapped for requestAddress so subclasses reuse this body under their own
        // operation name. The first %s carries the ticket plus filters, and the second carries the
        // sort block.
        return ("<{0} xmlns=\"http://tempuri.org/\">" +
                    "%s" +
                    "%s" +
                    "<logicalOperator>And</logicalOperator>" +
                    "<recordPerPage>10</recordPerPage>" +
                    "<pageIndex>%d</pageIndex>" +
                    "<includeDrillDown>false</includeDrillDown>" +
                    "<includeViewed>true</includeViewed>" +
                    "<includeApplied>true</includeApplied>" +
                    "<matchedAdvertisements>%s</matchedAdvertisements>" +
                "</{0}>").replace("{0}", requestAddress);
    }

    @Override
    protected Object[] getRequestArguments() {
        // Example: ticket T, no filters, a sortField with key X and value true, page 2 and matched
        // false give <ticket>T</ticket>. Next comes the sortField block with Field X and
        // IsDescending true, then pageIndex 2 and matchedAdvertisements false.
        return new Object[] {
                String.format("<ticket>%s</ticket>%s", MainActivity.currentUser.ticket,
                filters.isEmpty() ? "" :
                String.format(
                    "<filterList xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Ad.Filter\" " +
                    "xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</filterList>",
                    BaseFilter.toString(filters))),
                sortField == null ? "" :
                String.format(
                    "<sortField xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Ad\" " +
                    "xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><d4p1:Field>%s</d4p1:Field>" +
                    "<d4p1:IsDescending>%s</d4p1:IsDescending></sortField>",
                    sortField.key,
                    sortField.value),
                page,
                matched
        };
    }

    @Override
    public AdSearchResponse getResult(Gson gson, JsonObject result) {
        // getAsJsonObject expects the member, when present, to be a JSON object.
        return gson.fromJson(result.getAsJsonObject("AdSearchResult"), AdSearchResponse.class);
    }
}
