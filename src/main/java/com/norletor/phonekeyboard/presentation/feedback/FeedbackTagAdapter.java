/*
 * Shows feedback tags as a RecyclerView list, with one TextView per tag whose text and selected
 * state come from its model. New lists pass through an AsyncListDiffer, which computes changes in
 * the background with the model's DiffUtil callback and then reports them to this adapter.
 * getItemCount and onBindViewHolder both read the differ's current list, so counts and bound rows
 * stay in step. A tap on a row hands that row's model to the onClick function.
 */
package com.norletor.phonekeyboard.presentation.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeedbackTagAdapter extends RecyclerView.Adapter<FeedbackTagAdapter.ViewHolder> {

    /**
     * Built with this adapter so computed changes go straight to it; the differ, not this class,
     * owns the list the rows show.
     */
    private final AsyncListDiffer diff = new AsyncListDiffer(this, FeedbackTagModel.Companion.getDiffUtil());

    /**
     * Read when a tap happens, not at bind time, so a function set through setOnClick also applies
     * to rows that are already bound.
     */
    private Function1<? super FeedbackTagModel, Unit> onClick;

    public final class ViewHolder extends RecyclerView.ViewHolder {

        private final TextBinding binding;

        public ViewHolder(TextBinding binding) {
            super(binding.textView);
            this.binding = binding;
        }

        public final TextBinding getBinding() {
            return this.binding;
        }
    }

    public FeedbackTagAdapter(Function1<? super FeedbackTagModel, Unit> onClick) {
        this.onClick = onClick;
    }

    public final AsyncListDiffer getDiff() {
        return this.diff;
    }

    public final Function1 getOnClick() {
        return this.onClick;
    }

    public final void setOnClick(Function1 function1) {
        this.onClick = function1;
    }

    /**
     * The null commit callback means the caller gets no notice when the diff is applied.
     * Submitting the same list instance again does nothing, and a newer submission replaces one
     * whose diff is still running.
     */
    public final void submitList(List<FeedbackTagModel> list) {
        this.diff.submitList(list, null);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the inflated root must
        // be a TextView, or the cast below throws.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131493034, viewGroup, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;
        TextBinding textBinding = new TextBinding(textView);
        return new ViewHolder(textBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TextBinding textBinding = holder.getBinding();
        // position indexes the differ's current list, which is the list this adapter was last
        // notified about.
        FeedbackTagModel feedbackTagModel = (FeedbackTagModel) this.diff.getCurrentList().get(position);
        textBinding.textView.setText(feedbackTagModel.getTag());
        textBinding.textView.setSelected(feedbackTagModel.isSelected());
        // A new listener on every bind; it calls onTagClick with this model.
        textBinding.textView.setOnClickListener(v -> onTagClick(this, feedbackTagModel, v));
    }

    // Entry point used by the row click listener to reach the private click handler.
    public static void onTagClick(FeedbackTagAdapter adapter, FeedbackTagModel model, View view) {
        onBindViewHolder$lambda$1$lambda$0(adapter, model, view);
    }

    /**
     * Hands the bound model to whatever function onClick holds when the tap happens.
     */
    private static final void onBindViewHolder$lambda$1$lambda$0(FeedbackTagAdapter feedbackTagAdapter, FeedbackTagModel feedbackTagModel, View view) {
        feedbackTagAdapter.onClick.invoke(feedbackTagModel);
    }

    @Override
    public int getItemCount() {
        // Zero until the first submitted list has been applied, because the differ starts with an
        // empty list.
        return this.diff.getCurrentList().size();
    }
}
