/*
 * RecyclerView adapter that shows keyboard setting cards, each with an icon and a label, and
 * reports card clicks to a supplied callback. New lists go through an AsyncListDiffer built with
 * the model's diff callback; it computes changes off the main thread and then notifies this
 * adapter. When a model is selected, its bound card marks the card, icon and label as selected.
 */
package com.norletor.phonekeyboard.presentation.setting;

import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.CardItemBinding;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public final class KeyboardSettingAdapter extends RecyclerView.Adapter {
   /**
    * Called with the model of a clicked card; the adapter only invokes it and never changes
    * selection itself.
    */
   private final Function1<? super KeyboardSettingModel, kotlin.Unit> onClick;
   private final DiffUtil.ItemCallback diffUtil;
   private final AsyncListDiffer diff;

   public KeyboardSettingAdapter(Function1<? super KeyboardSettingModel, kotlin.Unit> onClick) {
      super();
      this.onClick = onClick;
      this.diffUtil = KeyboardSettingModel.Companion.getDiffUtil();
      // The differ receives this adapter so it can send change notifications to it after each
      // diff.
      this.diff = new AsyncListDiffer(this, this.diffUtil);
   }

   public final AsyncListDiffer getDiff() {
      return this.diff;
   }

   public final Function1<? super KeyboardSettingModel, kotlin.Unit> getOnClick() {
      return this.onClick;
   }

   public final void submitList(List<KeyboardSettingModel> list) {
      // The null commit callback means no code runs when the diff is applied, and the previous
      // list stays current until then.
      this.diff.submitList(list, null);
   }

   @Override
   public int getItemCount() {
      // getItemCount and onBindViewHolder both read diff.getCurrentList(), so positions match the list being
      // bound.
      return this.diff.getCurrentList().size();
   }

   @Override
   public KeyboardSettingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated with attachToRoot false because RecyclerView adds the view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(2131493056, parent, false);
      // Each required child view is looked up by id; a missing one throws.
      int missingId = 2131296822;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131296822);
      if (imageView != null) {
         missingId = 2131297569;
         TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131297569);
         if (textView != null) {
            // The root of the inflated layout must be a MaterialCardView, or this cast throws.
            MaterialCardView cardView = (MaterialCardView) view;
            CardItemBinding binding = new CardItemBinding(cardView, imageView, textView);
            return new KeyboardSettingAdapter.ViewHolder(binding);
         }
      }
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      onBindViewHolder((KeyboardSettingAdapter.ViewHolder) holder, position);
   }

   public void onBindViewHolder(KeyboardSettingAdapter.ViewHolder holder, int position) {
      CardItemBinding binding = holder.getBinding();
      KeyboardSettingModel item = (KeyboardSettingModel)this.diff.getCurrentList().get(position);
      TextView textView = binding.textView;
      View cardView = binding.cardView;
      // The label and icon come from the setting's config, as a string resource id and a drawable
      // resource id.
      textView.setText(cardView.getContext().getString(item.getConfig().getStringId()));
      boolean selected = item.isSelected();
      AppCompatImageView imageView = binding.imageView;
      imageView.setSelected(selected);
      imageView.setImageResource(item.getConfig().getIconId());
      cardView.setSelected(item.isSelected());
      binding.textView.setSelected(item.isSelected());
      // The listener captures this item, so when a card is rebound to another position, clicks
      // report the model bound most recently.
      cardView.setOnClickListener(view -> onItemClicked(this, item, view));
   }

   public static void onItemClicked(KeyboardSettingAdapter adapter, KeyboardSettingModel model, View view) {
      onBindViewHolder$lambda$2$lambda$1$lambda$0(adapter, model, view);
   }

   /**
    * Reads the callback at click time and passes it the captured model.
    */
   private static final void onBindViewHolder$lambda$2$lambda$1$lambda$0(KeyboardSettingAdapter this$0, KeyboardSettingModel $item, View it) {
      Function1<? super KeyboardSettingModel, kotlin.Unit> onClick = this$0.onClick;
      onClick.invoke($item);
   }

   /**
    * Keeps the card binding so onBindViewHolder can reach the views without looking them up again.
    */
   public final class ViewHolder extends RecyclerView.ViewHolder {
      private final CardItemBinding binding;

      public ViewHolder(CardItemBinding binding) {
         super(binding.cardView);
         this.binding = binding;
      }

      public final CardItemBinding getBinding() {
         return this.binding;
      }
   }
}
