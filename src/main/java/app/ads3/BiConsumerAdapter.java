/*
 * Lets a two-argument Kotlin function act as a java.util.function BiConsumer, for example for
 * Map.forEach; accept passes each key and value on and drops the result.
 */
package app.ads3;

import kotlin.jvm.functions.Function2;

import java.util.function.BiConsumer;

public final class BiConsumerAdapter implements BiConsumer {
    public final Function2 action;

    public BiConsumerAdapter(SwitchingAction action) {
        this.action = action;
    }

    @Override
    public void accept(Object key, Object value) {
        this.action.invoke(key, value);
    }
}
