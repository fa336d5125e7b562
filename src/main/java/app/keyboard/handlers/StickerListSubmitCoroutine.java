package app.keyboard.handlers;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import java.util.List;

import kotlin.coroutines.Continuation;

import E9.SuspendLambda;
import L9.Function2;
import D9.CoroutineSingletons;
import y9.Unit;
import v5.Intrinsics;
import app.keyboard.adapter.AdapterStore;

/**
 * Submits a sticker list to the differ held by the static third adapter store. It holds no IME
 * reference.
 */
public final class StickerListSubmitCoroutine extends SuspendLambda implements Function2 {
    public Object list;

    @Override // E9.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // create always passes 2, matching the two-argument invoke.
        StickerListSubmitCoroutine stickerListSubmitCoroutine = new StickerListSubmitCoroutine(2, continuation);
        stickerListSubmitCoroutine.list = obj;
        return stickerListSubmitCoroutine;
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StickerListSubmitCoroutine) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // E9.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.g_2.M(obj);
        List list = (List) this.list;
        AdapterStore adapterStore = KeyboardIMEV2.thirdAdapter;
        // Only the store is null-checked. adapterFlow is expected to hold a value whenever the
        // store exists.
        if (adapterStore != null) {
            Intrinsics.checkNotNullParameter(list, "list");
            ((androidx.recyclerview.widget.f_2) adapterStore.adapterFlow.getValue()).b(list, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * The int goes straight to SuspendLambda, and the only caller shown passes 2.
     */
    public StickerListSubmitCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
