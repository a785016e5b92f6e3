/*
 * Contract for walking a view tree through a callback and describing a view's geometry as JSON.
 */
package view.tracking;

import android.view.View;

import org.json.JSONObject;

public interface ViewTreeWalker {

    interface WalkCallback {
    }

    JSONObject getViewInfo(View view);

    void walk(View view, JSONObject obj, WalkCallback walkCallback, boolean hasWindowFocus);
}
