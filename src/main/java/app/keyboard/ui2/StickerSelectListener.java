/*
 * Click handler for one sticker: on click it passes its stored StickerModel to the keyboard's
 * onClickSticker callback.
 */
package app.keyboard.ui2;

import android.view.View;

import com.norletor.phonekeyboard.keyboard.sticker.StickerKeyboard;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StickerSelectListener implements View.OnClickListener {

    /**
     * Only picks the switch branch; both branches run the same steps, so every value gives the
     * same result.
     */
    public final int direction;

    public final StickerKeyboard keyboard;

    public final StickerModel model;

    public StickerSelectListener(StickerKeyboard stickerKeyboard, StickerModel stickerModel, int direction) {
        this.direction = direction;
        this.keyboard = stickerKeyboard;
        this.model = stickerModel;
    }

    @Override
    public final void onClick(View v) {
        int defaultInt;
        switch (this.direction) {
            case 0:
                StickerKeyboard stickerKeyboard = this.keyboard;
                StickerModel stickerModel = this.model;
                defaultInt = StickerKeyboard.DEFAULT_INT;
                // Throws if the keyboard reference is null; otherwise the callback gets the model
                // given at construction, so each listener stays bound to one sticker.
                Intrinsics.checkNotNullParameter(stickerKeyboard, "this$0");
                Function1 function1 = stickerKeyboard.onClickSticker;
                function1.invoke(stickerModel);
                return;
            default:
                StickerKeyboard stickerKeyboard2 = this.keyboard;
                StickerModel stickerModel2 = this.model;
                defaultInt = StickerKeyboard.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(stickerKeyboard2, "this$0");
                Function1 function12 = stickerKeyboard2.onClickSticker;
                function12.invoke(stickerModel2);
                return;
        }
    }
}
