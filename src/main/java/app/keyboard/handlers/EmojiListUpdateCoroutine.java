package app.keyboard.handlers;

import app.binding.KeyboardContainerBinding;
import app.keyboard.ui2.EmojiCategoryContent;

import com.norletor.phonekeyboard.keyboard.emoji.EmojiKeyboard;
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
 * Takes an EmojiCategoryContent and puts its emoji list into the emoji keyboard of the IME's
 * current binding.
 */
public final class EmojiListUpdateCoroutine extends SuspendLambda implements Function2 {
    public final KeyboardIMEV2 ime;
    public Object result;

    @Override // E9.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        EmojiListUpdateCoroutine emojiListUpdateCoroutine = new EmojiListUpdateCoroutine(this.ime, continuation);
        // invokeSuspend reads the content from this field, so it has to be set here before the
        // body runs.
        emojiListUpdateCoroutine.result = obj;
        return emojiListUpdateCoroutine;
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        EmojiCategoryContent emojiCategoryContent = (EmojiCategoryContent) obj;
        return ((EmojiListUpdateCoroutine) create(emojiCategoryContent, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // E9.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        a.g_2.M(obj);
        EmojiCategoryContent emojiCategoryContent = (EmojiCategoryContent) this.result;
        // A null content, unbound view, missing emoji keyboard, missing adapter store or empty
        // adapterFlow each ends the run with the displayed list unchanged.
        if (emojiCategoryContent != null) {
            KeyboardIMEV2 keyboardIMEV2 = this.ime;
            KeyboardContainerBinding bindingV2 = keyboardIMEV2.bindingV2;
            EmojiKeyboard emojiKeyboard = bindingV2 != null ? bindingV2.emojiKeyboard : null;
            if (emojiKeyboard != null) {
                List emojiList = emojiCategoryContent.emojiList;
                Intrinsics.checkNotNullParameter(emojiList, "content");
                AdapterStore adapterStore = emojiKeyboard.emojiAdapter;
                androidx.recyclerview.widget.f_2 differ;
                // The differ is the current value of adapterFlow, so content that arrives before
                // the flow holds one is lost. Null goes where SubmitListCoroutine passes a
                // listener.
                if (adapterStore != null && (differ = (androidx.recyclerview.widget.f_2) adapterStore.adapterFlow.getValue()) != null) {
                    differ.b(emojiList, null);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public EmojiListUpdateCoroutine(KeyboardIMEV2 keyboardIMEV2, Continuation continuation) {
        super(2, continuation);
        this.ime = keyboardIMEV2;
    }
}
