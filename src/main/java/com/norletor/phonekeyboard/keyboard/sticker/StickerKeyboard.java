/*
 * A sticker page. createBinding inflates a layout holding a title text and an included sticker
 * panel. showSticker fills that panel for one sticker, or for null shows the title text and hides
 * the panel. The tint color is kept in tintColor. setTint applies it to the title text and the two
 * tint buttons, and showSticker applies it to the buttons again each time it rebuilds the panel.
 * setCurrentSticker pushes a sticker into the view model's selectedSticker. Grid clicks go to a
 * UiActionHandler of kind 8, thumbnail and download clicks to StickerSelectListener kinds 0 and 1,
 * and tint button clicks to StickerNavigationListener kinds 0 and 1.
 */
package com.norletor.phonekeyboard.keyboard.sticker;

import app.keyboard.ui.BaseKeyboard;

import kotlin.jvm.functions.Function1;

import app.ads2.UiActionHandler;

import com.norletor.phonekeyboard.databinding.StickerPanelBinding;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.R;
import kotlin.Unit;
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import java.util.List;

import app.binding.TextWithViewBinding;

import app.sticker.StickerImageAdapter;
import extensions.DensityUtils;

import extensions.ViewExtensionsKt;

import app.keyboard.ui2.StickerNavigationListener;
import app.keyboard.ui2.StickerSelectListener;
import app.keyboard.ui2.KeyboardViewModel;

import kotlin.collections.EmptyList;

import androidx.viewbinding.ViewBinding;

public final class StickerKeyboard extends BaseKeyboard {
    public static final int DEFAULT_INT = 0;

    /**
     * The tint starts at -1, the ARGB int for opaque white.
     */
    public List<StickerModel> stickerModels = EmptyList.INSTANCE;
    public int tintColor = -1;
    /**
     * This default ignores the sticker and returns Unit until a caller replaces it.
     */
    public Function1 onClickSticker = sticker -> Unit.INSTANCE;

    public StickerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public final void bindView() {
        TextWithViewBinding textWithViewBinding = (TextWithViewBinding) getBinding();
    }

    public final Function1 getOnClickSticker() {
        return onClickSticker;
    }

    public final List<StickerModel> getStickerModels() {
        return stickerModels;
    }


    public final void setCurrentSticker(StickerModel stickerModel) {
        KeyboardViewModel viewModel = getViewModel();
        // Without a view model the selection is dropped, not queued.
        if (viewModel != null) {
            viewModel.selectedSticker.setValue(stickerModel);
        }
    }

    public final void setOnClickSticker(Function1 function1) {
        this.onClickSticker = function1;
    }

    public final void setStickerModels(List<StickerModel> list) {
        this.stickerModels = list;
    }

