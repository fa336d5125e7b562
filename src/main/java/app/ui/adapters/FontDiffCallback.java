/*
 * Compares list items for DiffUtil across several item kinds, with the constructor's type choosing
 * which class both items are cast to and which fields decide identity and content. DiffUtil first
 * asks areItemsTheSame and, only for pairs that match there, asks areContentsTheSame to decide
 * whether the row must be rebound. ThemeAdapter2 builds it with type 0 for its theme list. Items
 * of a different class than the type expects throw ClassCastException.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.norletor.phonekeyboard.keyboard.choosetheme.Model;
import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;
import com.norletor.phonekeyboard.keyboard.giphy.GiphyCategory;
import com.norletor.phonekeyboard.service.keyboard.SpecialFont;
import com.norletor.phonekeyboard.service.keyboard.SpecialFontModel;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import app.keyboard.ui2.StickerThumbnailModel;

import emoji.EmojiCategorySelected;

import kotlin.jvm.internal.Intrinsics;

public final class FontDiffCallback extends DiffUtil.ItemCallback {

    public FontDiffCallback(int i) {
        this.type = i;
    }

    /**
     * Values 0 to 7 have their own branches; any other value falls through to the SpecialFont
     * comparison at the end of each method.
     */
    public final int type;

    @Override
    public boolean areItemsTheSame(Object oldEntry, Object newEntry) {
        switch (type) {
            // Theme items are identified by their keyboard model id. Two items without a keyboard
            // model both give null, and areEqual(null, null) is true, so such items always count
            // as the same item.
            case 0 -> {
                Model oldItem = (Model)oldEntry;
                Model newItem = (Model)newEntry;
                KeyboardModel oldKeyboard = oldItem.getKeyboardModel();
                Integer idOne = oldKeyboard == null ? null : oldKeyboard.getId();
                KeyboardModel newKeyboard = newItem.getKeyboardModel();
                Integer idTwo = newKeyboard == null ? null : newKeyboard.getId();
                return Intrinsics.areEqual(idOne, idTwo);
            }
            // Clipboard entries are identified only by their time, so two entries with equal times
            // are treated as one item.
            case 1 -> {
                ClipboardModel oo = (ClipboardModel)oldEntry;
                ClipboardModel no = (ClipboardModel)newEntry;
                return oo.getTime() == no.getTime();
            }
            // Identity here is full equality, so any change that equals sees makes DiffUtil treat
            // the pair as a removal plus an insertion rather than an update.
            case 2 -> {
                EmojiCategorySelected oo = (EmojiCategorySelected) oldEntry;
                EmojiCategorySelected no = (EmojiCategorySelected) newEntry;
                return Intrinsics.areEqual(oo,no);
            }
            case 3 -> {
                String oo = (String)oldEntry;
                String no = (String) newEntry;
                return Intrinsics.areEqual(oo,no);
            }
            // Categories are identified by title alone; the content check below then compares the
            // whole object.
            case 4 -> {
                GiphyCategory oldItem = (GiphyCategory)oldEntry;
                GiphyCategory newItem = (GiphyCategory)newEntry;
                return Intrinsics.areEqual(oldItem.getTitle(), newItem.getTitle());
            }
            case 5 -> {
                SpecialFontModel oldItem = (SpecialFontModel)oldEntry;
                SpecialFontModel newItem = (SpecialFontModel)newEntry;
                return Intrinsics.areEqual(oldItem, newItem);
            }
            // Same comparison as type 5.
            case 6 -> {
                SpecialFontModel oldItem = (SpecialFontModel)oldEntry;
                SpecialFontModel newItem = (SpecialFontModel)newEntry;
                return Intrinsics.areEqual(oldItem, newItem);
            }
            case 7 -> {
                StickerThumbnailModel oo = (StickerThumbnailModel)oldEntry;
                StickerThumbnailModel no = (StickerThumbnailModel)newEntry;
                // Stickers are identified by the id of their inner model.
                return oo.model.getId() == no.model.getId();
            }
        }
        // Reached for any type outside 0 to 7.
        SpecialFont font1 = (SpecialFont) oldEntry; SpecialFont font2 = (SpecialFont) newEntry;
        return Intrinsics.areEqual(font1, font2);
    }

    @Override
    public boolean areContentsTheSame(Object oldEntry, Object newEntry) {
        switch (type) {
            case 0 -> {
                Model oldModel = (Model) oldEntry; Model newModel = (Model) newEntry;
                // Only called for pairs whose keyboard ids already matched, so this decides
                // whether the row is rebound.
                return Intrinsics.areEqual(oldModel,newModel);
            }
            case 1 -> {
                ClipboardModel oo = (ClipboardModel)oldEntry;
                ClipboardModel no = (ClipboardModel)newEntry;
                return Intrinsics.areEqual(oo,no);
            }
            case 2 -> {
                EmojiCategorySelected oo = (EmojiCategorySelected) oldEntry;
                EmojiCategorySelected no = (EmojiCategorySelected) newEntry;
                // Content equality for emoji categories uses only the category and whether it is
                // the selected one.
                return Intrinsics.areEqual(oo.content, no.content) && oo.selected == no.selected;
            }
            case 3 -> {
                String oo = (String)oldEntry;
                String no = (String) newEntry;
                return Intrinsics.areEqual(oo,no);
            }
            case 4 -> {
                GiphyCategory oldItem = (GiphyCategory)oldEntry;
                GiphyCategory newItem = (GiphyCategory)newEntry;
                return Intrinsics.areEqual(oldItem, newItem);
            }
            case 5 -> {
                SpecialFontModel oldItem = (SpecialFontModel)oldEntry;
                SpecialFontModel newItem = (SpecialFontModel)newEntry;
                // Types 5 and 6 compare only the font, so other field changes do not trigger a
                // rebind.
                return areFontsTheSame(oldItem, newItem);
            }
            case 6 -> {
                SpecialFontModel oldItem = (SpecialFontModel)oldEntry;
                SpecialFontModel newItem = (SpecialFontModel)newEntry;
                return areFontsTheSame(oldItem, newItem);
            }
            case 7 -> {
                StickerThumbnailModel oo = (StickerThumbnailModel)oldEntry;
                StickerThumbnailModel no = (StickerThumbnailModel)newEntry;
                return Intrinsics.areEqual(oo,no);
            }
        }
        SpecialFont font1 = (SpecialFont) oldEntry; SpecialFont font2 = (SpecialFont) newEntry;
        // Besides equality, the three flags are compared one by one, so a change in any of them
        // alone counts as changed content.
        return Intrinsics.areEqual(font1, font2) && font1.isSelected() == font2.isSelected() && font1.hasBeenApplied() == font2.hasBeenApplied() && font1.isFavorite() == font2.isFavorite();
    }

    /**
     * Both paths compare getFont, so the result is the same whatever the type is.
     */
    public final boolean areFontsTheSame(SpecialFontModel oldItem, SpecialFontModel newItem) {
        switch (type) {
            case 5 -> {
                return Intrinsics.areEqual(oldItem.getFont(), newItem.getFont());
            }
        }
        return Intrinsics.areEqual(oldItem.getFont(), newItem.getFont());
    }
}
