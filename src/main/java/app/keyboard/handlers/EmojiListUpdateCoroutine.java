/*
 * Pushes the emoji list of an incoming EmojiCategoryContent into the emoji panel's list differ.
 * invoke passes the content as the first argument, and create stores it in result on a new
 * instance. invokeSuspend reads it back, walks from the IME's view binding to its emoji keyboard,
 * adapter and differ, and submits the list. Any null link in that chain ends the step without
 * changes.
 */
package app.keyboard.handlers;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;
import app.keyboard.ui2.EmojiCategoryContent;

import com.norletor.phonekeyboard.keyboard.emoji.EmojiKeyboard;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import java.util.List;

import kotlin.coroutines.Continuation;

import emojipanel.EmojiAdapter;
import androidx.recyclerview.widget.AsyncListDiffer;

public final class EmojiListUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KeyboardIMEV2 ime;
    /**
     * Holds the content handed to create. It is typed Object and cast back to EmojiCategoryContent
     * in invokeSuspend.
     */
    public Object result;

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        EmojiListUpdateCoroutine emojiListUpdateCoroutine = new EmojiListUpdateCoroutine(this.ime, continuation);
        emojiListUpdateCoroutine.result = obj;
        return emojiListUpdateCoroutine;
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        EmojiCategoryContent emojiCategoryContent = (EmojiCategoryContent) obj;
        return ((EmojiListUpdateCoroutine) create(emojiCategoryContent, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EmojiCategoryContent emojiCategoryContent = (EmojiCategoryContent) this.result;
        // A null content submits nothing, so the list already shown stays in place.
        if (emojiCategoryContent != null) {
            KeyboardIMEV2 keyboardIMEV2 = this.ime;
            KeyboardContainerBinding bindingV2 = keyboardIMEV2.binding;
            EmojiKeyboard emojiKeyboard = bindingV2 != null ? bindingV2.emojiKeyboard : null;
            if (emojiKeyboard != null) {
                List emojiList = emojiCategoryContent.emojiList;
                // Throws if the category's emoji list is null, so a null list fails here instead
                // of reaching the differ.
                Intrinsics.checkNotNullParameter(emojiList, "content");
                EmojiAdapter adapterStore = emojiKeyboard.emojiAdapter;
                AsyncListDiffer differ;
                // Content that arrives before the emoji panel has its adapter is lost. Null goes
                // where SubmitListCoroutine passes a listener.
                if (adapterStore != null && (differ = adapterStore.differ) != null) {
                    differ.submitList(emojiList, null);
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
