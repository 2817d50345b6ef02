/*
 * Caches Session objects by name, so every caller asking for the same name shares one instance
 * over the same preferences file.
 */
package mobi.brisatia.mobile.service.session;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Hands out one Session per name. */
public class SessionService {
    private final Context context;
    private final Map<String, Session> sessions = new HashMap<>();

    public SessionService(Context context) {
        this.context = context;
    }

    /**
     * Synchronized because the HashMap is not thread-safe; two threads asking for a new name at
     * once still end up with one Session.
     */
    public synchronized Session getSession(String name) {
        Session session = sessions.get(name);
        if (session == null) {
            session = new Session(context, name);
            sessions.put(name, session);
        }
        return session;
    }
}
