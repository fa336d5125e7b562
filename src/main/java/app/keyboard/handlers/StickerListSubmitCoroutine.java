/*
 * Submits a list to the differ of the adapter in KeyboardIMEV2's static thirdAdapter slot. invoke
 * receives the list as its first argument, and create keeps it in the list field of a fresh
 * instance. invokeSuspend then submits it with no commit callback.
 */
package app.keyboard.handlers;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import java.util.List;

import kotlin.coroutines.Continuation;

import requests.FetchRequest;

public final class StickerListSubmitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. invokeSuspend casts it back to List.
     */
    public Object list;

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // This constructor takes the arity as a parameter, and 2 matches the two arguments of
        // invoke.
        StickerListSubmitCoroutine stickerListSubmitCoroutine = new StickerListSubmitCoroutine(2, continuation);
        stickerListSubmitCoroutine.list = obj;
        return stickerListSubmitCoroutine;
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StickerListSubmitCoroutine) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.list;
        FetchRequest adapterStore = KeyboardIMEV2.thirdAdapter;
        // Only the adapter is null-checked; its differ always exists.
        if (adapterStore != null) {
            // A null list fails here with a message naming list, before the differ sees it.
            Intrinsics.checkNotNullParameter(list, "list");
            adapterStore.differ.submitList(list, null);
        }
        return Unit.INSTANCE;
    }

    public StickerListSubmitCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
