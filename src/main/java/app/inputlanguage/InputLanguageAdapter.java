package app.inputlanguage;

import callbacks.ItemCallback;

import views.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import checks.NullChecks;

import com.norletor.phonekeyboard.presentation.inputlanguage.InputLanguageLambda;

import databinding.LanguageItemBinding;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import lists.NoItems;

import util.DensityUtils;

public final class InputLanguageAdapter extends RecyclerView.Adapter {
    public final LanguageSection displayMode;
    public final ItemCallback onDeleteClick;
    public final ItemCallback onSelectClick;

    /**
     * Starts empty, and getItemCount and onBindViewHolder both read this field directly.
     */
    public List items = NoItems.INSTANCE;

    public InputLanguageAdapter(LanguageSection languageSection, InputLanguageLambda inputLanguageLambda, InputLanguageLambda inputLanguageLambda2) {
        this.displayMode = languageSection;
        this.onDeleteClick = inputLanguageLambda;
        this.onSelectClick = inputLanguageLambda2;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int i2;
        InputLanguageViewHolder inputLanguageViewHolder = (InputLanguageViewHolder) viewHolder;
        NullChecks.checkParameterNotNull(inputLanguageViewHolder, "holder");
        InputLanguageItem inputLanguageItem = (InputLanguageItem) this.items.get(i);
        LanguageItemBinding binding = inputLanguageViewHolder.binding;
        binding.tvName.setText(inputLanguageItem.keyboardLanguage.name);
        int kind = binding.kind;
        ViewGroup root = binding.root;
        View rootView;
        switch (kind) {
            case 1:
                rootView = (LinearLayout) root;
                break;
            default:
                rootView = (LinearLayout) root;
                break;
        }
        // Listeners are recreated on every bind so that they capture the item now at this
        // position, not one from an earlier bind of a recycled view.
        rootView.setOnClickListener(new InputLanguageClickListener(this, inputLanguageItem, 0));
        ImageView imageView = (ImageView) binding.ivDelete;
        imageView.setOnClickListener(new InputLanguageClickListener(this, inputLanguageItem, 1));
        // All three icons are hidden first because a recycled row keeps the visibility from its
        // previous bind. Each display mode then shows only what it needs.
        NullChecks.checkValueNotNull(imageView, "ivDelete");
        DensityUtils.hide(imageView);
        ImageView imageView2 = (ImageView) binding.ivSelected;
        NullChecks.checkValueNotNull(imageView2, "ivSelected");
        DensityUtils.hide(imageView2);
        ImageView imageView3 = (ImageView) binding.tvAdd;
        NullChecks.checkValueNotNull(imageView3, "tvAdd");
        DensityUtils.hide(imageView3);
        // Ordinal 0 shows only the selection icon. Ordinal 1 adds the delete icon and the divider.
        // Ordinal 2 shows the add icon and the divider. Any other ordinal throws
        // NoWhenBranchMatchedException.
        int ordinal = this.displayMode.ordinal();
        boolean z10 = inputLanguageItem.isSelected;
        if (ordinal != 0) {
            View view = binding.divider;
            if (ordinal != 1) {
                if (ordinal == 2) {
                    imageView3.setVisibility(0);
                    // Android uses 0 for VISIBLE and 8 for GONE. With 3 items, positions 0 and 1
                    // show a divider and position 2 does not.
                    if (i != this.items.size() - 1) {
                        i2 = 0;
                    } else {
                        i2 = 8;
                    }
                    view.setVisibility(i2);
                    return;
                }
                throw new NoWhenBranchMatchedException();
            }
            NullChecks.checkValueNotNull(imageView2, "ivSelected");
            DensityUtils.show(imageView2);
            if (z10) {
                imageView2.setImageResource(2131165885);
            } else {
                imageView2.setImageResource(2131165886);
            }
            // For the language with this resource the delete icon is gone, so that row offers no
            // delete.
            if (inputLanguageItem.keyboardLanguage.xmlResId != 2132148236) {
                imageView.setVisibility(0);
            } else {
                imageView.setVisibility(8);
            }
            if (i != this.items.size() - 1) {
                i2 = 0;
            } else {
                i2 = 8;
            }
            view.setVisibility(i2);
            return;
        }
        NullChecks.checkValueNotNull(imageView2, "ivSelected");
        DensityUtils.show(imageView2);
        if (z10) {
            imageView2.setImageResource(2131165885);
        } else {
            imageView2.setImageResource(2131165886);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        NullChecks.checkParameterNotNull(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493048, viewGroup, false);
        // Holds the id of the child view being looked up, for the error message.
        int missingId = 2131296581;
        // missingId is updated before each lookup, so the exception names the first view that was
        // not found.
        View childView = ViewLookup.findChildById(2131296581, inflate);
        if (childView != null) {
            missingId = 2131296809;
            ImageView firstImage = (ImageView) ViewLookup.findChildById(2131296809, inflate);
            if (firstImage != null) {
                missingId = 2131296834;
                ImageView secondImage = (ImageView) ViewLookup.findChildById(2131296834, inflate);
                if (secondImage != null) {
                    missingId = 2131297451;
                    ImageView thirdImage = (ImageView) ViewLookup.findChildById(2131297451, inflate);
                    if (thirdImage != null) {
                        missingId = 2131297521;
                        TextView textView = (TextView) ViewLookup.findChildById(2131297521, inflate);
                        if (textView != null) {
                            return new InputLanguageViewHolder(new LanguageItemBinding((LinearLayout) inflate, childView, firstImage, secondImage, thirdImage, textView));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
