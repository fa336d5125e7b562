package app.clipboard.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.a_2;

import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;

import a.g_2;

import app.ui.adapters.FontDiffCallback;

import databinding.ClipboardItemBinding;

import L9.l_2;

import v5.b_2;

/**
 * Rows come from the differ's current list; copy and delete taps go to the two callbacks given at
 * construction.
 */
public final class ClipboardAdapter extends RecyclerView.Adapter {
    public final l_2 onItemCopy;
    public final l_2 onItemDelete;
    public final AsyncListDiffer differ;

    public ClipboardAdapter(ClipboardItemAction clipboardItemAction, ClipboardItemAction clipboardItemAction2) {
        this.onItemCopy = clipboardItemAction;
        this.onItemDelete = clipboardItemAction2;
        // Item count and binding both read the differ's list, so updates must go through the
        // differ to keep them consistent.
        this.differ = new AsyncListDiffer(this, new FontDiffCallback(1));
    }

    @Override
    public final int getItemCount() {
        return this.differ.f.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClipboardViewHolder clipboardViewHolder = (ClipboardViewHolder) holder;
        b_2.h(clipboardViewHolder, "holder");
        // New listeners are made on every bind so each button acts on the item now at this
        // position, not one from a recycled row.
        ClipboardModel clipboardModel = (ClipboardModel) this.differ.f.get(position);
        ClipboardItemBinding clipboardItemBinding = clipboardViewHolder.binding;
        ((AppCompatTextView) clipboardItemBinding.textView).setText(clipboardModel.getText());
        ((ImageView) clipboardItemBinding.copyButton).setOnClickListener(new ClipboardClickListener(this, clipboardModel, 0));
        ((ImageView) clipboardItemBinding.deleteButton).setOnClickListener(new ClipboardClickListener(this, clipboardModel, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        b_2.h(viewGroup, "parent");
        View view = a_2.d(viewGroup, 2131493028, viewGroup, false);
        // missingId follows the last lookup, so the exception names the first required child that
        // was not found.
        int missingId = 2131296806;
        ImageView imageView = (ImageView) g_2.w(2131296806, view);
        if (imageView != null) {
            missingId = 2131296809;
            ImageView imageView2 = (ImageView) g_2.w(2131296809, view);
            if (imageView2 != null) {
                missingId = 2131297484;
                AppCompatTextView appCompatTextView = (AppCompatTextView) g_2.w(2131297484, view);
                if (appCompatTextView != null) {
                    // The trailing 2 is the binding type, which ClipboardViewHolder handles the
                    // same as any other.
                    return new ClipboardViewHolder(new ClipboardItemBinding((LinearLayout) view, imageView, imageView2, appCompatTextView, 2));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
