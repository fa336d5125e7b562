package app.sticker;

import android.view.View;

import app.checks.Intrinsics;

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

import java.io.File;

/**
 * One click listener shared by several adapters. kind picks the branch, and target and payload are
 * cast to what that branch expects, so a mismatch throws ClassCastException only when clicked.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int position;

    public StickerClickListener(Object target, Object payload, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    /**
     * Shortcut for the keys adapter. It fixes kind at 5 and takes its arguments in a different
     * order from the general constructor.
     */
    public StickerClickListener(CustomizationKeysAdapter target, int position, SimpleButtonType payload) {
        this.kind = 5;
        this.target = target;
        this.position = position;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                {
                    // Held as the base type because onClick is declared on StickerBaseAdapter.
                    StickerBaseAdapter adapter = (StickerPreviewAdapter) target;
                    StickerModel model = (StickerModel) payload;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(model, "$sticker");
                    // position must index getSticker(); otherwise get throws on click.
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
                    // Kind 1 passes the local sticker entry to the handler, not a remote address.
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
                    String url = "https://stickers.example/result/sticker/" + model.getName()
                            + "/" + model.getSticker().get(position);
                    adapter.onClick.invoke(url);
                    break;
                }
            case 3:
                // For kind 3 the adapter is the payload, not the target.
                CustomizationAutoAdapter.onItemClicked((AutoComponent) target, (CustomizationAutoAdapter) payload, position, v);
                break;
            case 4:
                CustomizationDownloadAdapter.onItemClicked((CustomizationDownloadAdapter) target, (ItemComponentLocal) payload, position, v);
                break;
            case 5:
                CustomizationKeysAdapter.onKeyClicked((CustomizationKeysAdapter) target, position, (SimpleButtonType) payload, v);
                break;
            case 6:
                RecommendedAdapter.onFileClicked((RecommendedAdapter) target, (File) payload, position, v);
                break;
            // Any kind above 6 is a language click. The Language is the target and the adapter is
            // the payload.
            default:
                LanguageAdapter.onLanguageClicked((Language) target, (LanguageAdapter) payload, position, v);
                break;
        }
    }
}
