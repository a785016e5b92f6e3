package viewjson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON of one view: its on-screen position and size in pixels.
 */
public final class ViewStateJson {

    public static JSONObject build(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
