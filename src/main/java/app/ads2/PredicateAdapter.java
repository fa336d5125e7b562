/*
 * Exposes a Function1 that returns Boolean as a java.util.function.Predicate.
 */
package app.ads2;

import java.util.function.Predicate;

import ads.DebugPageBuilder;
import kotlin.jvm.functions.Function1;

public final class PredicateAdapter implements Predicate {
    public final Function1 predicate;

    public PredicateAdapter(DebugPageBuilder debugPageBuilder) {
        this.predicate = debugPageBuilder;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // A non-Boolean result throws ClassCastException, and a null result throws
        // NullPointerException on unboxing.
        return ((Boolean) this.predicate.invoke(obj)).booleanValue();
    }
}
