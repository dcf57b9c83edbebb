/*
 * Converts lists of document groups, field report groups and lego report groups to and from JSON,
 * using a new Gson instance on every call. Serializing relies on the runtime types of the list's
 * elements, while deserializing uses a TypeToken so each element comes back as the named class. A
 * null JSON string yields null from Gson's fromJson.
 */
package me.obteno.io.architecture.data.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import me.obteno.io.net.data.FieldReportGroupData;
import me.obteno.io.net.data.LegoReportGroupData;
import me.obteno.io.shared.document.DocumentGroup;

public class Converters {

    public static String documentGroupsToJson(ArrayList documentGroups) {
        Gson gson = new Gson();
        return gson.toJson(documentGroups);
    }

    public static ArrayList documentGroupsFromJson(String json) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime; without it
        // Gson would fill the list with generic maps instead of DocumentGroup objects.
        Type type = new TypeToken<ArrayList<DocumentGroup>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    public static String fieldReportGroupsToJson(ArrayList fieldReportGroupData) {
        Gson gson = new Gson();
        return gson.toJson(fieldReportGroupData);
    }

    public static ArrayList fieldReportGroupsFromJson(String json) {
        Type type = new TypeToken<ArrayList<FieldReportGroupData>>() {}.getType();
        return new Gson().fromJson(json, type);
    }

    public static String legoReportGroupsToJson(ArrayList legoReportGroupData) {
        Gson gson = new Gson();
        return gson.toJson(legoReportGroupData);
    }

    public static ArrayList<LegoReportGroupData> legoReportGroupsFromJson(String json) {
        Type type = new TypeToken<ArrayList<LegoReportGroupData>>() {}.getType();
        return new Gson().fromJson(json, type);
    }
}
