/*
 * Gson adapter that turns Joda DateTime values into JSON strings in the pattern yyyy-MM-dd HH:mm
 * and parses them back. A null DateTime is written as an empty string, and an empty string is read
 * as null, so null survives a round trip.
 */
package me.obteno.io.ui.navigation;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateTimeSerializer implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
  public static DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");

  @Override
  public DateTime deserialize(JsonElement json, Type typeOfT,
      JsonDeserializationContext context) {
    var dateTimeString = json.getAsString();
    // Strings other than the empty one must match the pattern; otherwise parseDateTime throws
    // IllegalArgumentException.
    if (dateTimeString.length() == 0) {
      return null;
    }
    return formatter.parseDateTime(dateTimeString);
  }

  @Override
  public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
    // The pattern has no seconds, milliseconds or offset, so those are not written and cannot be
    // restored on parsing.
    var str = src == null ? "" : formatter.print(src);
    return new JsonPrimitive(str);
  }
}