    /**
     * contentView is bound as the included sticker panel (its bind names a missing child), while
     * tv_no_sticker is looked up in the root.
     */
    @Override
    public final ViewBinding createBinding() {
        View inflate = LayoutInflater.from(getContext()).inflate(2131493101, this, false);
        addView(inflate);
        // missingViewId starts as the contentView ID, so the last throw names contentView when
        // that child is absent.
        int missingViewId = R.id.contentView;
        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.contentView);
        if (findChildViewById != null) {
            StickerPanelBinding stickerPanelBinding = StickerPanelBinding.bind(findChildViewById);
            int noStickerId = R.id.tv_no_sticker;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_no_sticker);
            if (textView2 != null) {
                return new TextWithViewBinding((ConstraintLayout) inflate, stickerPanelBinding, textView2);
            }
            // Reached when the panel binds but tv_no_sticker is missing. The error names that view
            // instead.
            missingViewId = noStickerId;
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingViewId)));
        }
        // Reached only when contentView itself is missing, so missingViewId still holds its ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingViewId)));
    }
    /**
     * The tint is stored even when no binding exists yet, so the next showSticker still applies it
     * to the tint buttons.
     */
    public final void setTint(int tint) {
        tintColor = tint;
        TextWithViewBinding textWithViewBinding = (TextWithViewBinding) getBinding();
        if (textWithViewBinding != null) {
            textWithViewBinding.titleText.setTextColor(tintColor);

            StickerPanelBinding stickerPanelBinding = textWithViewBinding.contentView;
            ((ImageView) stickerPanelBinding.ibTintAll).setImageTintList(ColorStateList.valueOf(tint));
            ((ImageView) stickerPanelBinding.ibTintFull).setImageTintList(ColorStateList.valueOf(tint));
        }
    }

    public final int getTintColor() {
        return tintColor;
    }

    /**
     * This setter only stores the color, unlike setTint. The buttons pick it up at the next
     * showSticker, and the title text stays as it is.
     */
    public final void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }



    /**
     * Does nothing before createBinding has produced a binding.
     */
    public final void showSticker(StickerModel sticker) {
        TextWithViewBinding textWithViewBinding = (TextWithViewBinding) getBinding();
        if (textWithViewBinding != null) {
            StickerPanelBinding stickerPanelBinding = textWithViewBinding.contentView;
            // A null sticker means no sticker to show: the title text appears and the whole panel
            // is hidden.
            if (sticker == null) {
                ViewExtensionsKt.show(textWithViewBinding.titleText);
                ConstraintLayout root = stickerPanelBinding.getRoot();
                ViewExtensionsKt.hide(root);
                return;
            }

            ViewExtensionsKt.hide(textWithViewBinding.titleText);

            ConstraintLayout root2 = stickerPanelBinding.getRoot();
            ViewExtensionsKt.show(root2);

            // An empty local sticker list hides the thumbnail and download views, and a non-empty
            // one shows them.
            boolean isEmpty = sticker.getLocalSticker().isEmpty();
            // Each call builds a new adapter and replaces the previous one, so the grid always
            // shows the sticker passed last.
            StickerImageAdapter stickerImageAdapter = new StickerImageAdapter();
            stickerImageAdapter.sticker = sticker;
            stickerImageAdapter.clickHandler = new UiActionHandler(this, 8);
            ((RecyclerView) stickerPanelBinding.stickerRecyclerView).setAdapter(stickerImageAdapter);



            if (isEmpty) {
                ViewExtensionsKt.hide(stickerPanelBinding.ivStickerThumbnail);
                ViewExtensionsKt.hide(stickerPanelBinding.tvDownload);
            } else {
                ViewExtensionsKt.show(stickerPanelBinding.ivStickerThumbnail);
                ViewExtensionsKt.show(stickerPanelBinding.tvDownload);
            }
            // 0 is View.VISIBLE, so the grid is shown whatever the earlier calls left.
            stickerPanelBinding.stickerRecyclerView.setVisibility(0);

            stickerPanelBinding.ivStickerThumbnail.setOnClickListener(new StickerSelectListener(this, sticker, 0));
            stickerPanelBinding.tvDownload.setOnClickListener(new StickerSelectListener(this, sticker, 1));

            ((ImageView) stickerPanelBinding.ibTintAll).setImageTintList(ColorStateList.valueOf(tintColor));
            ((ImageView) stickerPanelBinding.ibTintFull).setImageTintList(ColorStateList.valueOf(tintColor));

            RecyclerView recyclerView = (RecyclerView) stickerPanelBinding.stickerRecyclerView;
            Context context = stickerPanelBinding.getRoot().getContext();
            // The grid has three columns and keeps the default vertical orientation. A new layout
            // manager is set on every call.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            // Both tint buttons share the listener type and differ only by kind, 0 or 1.
            stickerPanelBinding.ibTintAll.setOnClickListener(new StickerNavigationListener(this, 0));
            stickerPanelBinding.ibTintFull.setOnClickListener(new StickerNavigationListener(this, 1));
        }
    }
}
