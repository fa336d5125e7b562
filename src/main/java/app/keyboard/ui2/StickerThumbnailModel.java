/*
 * Pairs a sticker with whether it is the selected one, as a value whose equality and hash cover
 * both fields.
 */
package app.keyboard.ui2;

import com.norletor.phonekeyboard.service.keyboard.model.StickerModel;

import kotlin.jvm.internal.Intrinsics;

public final class StickerThumbnailModel {

    public final StickerModel model;

    public final boolean isSelected;

    public StickerThumbnailModel(StickerModel model, boolean isSelected) {
        // Only the sticker is null-checked; a null sticker throws here.
        Intrinsics.checkNotNullParameter(model, "model");
        this.model = model;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerThumbnailModel)) {
            return false;
        }
        StickerThumbnailModel stickerThumbnailModel = (StickerThumbnailModel) obj;
        if (!Intrinsics.areEqual(this.model, stickerThumbnailModel.model)) {
            return false;
        }
        if (this.isSelected != stickerThumbnailModel.isSelected) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the sticker's hash plus Boolean.hashCode of the flag, 1231 for true and
        // 1237 for false, so the same sticker hashes differently when selected.
        return Boolean.hashCode(this.isSelected) + (this.model.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("StickerThumbnailModel(model=");
        sb.append(this.model);
        sb.append(", isSelected=");
        sb.append(this.isSelected);
        sb.append(')');
        return sb.toString();
    }
}
