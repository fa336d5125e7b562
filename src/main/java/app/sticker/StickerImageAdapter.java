package app.sticker;

import app.functions.Function1;

import app.views.ViewFinder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.checks.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import java.io.File;
import java.util.List;

import app.databinding.ImageBinding;

import app.imaging.ColorParser;

import w2.i_2;

/**
 * Shows every sticker. clickHandler and sticker are public mutable fields and are not set by any
 * constructor. A null sticker binds nothing and counts 0; clickHandler must be set before a cell
 * is clicked.
 */
public final class StickerImageAdapter extends RecyclerView.Adapter {

    public Function1 clickHandler;

    public StickerModel sticker;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = androidx.room.util.a_2.d(parent, 2131493076, parent, false);
        int id = 2131296755;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(id, view);
        // Fails at creation, naming the resource, when the inflated layout lacks the image view.
        if (imageView == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
            throw new NullPointerException(message);
        } else {
            ConstraintLayout rootView = (ConstraintLayout) view;
            ImageBinding binding = new ImageBinding(1, imageView, rootView);
            return new StickerImageHolder(binding);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerImageHolder stickerImageHolder = (StickerImageHolder) holder;
        Intrinsics.checkNotNullParameter(stickerImageHolder, "holder");
        ImageBinding binding = stickerImageHolder.binding;
        View itemView = binding.getRootView();
        StickerModel model = sticker;
        if (model != null) {
            RequestManager requestManager = Glide.with(itemView.getContext());
            requestManager.i(ColorParser.defaultOptions());

            // position indexes both the local entries and getSticker(), so both need an entry at
            // position.
            File localFile = new File(model.getLocalStickerAt(position));
            RequestBuilder loadAsDrawable = requestManager.as(Drawable.class).load(localFile);

            String remoteUrl = "https://stickers.example/result/sticker/" + model.getName() + '/' + model.getSticker().get(position);
            RequestManager nestedRequestManager = Glide.with(itemView.getContext());
            RequestBuilder thumbnail = nestedRequestManager.load(remoteUrl);

            C2.a_2 baseRequestOptions = loadAsDrawable.C(thumbnail);

            RequestBuilder config = (RequestBuilder) baseRequestOptions.n(w2.n_2.b, new i_2(), true);



            ImageView imageView = (ImageView) binding.imageView;
            config.into(imageView);

            // Kind 1 passes the local sticker entry at position to clickHandler.
            itemView.setOnClickListener(new StickerClickListener(this, model, position, 1));
        }

    }

    @Override
    public final int getItemCount() {

        StickerModel model = this.sticker;
        int count;
        if (model != null) {
            List<String> stickers = model.getSticker();
            // The count comes from the remote list, so the local entries must be at least as long.
            count = stickers != null ? stickers.size() : 0;
        } else {
            count = 0;
        }

        return count;
    }

}
