/*
 * Builds app entries from a JSON array, one per object, each read by the constructor.
 */
package model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Another app of the developer, listed on the main screen from the config's "apps" array.
 */
public class MoreApp {
    public String name;
    public String packageName;
    public String iconPath;
    public double rating;

    public MoreApp(JSONObject json) throws JSONException {
        // getString throws JSONException when name, package_name or icon is missing, and fromJson
        // passes it on, so one bad entry fails the whole list.
        name = json.getString("name");
        packageName = json.getString("package_name");
        iconPath = json.getString("icon");
        // A missing or non-numeric rating reads as 0.
        rating = json.optDouble("rating", 0);
    }

    public static ArrayList<MoreApp> fromJson(JSONArray apps) throws JSONException {
        ArrayList<MoreApp> list = new ArrayList<>();
        // A null array gives an empty list instead of an error.
        for (int i = 0; apps != null && i < apps.length(); i++) {
            list.add(new MoreApp(apps.getJSONObject(i)));
        }
        return list;
    }
}
