/*
 * Delivers a list captured at construction to the category adapter in KeyboardIMEV2's static
 * firstAdapter slot. create rebinds the same list to a new continuation, and invoke runs the body
 * straight through with no suspension.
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

public final class ListDispatchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List list;

    public ListDispatchCoroutine(List list, Continuation continuation) {
        super(2, continuation);
        this.list = list;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // Every instance made here shares the original list object. The scope argument is not
        // stored.
        return new ListDispatchCoroutine(this.list, continuation);
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ListDispatchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume result before the adapter is touched.
        ResultKt.throwOnFailure(obj);
        KeyboardIMEV2.Companion companion = KeyboardIMEV2.Companion;
        // Read when the body runs. A null slot means the categories are dropped, not held for
        // later.
        final CategoryAdapter categoryAdapter = KeyboardIMEV2.firstAdapter;
        if (categoryAdapter != null) {
            categoryAdapter.submitCategories(this.list);
        }
        return Unit.INSTANCE;
    }
}
