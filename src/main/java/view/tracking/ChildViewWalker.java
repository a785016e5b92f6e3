/*
 * Walks the direct children of a ViewGroup, handing each to the callback, which must be a
 * ViewTraversal, together with this walker so the traversal can recurse. With window focus,
 * children go out in ascending elevation order; without it, in child index order. getViewInfo
 * reports a view's on-screen position and size as JSON, reusing one location array, so an instance
 * should not serve several threads at once.
 */
package view.tracking;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import viewjson.ViewStateJson;
import walker.ViewTraversal;

public class ChildViewWalker implements ViewTreeWalker {
    /**
     * Scratch buffer that getLocationOnScreen fills with x then y, overwritten on every
     * getViewInfo call.
     */
    public final int[] location = new int[2];

    @Override
    public void walk(View mainRootView, JSONObject rootObj, WalkCallback walkCallback, boolean hasWindowFocus) {
        int i;
        // A view that is not a ViewGroup has no children, so the walk does nothing.
        if (mainRootView instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) mainRootView;
            if (hasWindowFocus) {
                // group the children by elevation and visit them from lowest to highest
                HashMap viewsByZ = new HashMap();
                for (int i2 = 0; i2 < root.getChildCount(); i2++) {
                    View child = root.getChildAt(i2);
                    ArrayList views = (ArrayList) viewsByZ.get(Float.valueOf(child.getZ()));
                    if (views == null) {
                        views = new ArrayList();
                        viewsByZ.put(Float.valueOf(child.getZ()), views);
                    }
                    views.add(child);
                }
                ArrayList zValues = new ArrayList(viewsByZ.keySet());
                // Children sharing a z value keep their index order within a bucket; for z values
                // 4, 0, 4 on children 0, 1, 2 the sorted keys are 0 then 4, giving child 1, child
                // 0, child 2.
                Collections.sort(zValues);
                Iterator it = zValues.iterator();
                while (it.hasNext()) {
                    ArrayList sameZViews = (ArrayList) viewsByZ.get(it.next());
                    int size = sameZViews.size();
                    for (i = 0; i < size; i++) {
                        ((ViewTraversal) walkCallback).visit((View) sameZViews.get(i), this, rootObj);
                    }
                }
                // Returning here stops the index-order loop below from visiting the children a
                // second time.
                return;
            }
            for (i = 0; i < root.getChildCount(); i++) {
                ((ViewTraversal) walkCallback).visit(root.getChildAt(i), this, rootObj);
            }
        }
    }

    @Override
    public JSONObject getViewInfo(View view) {
        // A null view yields an all-zero rectangle instead of throwing.
        if (view == null) {
            return ViewStateJson.build(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(this.location);
        return ViewStateJson.build(location[0], location[1], width, height);
    }
}
