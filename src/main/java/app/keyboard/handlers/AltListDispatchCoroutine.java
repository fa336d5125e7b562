/*
 * Runs as a one-step coroutine body that hands a fixed list of categories to the category adapter
 * kept in KeyboardIMEV2's static secondAdapter slot. The list is captured at construction, and
 * create copies it into a fresh instance bound to the new continuation. invoke chains create and
 * invokeSuspend, so the body runs at once without suspending.
 */
package app.keyboard.handlers;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import java.util.List;

import kotlin.coroutines.Continuation;

import imagetext.CategoryAdapter;

public final class AltListDispatchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List list;

    public AltListDispatchCoroutine(List list, Continuation continuation) {
        super(2, continuation);
        this.list = list;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored. Only the captured list moves to the new instance.
        return new AltListDispatchCoroutine(this.list, continuation);
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AltListDispatchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result carries a failure, it is rethrown here before any adapter work.
        ResultKt.throwOnFailure(obj);
        KeyboardIMEV2.Companion companion = KeyboardIMEV2.Companion;
        // The slot is read when the body runs, not at launch. If no adapter is set by then, the
        // list is simply dropped.
        final CategoryAdapter categoryAdapter = KeyboardIMEV2.secondAdapter;
        if (categoryAdapter != null) {
            categoryAdapter.submitCategories(this.list);
        }
        return Unit.INSTANCE;
    }
}
