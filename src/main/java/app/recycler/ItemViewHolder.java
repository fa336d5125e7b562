/*
 * Holds one row of ItemAdapter's list and caches the row view and its CardView. Clicks anywhere on
 * the row go to a ClickHandler built with the adapter and kind 6.
 */
package app.recycler;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.ClickHandler;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE = 0;
    public final CardView cardView;
    public final View itemView;
    public final ItemAdapter adapter;

    public ItemViewHolder(ItemAdapter itemAdapter, View view) {
        super(view);
        this.adapter = itemAdapter;
        this.itemView = view;
        // If the layout has no card_view, findViewById returns null; the cast still succeeds and
        // cardView stays null.
        this.cardView = (CardView) view.findViewById(R.id.card_view);
        view.setOnClickListener(new ClickHandler(itemAdapter, 6));
    }
}
