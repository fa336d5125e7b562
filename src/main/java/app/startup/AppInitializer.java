/*
 * Builds the app components declared in manifest metadata, each at most once per instance and
 * after the components it depends on. discoverInitializers keeps the metadata keys whose value
 * matches a string resource, loads them as ComponentInitializer classes and passes each one to
 * initialize. initialize creates dependencies first, depth first, and caches every result in
 * createdComponents. A set of classes being built on the current path is passed through the
 * recursion to catch cycles.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.facebook.imagepipeline.nativecode.c_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * Declared volatile so that the unlocked first check in getInstance sees a fully constructed
     * object published by another thread.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();
    public final Context appContext;
    public final HashSet discoveredInitializers;
    public final HashMap createdComponents;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discoveredInitializers = new HashSet();
        this.createdComponents = new HashMap();
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        String value = this.appContext.getString(2131951675);
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet();
                Iterator iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Keys whose value differs, or whose value is not a string, are ignored,
                    // because getString then returns the default null.
                    if (value.equals(bundle.getString(key, null))) {
                        Class clazz = Class.forName(key);
                        if (ComponentInitializer.class.isAssignableFrom(clazz)) {
                            // Classes that do not implement ComponentInitializer are dropped
                            // silently. A key that names no class throws ClassNotFoundException,
                            // which is wrapped in StartupException below.
                            this.discoveredInitializers.add(clazz);
                        }
                    }
                }
                // HashSet iteration does not follow insertion order, so the only ordering between
                // discovered classes comes from their declared dependencies.
                for (Object componentClass : this.discoveredInitializers) {
                    this.initialize((Class) componentClass, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    public final Object initialize(Class componentClass, HashSet hashSet) {
        boolean tracing = c_2.f();
        try {
            if (tracing) {
                Trace.beginSection(c_2.l(componentClass.getSimpleName()));
            }
            // A class still being initialized further up the chain means a dependency cycle.
            if (hashSet.contains(componentClass)) {
                String message = "Cannot initialize " + componentClass.getName() + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            Object component;
            // containsKey is used instead of a null check on get, so a component whose create
            // returned null still counts as built.
            if (!this.createdComponents.containsKey(componentClass)) {
                hashSet.add(componentClass);
                try {
                    ComponentInitializer initializer = (ComponentInitializer) componentClass.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Object dependency : dependencies) {
                            if (!this.createdComponents.containsKey(dependency)) {
                                // Example: A depends on B and B depends on A. initialize(A) marks
                                // A and recurses into B, which marks B and recurses into A. A is
                                // found in the set, and the IllegalStateException is wrapped in
                                // StartupException by B's catch and wrapped again by A's catch.
                                this.initialize((Class) dependency, hashSet);
                            }
                        }
                    }
                    component = initializer.create(this.appContext);
                    // A class leaves the in-progress set only on success; if creation throws, it
                    // stays marked in the shared set.
                    hashSet.remove(componentClass);
                    this.createdComponents.put(componentClass, component);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            } else {
                component = this.createdComponents.get(componentClass);
            }
            return component;
        } finally {
            // Runs on every exit, including when an exception is thrown.
            Trace.endSection();
        }
    }
}
