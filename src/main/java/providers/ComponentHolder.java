/*
 * Holds four components that are set once in the constructor and never reassigned.
 * ComponentProvider reads settings, session, primary and secondary from it for kinds 1, 2, 3 and
 * 6.
 */
package providers;

import C5.g_2;

import E6.c_2;

import F6.d_2;

public final class ComponentHolder {

    public final g_2 settings;
    public final d_2 session;
    public final c_2 primary;
    public final c_2 secondary;

    public ComponentHolder(g_2 settings, d_2 session, c_2 primary, c_2 secondary) {
        this.settings = settings;
        this.session = session;
        this.primary = primary;
        this.secondary = secondary;
    }
}
