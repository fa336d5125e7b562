package app.keyboard.handlers;

import V9.CoroutineScope;

import app.keyboard.ime.KeyboardCompanion;

import com.norletor.phonekeyboard.data.KeyboardModelRepository;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import kotlin.coroutines.Continuation;

import E9.SuspendLambda;
import L9.Function2;
import D9.CoroutineSingletons;
import y9.Unit;
import app.keyboard.data.KeyboardCache;

/**
 * Writes the cached keyboard model into the IME's repository.
 */
public final class InsertKeyboardModelCoroutine extends SuspendLambda implements Function2 {

    public final KeyboardIMEV2 ime;

    public InsertKeyboardModelCoroutine(KeyboardIMEV2 keyboardIMEV2, Continuation continuation) {
        super(2, continuation);
        this.ime = keyboardIMEV2;
    }

    @Override // E9.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new InsertKeyboardModelCoroutine(this.ime, continuation);
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertKeyboardModelCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // E9.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.g_2.M(obj);
        // Exceptions from the repository or the cache are printed and swallowed. The coroutine
        // always completes normally, and a failed insert is not retried.
        try {
            KeyboardModelRepository repository = this.ime.getRepository();
            KeyboardCompanion companion = KeyboardIMEV2.Companion;
            // The model is read from KeyboardCache when this body runs, not when the coroutine is
            // launched.
            repository.insert(KeyboardCache.getCachedModel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
