/*
 * Shows each sticker from its stored local file, using the remote image as a thumbnail until the
 * file has loaded, and reports taps with the local entry. The row count comes from the model's
 * remote sticker list while the image comes from getLocalStickerAt, so both lists are indexed by
 * the same position. Each bound row gets a StickerClickListener of kind 1, which calls
 * clickHandler.
 */
package app.sticker;


import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import java.io.File;
import java.util.List;

import com.norletor.phonekeyboard.databinding.Layout7f0c00d4Binding;
import android.view.LayoutInflater;

import util.ColorParser;


public final class StickerImageAdapter extends RecyclerView.Adapter {

    /**
     * Called with the local sticker entry of the tapped row.
     */
    public Function1 clickHandler;

    public StickerModel sticker;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493076, parent, false);
        return new StickerImageHolder(Layout7f0c00d4Binding.bind(view));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerImageHolder stickerImageHolder = (StickerImageHolder) holder;
        Intrinsics.checkNotNullParameter(stickerImageHolder, "holder");
        Layout7f0c00d4Binding binding = stickerImageHolder.binding;
        View itemView = binding.getRoot();
        StickerModel model = sticker;
        if (model != null) {
            RequestManager requestManager = Glide.with(itemView.getContext());
            requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions());

            // getLocalStickerAt must return a path for each position below getItemCount, because
            // the count comes from the remote list.
            File localFile = new File(model.getLocalStickerAt(position));
            RequestBuilder loadAsDrawable = requestManager.as(Drawable.class).load(localFile);

            String remoteUrl = "https://stickers.example/result/sticker/" + model.getName() + '/' + model.getSticker().get(position);
            RequestManager nestedRequestManager = Glide.with(itemView.getContext());
            RequestBuilder thumbnail = nestedRequestManager.load(remoteUrl);


            // Glide starts the thumbnail request alongside the main one and shows the thumbnail
            // until the local file is ready. fitCenter scales the result to fit inside the view.
            RequestBuilder config = (RequestBuilder) loadAsDrawable.thumbnail(thumbnail).fitCenter();



            ImageView imageView = binding.id7f0901f3;
            config.into(imageView);

            itemView.setOnClickListener(new StickerClickListener(this, model, position, 1));
        }

    }

    @Override
    public final int getItemCount() {

        StickerModel model = this.sticker;
        int count;
        if (model != null) {
            List<String> stickers = model.getSticker();
            // A null list counts as 0 rows, the same as a null model.
            count = stickers != null ? stickers.size() : 0;
        } else {
            count = 0;
        }

        return count;
    }

}
