/*
 * RecyclerView adapter that shows a mixed list of KeyboardModel, GiphyModel and PexelsModel items
 * as small preview images and reports taps through OnClickTheme. submitList hands the list to an
 * AsyncListDiffer, which diffs it off the main thread and then updates the rows. getItemCount and
 * onBindViewHolder read the differ's current list, and the adapter keeps no list of its own.
 * onBindViewHolder picks a bind method by the item's runtime type. Each bind method can start a
 * Glide load into thirdImage sized to 105 by 75 dp, and each sets a root click listener that ends
 * in the matching OnClickTheme method.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import com.bumptech.glide.request.RequestOptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageProgressBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.norletor.phonekeyboard.data.remote.model.GiphyModel;
import com.norletor.phonekeyboard.data.remote.model.PexelsModel;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils;

import java.util.List;

import util.ColorParser;

import extensions.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ThemePreviewMiniAdapter extends RecyclerView.Adapter<ThemePreviewMiniAdapter.ViewHolder> {
    private final OnClickTheme onClick;
    /**
     * Must be initialized before differ because the constructor passes it to the AsyncListDiffer;
     * field initializers run before the constructor body.
     */
    private final ThemePreviewMiniAdapter$diffUtil$1 diffUtil = new ThemePreviewMiniAdapter$diffUtil$1();
    /**
     * Owns the displayed list and calls this adapter's notify methods once a submitted list has
     * been diffed.
     */
    private final AsyncListDiffer differ;

    /**
     * Keeps the inflated row binding so the bind methods can reach its views; the binding's
     * rootLayout becomes the item view.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageProgressBinding binding;

        public ViewHolder(ImageProgressBinding imageProgressBinding) {
            super(imageProgressBinding.rootLayout);
            Intrinsics.checkNotNullParameter(imageProgressBinding, "binding");
            this.binding = imageProgressBinding;
        }

        public final ImageProgressBinding getBinding() {
            return this.binding;
        }
    }

    public ThemePreviewMiniAdapter(OnClickTheme onClickTheme) {
        Intrinsics.checkNotNullParameter(onClickTheme, "onClick");
        this.onClick = onClickTheme;
        this.differ = new AsyncListDiffer(this, this.diffUtil);
    }

    // Static entry points called by the click listeners created in the bind methods.
    public static void dispatchModelClick(ThemePreviewMiniAdapter adapter, KeyboardModel model, View view) {
        bindModel$lambda$7$lambda$6(adapter, model, view);
    }

    public static void dispatchPexelsClick(ThemePreviewMiniAdapter adapter, PexelsModel model, View view) {
        bindPexels$lambda$2(adapter, model, view);
    }

    public static void dispatchGiphyClick(ThemePreviewMiniAdapter adapter, GiphyModel model, View view) {
        bindGiphy$lambda$4(adapter, model, view);
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    /**
     * Passing the same List instance again does nothing, so callers must submit a new list after
     * any change. A list submitted while an earlier diff is still running replaces that earlier
     * diff. The null commit callback means the caller gets no notice when the list is applied.
     */
    public final void submitList(List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.differ.submitList(list, null);
    }

    private final void bindGiphy(GiphyModel model, ImageProgressBinding binding) {
        String preview = model.getPreview();
        // With no preview the old image is cleared, and only the click listener is set.
        if (preview != null) {
            RequestManager requestManager = Glide.with(binding.rootLayout.getContext());
            // These defaults are applied to the RequestManager for this context, so later loads
            // through the same manager also pick them up.
            requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions());
            RequestBuilder requestBuilder = requestManager.load(preview);
            // override makes Glide decode to exactly this size rather than measure thirdImage; at
            // density 3.0, for example, 105 by 75 dp is about 315 by 225 px. A smaller request for
            // resource 2131165583 runs as a thumbnail until the main image arrives.
            int width = DensityUtils.dpToPx(105.0F);
            int height = DensityUtils.dpToPx(75.0F);
            ((RequestBuilder) requestBuilder.apply(new RequestOptions().override(width, height))
                    .thumbnail(Glide.with(binding.rootLayout.getContext()).load(2131165583)).dontAnimate())
                    .addListener(new ThemePreviewMiniAdapter$bindGiphy$1$1(binding)).into(binding.thirdImage);
        } else {
            // Clearing also cancels any load still in flight from the item this recycled holder
            // showed before.
            Glide.with(binding.rootLayout.getContext()).clear(binding.thirdImage);
        }
        // The lambda captures this bind's model, so each rebind replaces the listener and a tap
        // reports the item currently bound.
        binding.rootLayout.setOnClickListener(view -> dispatchGiphyClick(this, model, view));
    }

    /**
     * Reached through dispatchGiphyClick; hands the captured item to onClickGiphy.
     */
    private static final void bindGiphy$lambda$4(ThemePreviewMiniAdapter this$0, GiphyModel $model, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($model, "$model");
        this$0.onClick.onClickGiphy($model);
    }

    private final void bindModel(KeyboardModel model, ImageProgressBinding binding) {
        // When this returns null, no Glide request is made for the row; the click listener below
        // is set either way.
        String previewPath = KeyboardMediaUtils.getPreviewUrl(model, false);
        if (previewPath != null) {
            RequestManager requestManager = Glide.with(binding.rootLayout.getContext());
            requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions());
            RequestBuilder requestBuilder = requestManager.load(previewPath);
            int width = DensityUtils.dpToPx(105.0F);
            int height = DensityUtils.dpToPx(75.0F);
            // Same size and thumbnail as the Giphy path, but no listener is attached, so
            // firstImage visibility is left as it is for keyboard models.
            requestBuilder.apply(new RequestOptions().override(width, height))
                    .thumbnail(Glide.with(binding.rootLayout.getContext()).load(2131165583)).into(binding.thirdImage);
        }
        binding.rootLayout.setOnClickListener(view -> dispatchModelClick(this, model, view));
    }

    private static final void bindModel$lambda$7$lambda$6(ThemePreviewMiniAdapter this$0, KeyboardModel $model,
            View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($model, "$model");
        // Hands the tapped KeyboardModel to OnClickTheme.onClick.
        this$0.onClick.onClick($model);
    }

    private final void bindPexels(PexelsModel model, ImageProgressBinding binding) {
        // The landscape variant of the photo's source is the image loaded. Unlike the other paths,
        // there is no null branch, so every Pexels row starts a request.
        String landscape = model.getSrc().getLandscape();
        RequestManager requestManager = Glide.with(binding.rootLayout.getContext());
        requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions());
        RequestBuilder requestBuilder = requestManager.load(landscape);
        int width = DensityUtils.dpToPx(105.0F);
        int height = DensityUtils.dpToPx(75.0F);
        RequestBuilder sizedRequest = requestBuilder.apply(new RequestOptions().override(width, height));
        View root = binding.rootLayout;
        ((RequestBuilder) sizedRequest.thumbnail(Glide.with(root.getContext()).load(2131165583)).dontAnimate())
                .addListener(new ThemePreviewMiniAdapter$bindPexels$1$1(binding)).into(binding.thirdImage);
        // Rebinding replaces this listener, so a tap reports the PexelsModel bound most recently.
        root.setOnClickListener(view -> dispatchPexelsClick(this, model, view));
    }

    private static final void bindPexels$lambda$2(ThemePreviewMiniAdapter this$0, PexelsModel $model, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($model, "$model");
        // Hands the tapped PexelsModel to onClickPexels.
        this$0.onClick.onClickPexels($model);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        ImageProgressBinding binding = viewHolder.getBinding();
        // Reads the differ's current list, which matches the positions RecyclerView was last
        // notified about.
        Object obj = this.differ.getCurrentList().get(i);
        // An item of any other type binds nothing, leaving the holder's views and listener as they
        // were last set.
        if (obj instanceof KeyboardModel) {
            bindModel((KeyboardModel) obj, binding);
        } else if (obj instanceof GiphyModel) {
            bindGiphy((GiphyModel) obj, binding);
        } else if (obj instanceof PexelsModel) {
            bindPexels((PexelsModel) obj, binding);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // viewType is ignored: every row uses the same layout, and the item's type only matters at
        // bind time.
        return new ViewHolder(ImageProgressBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
    }
}
