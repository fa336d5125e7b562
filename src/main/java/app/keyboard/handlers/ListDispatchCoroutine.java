package app.keyboard.handlers;

import V9.CoroutineScope;

import app.keyboard.ime.KeyboardCompanion;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import java.util.List;

import kotlin.coroutines.Continuation;

import E9.SuspendLambda;
import L9.Function2;
import D9.CoroutineSingletons;
import y9.Unit;
import imagetext.CategoryAdapter;

/**
 * Hands a category list to the first adapter, which is held statically on KeyboardIMEV2.
 */
public final class ListDispatchCoroutine extends SuspendLambda implements Function2 {

    public final List list;

    public ListDispatchCoroutine(List list, Continuation continuation) {
        super(2, continuation);
        this.list = list;
    }

    @Override // E9.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListDispatchCoroutine(this.list, continuation);
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ListDispatchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // E9.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.g_2.M(obj);
        KeyboardCompanion companion = KeyboardIMEV2.Companion;
        // The static field is read once into a local, so the null check and the submit use the
        // same instance. A null adapter drops the list, which is not kept for later.
        final CategoryAdapter categoryAdapter = KeyboardIMEV2.firstAdapter;
        if (categoryAdapter != null) {
            categoryAdapter.submitCategories(this.list);
        }
        return Unit.INSTANCE;
    }
}
