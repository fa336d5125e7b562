/*
 * Supplies objects through get, with kind choosing the source. Kinds 1, 2, 3 and 6 return a field
 * of the ComponentHolder passed as holder. Kinds 0, 4 and 5 return instances from static getters,
 * and any other kind treats holder as an x9.a_2 and delegates to its get. Each returned value is
 * first passed to P3.a_2.i.
 */
package providers;

import V7.c_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

/* Provides one component of the holder, selected by kind. */
public final class ComponentProvider implements c_2 {
    public final int kind;
    public final Object holder;

    public ComponentProvider(Object holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Object holder = this.holder;
        switch (kind) {
            case 0:
                ((ComponentHolder) holder).getClass();
                O6.a_2 tracker = O6.a_2.e();
                P3.a_2.i(tracker);
                return tracker;
            case 1:
                C5.g_2 settings = ((ComponentHolder) holder).settings;
                P3.a_2.i(settings);
                return settings;
            case 2:
                F6.d_2 session = ((ComponentHolder) holder).session;
                P3.a_2.i(session);
                return session;
            case 3:
                // The inner switch reuses kind, which is 3 on this path, so this branch always
                // returns primary.
                switch (kind) {
                    case 3:
                        E6.c_2 primary = ((ComponentHolder) holder).primary;
                        P3.a_2.i(primary);
                        return primary;
                    default:
                        E6.c_2 secondary = ((ComponentHolder) holder).secondary;
                        P3.a_2.i(secondary);
                        return secondary;
                }
            case 4:
                ((ComponentHolder) holder).getClass();
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                P3.a_2.i(remoteConfigManager);
                return remoteConfigManager;
            case 5:
                ((ComponentHolder) holder).getClass();
                SessionManager sessionManager = SessionManager.getInstance();
                P3.a_2.i(sessionManager);
                return sessionManager;
            case 6:
                // On this path kind is 6, so the inner switch takes its default and always returns
                // secondary.
                switch (kind) {
                    case 3:
                        E6.c_2 primary = ((ComponentHolder) holder).primary;
                        P3.a_2.i(primary);
                        return primary;
                    default:
                        E6.c_2 secondary = ((ComponentHolder) holder).secondary;
                        P3.a_2.i(secondary);
                        return secondary;
                }
            default:
                // A holder of any other type makes this cast throw ClassCastException.
                return ((x9.a_2) holder).get();
        }
    }
}
