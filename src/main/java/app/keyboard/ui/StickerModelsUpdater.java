/*
 * A coroutine body that hands a list of sticker models to the sticker panel. create stores the
 * list in a fresh instance, and invoke runs the body straight through, with no suspension. When
 * the container or its sticker panel is missing, the list is dropped.
 */
package app.keyboard.ui;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.norletor.phonekeyboard.keyboard.sticker.StickerKeyboard;

import java.util.List;

import kotlin.coroutines.Continuation;


import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;

public final class StickerModelsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseKeyboardService service;
    /**
     * Kept as Object and cast to a raw List in invoke and in invokeSuspend, so the element type is
     * never checked here.
     */
    public Object models;

    public StickerModelsUpdater(BaseKeyboardService baseKeyboardService, Continuation continuation) {
        super(2, continuation);
        this.service = baseKeyboardService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StickerModelsUpdater stickerModelsUpdater = new StickerModelsUpdater(this.service, continuation);
        stickerModelsUpdater.models = obj;
        return stickerModelsUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StickerModelsUpdater stickerModelsUpdater = (StickerModelsUpdater) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stickerModelsUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = (List) this.models;
        KeyboardContainerBinding keyboardContainerBinding = this.service.binding;
        StickerKeyboard stickerKeyboard;
        if (keyboardContainerBinding != null && (stickerKeyboard = keyboardContainerBinding.stickerKeyboard) != null) {
            // The list is passed on as received, with no copy made here, and a null list is passed
            // on unchanged.
            stickerKeyboard.setStickerModels(list);
        }
        return Unit.INSTANCE;
    }
}
