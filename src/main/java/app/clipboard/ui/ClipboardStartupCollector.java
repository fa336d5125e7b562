/*
 * Coroutine body that, when run for a ClipboardKeyboard, starts clipboard-related work in the
 * keyboard's KeyboardIMEV2 service: an ImeInitCoroutine and a ClipboardListCollector, both
 * launched in the service's own scope. It returns Unit as soon as both are launched and does
 * nothing when mService is null.
 */
package app.clipboard.ui;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardKeyboard;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import app.keyboard.handlers.ImeInitCoroutine;

import kotlin.coroutines.Continuation;

public final class ClipboardStartupCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ClipboardKeyboard keyboard;

    public ClipboardStartupCollector(ClipboardKeyboard clipboardKeyboard, Continuation continuation) {
        super(2, continuation);
        this.keyboard = clipboardKeyboard;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; the launches below use the service's scope instead.
        return new ClipboardStartupCollector(this.keyboard, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation creates a new instance and runs it immediately with Unit.
        return ((ClipboardStartupCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ClipboardKeyboard clipboardKeyboard = this.keyboard;
        KeyboardIMEV2 keyboardIme = (KeyboardIMEV2) clipboardKeyboard.mService;
        if (keyboardIme != null) {
            ImeInitCoroutine imeInitCoroutine = new ImeInitCoroutine(keyboardIme, null);
            CoroutineScope scope = keyboardIme.scope;
            // EmptyCoroutineContext adds nothing to the scope's context; with default start the
            // two launches are scheduled independently, so neither waits for the other.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, imeInitCoroutine);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClipboardListCollector(keyboardIme, clipboardKeyboard));
        }
        return Unit.INSTANCE;
    }
}
