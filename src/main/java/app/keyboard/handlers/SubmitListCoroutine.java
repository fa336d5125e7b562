package app.keyboard.handlers;

import app.keyboard.ime.KeyboardCompanion;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import java.util.List;

import kotlin.coroutines.Continuation;

import E9.SuspendLambda;
import L9.Function2;
import D9.CoroutineSingletons;
import y9.Unit;
import app.keyboard.items.KeyboardItemAdapter;
import app.keyboard.callback.FutureListener;

/**
 * Gets a list as its first argument and submits it to the differ of the static fourth adapter,
 * along with a listener built from that list and the IME.
 */
public final class SubmitListCoroutine extends SuspendLambda implements Function2 {
    public final KeyboardIMEV2 ime;
    public Object list;

    @Override // E9.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        SubmitListCoroutine submitListCoroutine = new SubmitListCoroutine(this.ime, continuation);
        // create is the only place the list is set, and invokeSuspend reads it back from this
        // field.
        submitListCoroutine.list = obj;
        return submitListCoroutine;
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitListCoroutine) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // E9.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.g_2.M(obj);
        List list = (List) this.list;
        KeyboardCompanion companion = KeyboardIMEV2.Companion;
        final KeyboardItemAdapter keyboardItemAdapter = KeyboardIMEV2.fourthAdapter;
        androidx.recyclerview.widget.f_2 differ;
        // If the adapter or its differ is missing, the list is dropped and no listener is created.
        if (keyboardItemAdapter != null && (differ = keyboardItemAdapter.differ) != null) {
            // The listener receives the same list instance that is submitted.
            differ.b(list, new FutureListener(18, list, this.ime));
        }
        return Unit.INSTANCE;
    }

    public SubmitListCoroutine(KeyboardIMEV2 keyboardIMEV2, Continuation continuation) {
        super(2, continuation);
        this.ime = keyboardIMEV2;
    }
}
