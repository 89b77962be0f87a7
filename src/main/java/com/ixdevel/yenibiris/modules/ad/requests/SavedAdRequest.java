/*
 * Turns an AdSearchRequest and its saved-search data into an XML body that upserts a saved search,
 * and maps the returned JSON to a SavedAdResponse. The format holds six placeholders that
 * getRequestArguments fills in order. It builds the optional FilterList, ID and SortField elements
 * itself, each as a whole string or as empty text. The free-text title is passed through
 * escapeXml.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.MainActivity;
import com.ixdevel.yenibiris.base.BaseFilter;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.SavedAdResponse;
import com.ixdevel.yenibiris.modules.logic.utils.DateTimeUtils;

public class SavedAdRequest extends BaseRequest<SavedAdResponse> {
    /**
     * Every value in the body comes from this request, read each time getRequestArguments runs, so
     * changes made to it before then show up in what is sent.
     */
    private AdSearchRequest mRequest;

    public SavedAdRequest(AdSearchRequest request) {
        super("UpsertSavedSearch");
        mRequest = request;
    }

    @Override
    protected String getRequestFormat() {
        // The three bare %s slots take the optional FilterList, ID and SortField elements.
        // Elements stay in alphabetical order (Date, FilterList, ID, SortField, Title, Type),
        // which the DataContract serializer's default member ordering expects, so keep that order
        // when adding one.
        return "<UpsertSavedSearch xmlns=\"http://tempuri.org/\">" +
                "<ticket>%s</ticket><savedSearchDto xmlns:ii=\"http://schemas.datacontract.org" +
                "/2004/07/Yenibiris.Sync.IsArayan.DtoLibrary.Struct\">" +
                "<ii:Date>%s</ii:Date>" +
                "%s%s%s" +
                "<ii:Title>%s</ii:Title><ii:Type>%s</ii:Type></savedSearchDto>" +
                "</UpsertSavedSearch>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // Each optional element collapses to an empty string: an empty filter list drops
        // FilterList, a null saved.ID drops ID, and a null sortField drops SortField. Type "3"
        // becomes WithoutJobAlert and any other value WithJobAlert; a null Type throws
        // NullPointerException at equals. Only the title is escaped.
        return new Object[] { MainActivity.currentUser.ticket,
                DateTimeUtils.toNetType(mRequest.saved.Date),
                mRequest.filters.isEmpty() ? "" : String.format("<ii:FilterList " +
                        "xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/Yenibiris." +
                        "Sync.IsArayan.DtoLibrary.Ad.Filter\" " +
                        "xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</ii:FilterList>",
                        BaseFilter.toString(mRequest.filters)),
                mRequest.saved.ID == null ? "" : String.format("<ii:ID>%d</ii:ID>",
                        mRequest.saved.ID),
                mRequest.sortField == null ? "" : String.format("<ii:SortField " +
                        "xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/Yenibiris." +
                        "Sync.IsArayan.DtoLibrary.Ad\" " +
                        "xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">" +
                        "<d4p1:Field>%s</d4p1:Field><d4p1:IsDescending>%s</d4p1:IsDescending></ii:SortField>",
                        mRequest.sortField.key, mRequest.sortField.value),
                escapeXml(mRequest.saved.Title),
                mRequest.saved.Type.equals("3") ? "WithoutJobAlert" : "WithJobAlert"};
    }

    /**
     * Replaces the five XML special characters with entities, so "A&B <x>" becomes "A&amp;B
     * &lt;x&gt;". Null is returned as null.
     */
    private static String escapeXml(String value) {
        if (value == null) return null;
        // Initial capacity is the input length, and the builder grows when an entity makes the
        // text longer.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    @Override
    public SavedAdResponse getResult(Gson gson, JsonObject result) {
        return gson.fromJson(result.get("UpsertSavedSearchResult"), SavedAdResponse.class);
    }
}
