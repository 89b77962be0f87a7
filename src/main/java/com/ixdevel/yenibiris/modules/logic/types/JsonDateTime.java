/*
 * Gson adapter for date4j DateTime that reads strings carrying milliseconds and a '+' offset into
 * a DateTime in that offset's zone, and writes values as the string built by
 * DateTimeUtils.toNetType.
 */
package com.ixdevel.yenibiris.modules.logic.types;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixdevel.yenibiris.modules.logic.utils.DateTimeUtils;

import java.lang.reflect.Type;
import java.util.TimeZone;

import org.intelligentsia.hirondelle.date4j.DateTime;

/**
 * Type that serializes and deserializes DateTime
 */
public class JsonDateTime implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {
    @Override
    public DateTime deserialize(final JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String dt = json.getAsString();

        if (dt == null) {
            return null;
        }

        // For example, "/Date(1000+0300)/" gives millis "1000" (from index 6 up to the '+') and
        // zone "GMT+0300" (after dropping the last two characters); a string without '+' makes
        // substring throw.
        Integer pos = dt.indexOf('+');
        String millis = dt.substring(6, pos);

        String gmt = String.format("GMT%s", dt.substring(pos, dt.length() - 2));
        DateTime time = DateTime.forInstant(Long.valueOf(millis), TimeZone.getTimeZone(gmt));

        return time;
    }

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(DateTimeUtils.toNetType(src));
    }
}
