package walker;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import view.tracking.ChildViewWalker;
import view.tracking.RootViewWalker;
import view.tracking.ViewTreeWalker;

/**
 * Builds the JSON tree of the windows that hold tracked views. Each visited view's JSON comes
 * from the walker that listed it and goes into its parent's "childViews"; then that walker lists
 * the view's children.
 */
public class ViewTraversal implements ViewTreeWalker.WalkCallback {
    public final RootViewWalker rootWalker = new RootViewWalker(new ChildViewWalker());

    /**
     * Starts at the root walker; the returned root JSON holds one child per window, lowest Z first.
     */
    public JSONObject walk() {
        JSONObject rootJson = this.rootWalker.getViewInfo(null);
        this.rootWalker.walk(null, rootJson, this, false);
        return rootJson;
    }

    public void visit(View view, ViewTreeWalker walker, JSONObject parentJson) {
        JSONObject json = walker.getViewInfo(view);
        try {
            JSONArray children = parentJson.optJSONArray("childViews");
            if (children == null) {
                children = new JSONArray();
                parentJson.put("childViews", children);
            }
            children.put(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        walker.walk(view, json, this, view.hasWindowFocus());
    }
}
