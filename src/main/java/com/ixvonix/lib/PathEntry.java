/*
 * Builds one entry from a JSON object: a required name, an optional value, a list of PathSegment
 * objects and a path type that defaults to absolute.
 */
package com.ixvonix.lib;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PathEntry {
    public final String name;
    public final String value;
    public final ArrayList path;
    public final String pathType;

    public PathEntry(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when name is missing, so the whole entry fails.
        this.name = jsonObject.getString("name");
        this.value = jsonObject.optString("value");
        ArrayList<PathSegment> list = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("path");
        // A missing path array leaves the list empty; an element that is not an object makes
        // getJSONObject throw.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new PathSegment(jsonArray.getJSONObject(i)));
            }
        }
        this.path = list;
        this.pathType = jsonObject.optString("path_type", "absolute");
    }
}
