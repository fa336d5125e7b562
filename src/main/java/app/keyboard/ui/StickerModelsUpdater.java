package app.keyboard.ui;

import com.norletor.phonekeyboard.keyboard.sticker.StickerKeyboard;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.binding.KeyboardContainerBinding;

import y9.w_2;

/**
 * Passes each emitted list of sticker models to the sticker keyboard.
 */
public final class StickerModelsUpdater extends E9.i_2 implements L9.p_2 {
    public final BaseKeyboardService service;
    public Object models;

    public StickerModelsUpdater(BaseKeyboardService baseKeyboardService, Continuation<? super StickerModelsUpdater> continuation) {
        super(2, continuation);
        this.service = baseKeyboardService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        StickerModelsUpdater stickerModelsUpdater = new StickerModelsUpdater(this.service, continuation);
        // The emitted list is kept here and read back when the body runs.
        stickerModelsUpdater.models = obj;
        return stickerModelsUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StickerModelsUpdater stickerModelsUpdater = (StickerModelsUpdater) create((List) obj, (Continuation) obj2);
        w_2 unit = w_2.a;
        stickerModelsUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.g_2.M(obj);
        List list = (List) this.models;
        KeyboardContainerBinding keyboardContainerBinding = this.service.binding;
        StickerKeyboard stickerKeyboard;
        // If the binding or the sticker keyboard is null, the list is dropped, not kept for later.
        if (keyboardContainerBinding != null && (stickerKeyboard = keyboardContainerBinding.stickerKeyboard) != null) {
            stickerKeyboard.setStickerModels(list);
        }
        return w_2.a;
    }
}
