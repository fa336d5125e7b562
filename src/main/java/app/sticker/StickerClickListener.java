/*
 * Carries the adapter, the model and the row position captured at bind time, so that a tap can
 * report the matching sticker. Kinds 0 and 2 rebuild the sticker's image address from the set name
 * and the list entry at position and pass it to the adapter's onClick. Kind 1 passes the local
 * sticker entry at position to the image adapter's clickHandler. Any other kind does nothing.
 */
package app.sticker;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import com.norletor.phonekeyboard.data.customization.ItemComponentLocal;
import com.norletor.phonekeyboard.presentation.custom.SimpleButtonType;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.CustomizationAutoAdapter;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationDownloadAdapter;
import com.norletor.phonekeyboard.presentation.custom.pagerFragment.adapter.CustomizationKeysAdapter;
import com.norletor.phonekeyboard.presentation.customcamera.RecommendedAdapter;
import com.norletor.phonekeyboard.presentation.language.Language;
import com.norletor.phonekeyboard.presentation.language.LanguageAdapter;
import com.norletor.phonekeyboard.service.keyboard.model.AutoComponent;

import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;


/**
 * One click listener shared by the sticker adapters. kind picks the branch, and target and payload
 * are cast to what that branch expects, so a mismatch throws ClassCastException only when clicked.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * Fixed when the row is bound. If the model's lists shrink afterwards, get(position) in
     * onClick can throw IndexOutOfBoundsException.
     */
    public final int position;

    public StickerClickListener(Object target, Object payload, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                {
                    // The preview adapter is handled through its StickerBaseAdapter type because
                    // onClick is declared there.
                    StickerBaseAdapter adapter = (StickerPreviewAdapter) target;
                    StickerModel model = (StickerModel) payload;
                    // The null checks carry the Kotlin capture names for the adapter and the
                    // model, so a failure message names those.
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(model, "$sticker");
                    String url = "https://stickers.example/result/sticker/" + model.getName()
                            + "/" + model.getSticker().get(position);
                    adapter.onClick.invoke(url);
                    break;
                }
            case 1:
                {
                    StickerImageAdapter adapter = (StickerImageAdapter) target;
                    StickerModel model = (StickerModel) payload;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(model, "$model");
                    // Kind 1 reads getLocalSticker rather than getSticker, so the handler gets the
                    // stored local entry instead of an address.
                    Object localSticker = model.getLocalSticker().get(position);
                    adapter.clickHandler.invoke(localSticker);
                    break;
                }
            case 2:
                {
                    StickerBaseAdapter adapter = (StickerBaseAdapter) target;
                    StickerModel model = (StickerModel) payload;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(model, "$sticker");
                    // This is the same address the adapter loads into the image, so the callback
                    // receives the picture shown in the tapped row.
                    String url = "https://stickers.example/result/sticker/" + model.getName()
                            + "/" + model.getSticker().get(position);
                    adapter.onClick.invoke(url);
                    break;
                }
        }
    }
}
