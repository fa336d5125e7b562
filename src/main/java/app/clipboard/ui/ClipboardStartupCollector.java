package app.clipboard.ui;

import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardKeyboard;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import app.keyboard.handlers.ImeInitCoroutine;

import kotlin.coroutines.Continuation;

import L9.p_2;

import t5.r_2;

import V9.E_2;

import y9.w_2;

/**
 * Starts two jobs in the service scope, IME initialisation and the clipboard list collector, then
 * returns.
 */
public final class ClipboardStartupCollector extends E9.i_2 implements p_2 {
    public final ClipboardKeyboard keyboard;

    public ClipboardStartupCollector(ClipboardKeyboard clipboardKeyboard, Continuation continuation) {
        super(2, continuation);
        this.keyboard = clipboardKeyboard;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClipboardStartupCollector(this.keyboard, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClipboardStartupCollector) create((E_2) obj, (Continuation) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.g_2.M(obj);
        ClipboardKeyboard clipboardKeyboard = this.keyboard;
        KeyboardIMEV2 keyboardIme = (KeyboardIMEV2) clipboardKeyboard.keyboardIme;
        // With no service attached, neither job is started.
        if (keyboardIme != null) {
            ImeInitCoroutine imeInitCoroutine = new ImeInitCoroutine(keyboardIme, null);
            aa.f_2 scope = keyboardIme.scope;
            // Both jobs go into the service's scope rather than this coroutine's, so they keep
            // running after this body returns.
            r_2.e0(scope, null, null, imeInitCoroutine, 3);
            r_2.e0(scope, null, null, new ClipboardListCollector(keyboardIme, clipboardKeyboard, null), 3);
        }
        return w_2.a;
    }
}
