/*
 * Shows at most the first eight stickers of a set as a preview and puts a +N count over the eighth
 * when more exist. It reuses the base adapter's view creation and click callback and overrides
 * binding and count. Taps use listener kind 0, which sends the same image address as the base
 * adapter.
 */
package app.sticker;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import java.util.List;

import app.binding.ImageTextBinding;

import util.ColorParser;

import extensions.ViewExtensionsKt;

public final class StickerPreviewAdapter extends StickerBaseAdapter {


    @Override
    public final void bindSticker(StickerTextHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        StickerModel model = this.sticker;
        if (model != null) {
            ImageTextBinding binding = holder.binding;
            ImageView imageView = binding.imageView;

            Context context = binding.rootView.getContext();
            RequestManager requestManager = Glide.with(context);
            requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions());
            requestManager.load("https://stickers.example/result/sticker/" + model.getName() + '/' + model.getSticker().get(position)).into(imageView);

            binding.rootView.setOnClickListener(new StickerClickListener((StickerPreviewAdapter) this, model, position, 0));

            TextView tvAdditionalCount = binding.textView;
            // Position 7 is the eighth and last visible row; with 12 stickers it shows +4, the 4
            // stickers left out of the preview.
            if (position == 7 && model.getSticker().size() > 8) {
                Intrinsics.checkNotNullExpressionValue(tvAdditionalCount, "tvAdditionalCount");
                ViewExtensionsKt.show(tvAdditionalCount);
                tvAdditionalCount.setText("+" + (model.getSticker().size() - 8));
            } else {
                Intrinsics.checkNotNullExpressionValue(tvAdditionalCount, "tvAdditionalCount");
                ViewExtensionsKt.hide(tvAdditionalCount);
            }
        }

    }

    @Override
    public final int getItemCount() {
        StickerModel model = this.sticker;
        int count;
        if (model != null) {
            List<String> stickers = model.getSticker();
            if (stickers != null) {
                count = stickers.size();
                // Caps the row count at 8: 5 stickers give 5 rows, and 20 give 8.
                if (count >= 8) {
                    count = 8;
                }

                return count;
            }
        }

        count = 0;
        return count;
    }

    /**
     * Same delegation as the base class: the holder is cast and handed to the overriding
     * bindSticker.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerTextHolder textHolder = (StickerTextHolder) holder;
        this.bindSticker(textHolder, position);
    }

    public StickerPreviewAdapter(StickerModel sticker, Function1<? super String, Unit> onClick) {
        super(sticker, onClick);

    }
}
