/*
 * Shows the stickers of one StickerModel in a RecyclerView, with one remote image per entry of its
 * sticker list. onCreateViewHolder inflates the item layout and looks up its image and text views
 * into an ImageTextBinding. onBindViewHolder passes each holder to bindSticker, which loads the
 * image through Glide and attaches a StickerClickListener. StickerPreviewAdapter overrides
 * bindSticker and getItemCount, so a change to the binding contract affects both classes.
 */
package app.sticker;


import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import java.util.List;

import app.binding.ImageTextBinding;

import util.ColorParser;

public class StickerBaseAdapter extends RecyclerView.Adapter {
    /**
     * May be null; then getItemCount reports 0 and bindSticker leaves the row untouched.
     */
    public StickerModel sticker;
    /**
     * Receives the image address of the tapped sticker. StickerClickListener sends it with kind 2
     * for this adapter and kind 0 for the preview subclass.
     */
    public final Function1<? super String, Unit> onClick;

    public void bindSticker(StickerTextHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ImageTextBinding binding = holder.binding;
        View itemView = binding.rootView;
        StickerModel model = this.sticker;
        if (model != null) {
            ImageView imageView = binding.imageView;

            Context context = itemView.getContext();
            RequestManager requestManager = Glide.with(context);
            requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions());
            // The address is the set's name followed by the entry at position. The click listener
            // builds the same string, so both must change together.
            requestManager.load("https://stickers.example/result/sticker/" + model.getName() + '/' + model.getSticker().get(position)).into(imageView);
            // Kind 2 makes the listener treat target as this base adapter.
            itemView.setOnClickListener(new StickerClickListener((StickerBaseAdapter) this, model, position, 2));
        }

    }

    @Override
    public int getItemCount() {
        StickerModel model = this.sticker;
        int count;
        if (model != null) {
            List<String> stickers = model.getSticker();
            if (stickers != null) {
                count = stickers.size();
                return count;
            }
        }

        count = 0;
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerTextHolder textHolder = (StickerTextHolder) holder;
        this.bindSticker(textHolder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493081, parent, false);
        // id is reused so that a failed lookup makes the exception name the missing view. The
        // image view is checked first, then the text view.
        int id = 2131296755;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = 2131297452;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                ConstraintLayout rootView = (ConstraintLayout) view;
                ImageTextBinding binding = new ImageTextBinding(rootView, imageView, textView, 2);
                return new StickerTextHolder(binding);
            }
        }

        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public StickerBaseAdapter(StickerModel sticker, Function1<? super String, Unit> onClick) {
        super();
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.sticker = sticker;
        this.onClick = onClick;
    }

}
