/*
 * A RecyclerView adapter fed through an AsyncListDiffer of SpecialFontModel. A submitted list is
 * diffed off the main thread, and the adapter is then notified of the changes. getItemCount and
 * onBindViewHolder read the differ's current list. Fonts are matched across lists by name. A row
 * is redrawn when its new model is not equal to the old one, which is how a change of the selected
 * font reaches the label.
 */
package fontadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.norletor.phonekeyboard.databinding.KeyboardSpecialFontItemBinding;
import com.norletor.phonekeyboard.service.keyboard.SpecialFont;
import com.norletor.phonekeyboard.service.keyboard.SpecialFontModel;

import kotlin.jvm.functions.Function1;

/**
 * The special fonts of the keyboard's font toolbar and font panel. Each entry shows the font's
 * name written in that font; the font typed with now is marked selected. A click hands the font
 * to onFontClick.
 */
public final class SpecialFontAdapter extends RecyclerView.Adapter<SpecialFontAdapter.ViewHolder> {
    public final Function1 onFontClick;
    public final AsyncListDiffer<SpecialFontModel> differ = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<SpecialFontModel>() {
        @Override
        public boolean areItemsTheSame(SpecialFontModel oldItem, SpecialFontModel newItem) {
            // Identity is the font name, so a font keeps its row when other fields of its model
            // change in a new list.
            return oldItem.getFont().getName().equals(newItem.getFont().getName());
        }

        @Override
        public boolean areContentsTheSame(SpecialFontModel oldItem, SpecialFontModel newItem) {
            return oldItem.equals(newItem);
        }
    });

    public SpecialFontAdapter(Function1 onFontClick) {
        this.onFontClick = onFontClick;
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(KeyboardSpecialFontItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        SpecialFontModel model = this.differ.getCurrentList().get(position);
        SpecialFont font = model.getFont();
        // map turns the name into the font's own characters, so each row previews the style it
        // types.
        holder.binding.label.setText(font.map(font.getName()));
        holder.binding.label.setSelected(model.isSelected());
        // The font is captured at bind time, and a recycled row gets a fresh listener on each
        // bind.
        holder.binding.getRoot().setOnClickListener(v -> this.onFontClick.invoke(font));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final KeyboardSpecialFontItemBinding binding;

        public ViewHolder(KeyboardSpecialFontItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
