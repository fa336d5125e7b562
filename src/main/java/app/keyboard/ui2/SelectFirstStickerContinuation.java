/*
 * Sets the selected emoji category to the first loaded category, leaving the selection unchanged
 * when no categories are loaded; it reads emojiCategoriesFlow, writes selectedEmojiCategory and
 * does not touch the sticker flows.
 */
package app.keyboard.ui2;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SelectFirstStickerContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final KeyboardViewModel viewModel;

    public SelectFirstStickerContinuation(KeyboardViewModel keyboardViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = keyboardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectFirstStickerContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance for the given continuation and runs its body at once with Unit.
        return ((SelectFirstStickerContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        KeyboardViewModel keyboardViewModel = this.viewModel;
        // The empty check guards first(), which throws on an empty list; with categories [GENERAL,
        // SMILEYS_EMOTION] the GENERAL entry becomes selected even if another was chosen before.
        if (!((List) keyboardViewModel.emojiCategoriesFlow.getValue()).isEmpty()) {
            EmojiCategoryContent emojiCategoryContent = (EmojiCategoryContent) CollectionsKt.first((List) keyboardViewModel.emojiCategoriesFlow.getValue());
            keyboardViewModel.selectedEmojiCategory.setValue(emojiCategoryContent);
        }
        return Unit.INSTANCE;
    }
}
