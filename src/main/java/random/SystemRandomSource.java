/*
 * Implements O9.a_2 with ThreadLocalRandom, so each calling thread uses its own generator and the
 * class keeps no state.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;

public final class SystemRandomSource extends O9.a_2 {
    @Override
    public final int d(int from, int until) {
        // The lower bound is inclusive and the upper exclusive: d(1, 4) yields 1, 2 or 3. When
        // from is not below until, an IllegalArgumentException is thrown.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public final Random e() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
