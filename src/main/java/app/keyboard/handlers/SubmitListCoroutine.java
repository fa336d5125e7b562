/*
 * Submits a list of sticker thumbnails to the differ of the adapter in KeyboardIMEV2's static
 * fourthAdapter slot. Once the differ commits, it picks a default selection. The list travels from
 * invoke through create into the list field. invokeSuspend fetches the sticker view model before
 * submitting, so the commit callback can update its selectedSticker.
 */
package app.keyboard.handlers;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.keyboard.items.KeyboardItemAdapter;
import app.keyboard.ui2.KeyboardViewModel;
import app.keyboard.ui2.StickerThumbnailModel;
import androidx.recyclerview.widget.AsyncListDiffer;

public final class SubmitListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KeyboardIMEV2 ime;
    /**
     * Set by create from invoke's first argument, then cast back to List in invokeSuspend.
     */
    public Object list;

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        SubmitListCoroutine submitListCoroutine = new SubmitListCoroutine(this.ime, continuation);
        submitListCoroutine.list = obj;
        return submitListCoroutine;
    }

    @Override // L9.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SubmitListCoroutine) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.list;
        KeyboardIMEV2.Companion companion = KeyboardIMEV2.Companion;
        final KeyboardItemAdapter keyboardItemAdapter = KeyboardIMEV2.fourthAdapter;
        AsyncListDiffer differ;
        // Without an adapter or differ, the list is discarded and no default selection is made.
        if (keyboardItemAdapter != null && (differ = keyboardItemAdapter.differ) != null) {
            // The listener receives the same list instance that is submitted: once it is shown,
            // its first sticker becomes the selected one if none is selected yet.
            KeyboardViewModel viewModel = this.ime.getStickerViewModel();
            differ.submitList(list, () -> {
                // Example: submitting three thumbnails with nothing selected sets the first one's
                // model. An empty list, or an existing selection, leaves selectedSticker
                // unchanged.
                if (viewModel.selectedSticker.getValue() == null && !list.isEmpty()) {
                    // Each element is cast to StickerThumbnailModel, so the list must hold that
                    // type for the default pick to work.
                    viewModel.selectedSticker.setValue(((StickerThumbnailModel) list.get(0)).model);
                }
            });
        }
        return Unit.INSTANCE;
    }

    public SubmitListCoroutine(KeyboardIMEV2 keyboardIMEV2, Continuation continuation) {
        super(2, continuation);
        this.ime = keyboardIMEV2;
    }
}
