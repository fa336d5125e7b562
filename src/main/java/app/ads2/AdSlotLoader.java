/*
 * Coroutine body that restarts an AdSlot's load with the same request.
 */
package app.ads2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AdSlotLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdSlot slot;
    public final AdRequest2 adRequest;

    public AdSlotLoader(AdSlot adSlot, AdRequest2 adRequest2, Continuation continuation) {
        super(2, continuation);
        this.slot = adSlot;
        this.adRequest = adRequest2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdSlotLoader(this.slot, this.adRequest, continuation);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Builds a fresh instance for this call and runs its body directly with Unit; the body
        // never suspends, so Unit is returned.
        AdSlotLoader loader = (AdSlotLoader) create((CoroutineScope) arg1, (Continuation) arg2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        AdSlot adSlot = this.slot;
        // Clearing the flag first is what lets compareAndSet in load succeed; in the other order,
        // load would return without requesting.
        adSlot.isLoading.set(false);
        adSlot.load(this.adRequest);
        return Unit.INSTANCE;
    }
}
