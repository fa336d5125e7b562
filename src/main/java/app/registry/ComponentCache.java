/*
 * Lazily builds one BaseIME per string key and stores it for reuse. Every instance is built with
 * the shared FetchRequest passed at construction.
 */
package app.registry;

import app.callback.FetchRequest;

import android.content.Context;

import core.BaseIME;

import java.util.HashMap;

public final class ComponentCache {

    public final Context appContext;
    public final FetchRequest clock;
    public final HashMap instances = new HashMap();

    public ComponentCache(Context context, FetchRequest fetchRequest) {
        this.appContext = context;
        this.clock = fetchRequest;
    }

    /**
     * Synchronized so that two threads asking for the same new key cannot both create an instance.
     * Later calls with that key return the stored one.
     */
    public final synchronized BaseIME getOrCreate(String str) {
        if (!this.instances.containsKey(str)) {
            this.instances.put(str, new BaseIME(this.clock, str));
        }
        return (BaseIME) this.instances.get(str);
    }
}
