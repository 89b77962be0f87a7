/*
 * Sends a URL inside an XML body to get the ad filter list for it, and maps the JSON result member
 * to a UrlFilterResponse. Unlike the other requests here, it sends no ticket.
 */
package com.ixdevel.yenibiris.modules.ad.requests;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixdevel.yenibiris.base.BaseRequest;
import com.ixdevel.yenibiris.modules.ad.responses.UrlFilterResponse;

public class UrlFilterRequest extends BaseRequest<UrlFilterResponse> {

    /**
     * The raw URL is kept unescaped; escaping happens only when the arguments are built.
     */
    private String url;
    public UrlFilterRequest(String url) {
        super("GetUrlFilterList");

        this.url = url;
    }

    @Override
    protected String getRequestFormat() {
        return "<GetUrlFilterList xmlns=\"http://tempuri.org/\"><url>%s</url></GetUrlFilterList>";
    }

    @Override
    protected Object[] getRequestArguments() {
        // Escaped because query strings often hold '&'. For example, "a?b=1&c=2" is sent as
        // "a?b=1&amp;c=2".
        return new Object[]{ escapeXml(url) };
    }

    /**
     * Same five-character entity replacement as SavedAdRequest.escapeXml. Every other character,
     * including non-ASCII, is copied unchanged, and null comes back as null.
     */
    private static String escapeXml(String value) {
        if (value == null) return null;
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
    public UrlFilterResponse getResult(Gson gson, JsonObject result) {
        // A missing result member makes Gson return null.
        return gson.fromJson(result.get("GetUrlFilterListResult"), UrlFilterResponse.class);
    }
}
