package registry;

import java.util.ArrayList;
import java.util.Collection;

import session.TrackedSession;

/**
 * The tracked sessions whose views the view-tree walk covers; used on the main thread.
 */
public class SessionRegistry {
    public static final SessionRegistry instance = new SessionRegistry();

    public final ArrayList<TrackedSession> sessions = new ArrayList<>();

    public void add(TrackedSession session) {
        this.sessions.add(session);
    }

    public void remove(TrackedSession session) {
        this.sessions.remove(session);
    }

    public Collection<TrackedSession> getSessions() {
        return this.sessions;
    }
}
