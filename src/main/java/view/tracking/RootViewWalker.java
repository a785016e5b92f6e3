/*
 * Finds the distinct root views of all visible tracked views, sorts them by elevation, and hands
 * each root to the ViewTraversal callback paired with the delegate walker, which then walks that
 * root's children. Sessions come from the SessionRegistry singleton; if it is null, nothing is
 * visited. The root argument to walk is ignored, and getViewInfo always reports an all-zero
 * rectangle for this top level.
 */
package view.tracking;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;

import org.json.JSONObject;

import registry.SessionRegistry;
import session.TrackedSession;
import viewjson.ViewStateJson;
import walker.ViewTraversal;

public class RootViewWalker implements ViewTreeWalker {
    /**
     * Walker passed to the callback with every root view, so it handles each root's subtree.
     */
    public final ViewTreeWalker delegate;

    public RootViewWalker(ViewTreeWalker viewTreeWalker) {
        this.delegate = viewTreeWalker;
    }

    @Override
    public void walk(View root, JSONObject json, WalkCallback walkCallback, boolean hasWindowFocus) {

        IdentityHashMap seenRoots;
        ArrayList rootViews = new ArrayList();
        SessionRegistry registry = SessionRegistry.instance;
        if (registry != null) {
            Collection<TrackedSession> allAdSessions = registry.getSessions();
            // An identity map sized from the session count, so a window shared by several sessions
            // adds its root once, matched by reference rather than equals.
            seenRoots = new IdentityHashMap(allAdSessions.size() * 2 + 3);
            for (TrackedSession adSessionI : allAdSessions) {
                View adSessionTrackedView = adSessionI.getTrackedView();
                // Sessions with no tracked view are skipped.
                if (adSessionTrackedView != null) {
                    boolean attachedToWindow = adSessionTrackedView.isAttachedToWindow();
                    boolean isActive = false;
                    // the view counts only if it and all its ancestors are not fully transparent
                    if (attachedToWindow && adSessionTrackedView.isShown()) {
						View current = adSessionTrackedView;
						while (true) {
                            // Climbing past the topmost parent without meeting alpha 0 marks the
                            // view active; a view at alpha 1 under a parent at alpha 0 stops at
                            // the parent and is skipped.
                            if (current == null) {
                                isActive = true;
                                break;
                            } else if (current.getAlpha() == 0.0f) {
                                break;
                            } else {
                                ViewParent parent = current.getParent();
                                current = parent instanceof View ? (View) parent : null;
                            }
                        }
                    }
                    if (!isActive) {
                        continue;
                    }
                    View rootView = adSessionTrackedView.getRootView();
                    if (rootView != null && !seenRoots.containsKey(rootView)) {
                        seenRoots.put(rootView, rootView);
                        // keep the root views ordered by elevation
                        float rootZ = rootView.getZ();
                        // The scan stops at the first root with strictly greater z, so roots with
                        // equal z keep session order; roots with z 2, 0, 2 end up ordered 0, 2, 2
                        // with the first 2 ahead of the second.
                        int i = 0;
                        while (true) {
                            if (i >= rootViews.size()) {
                                break;
                            } else if (((View) rootViews.get(i)).getZ() > rootZ) {
                                break;
                            } else {
                                i++;
                            }
                        }
                        rootViews.add(i, rootView);
                    }
                }
            }
        }

        // Visiting starts only after every session is checked, so roots go out in their final
        // sorted order.
        Iterator it = rootViews.iterator();
        while (it.hasNext()) {
            ((ViewTraversal) walkCallback).visit((View) it.next(), this.delegate, json);
        }
    }

    @Override
    public JSONObject getViewInfo(View view) {
        return ViewStateJson.build(0, 0, 0, 0);
    }
}
