package com.norletor.phonekeyboard.presentation.themepreview;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;

import databinding.ChatItemBinding;

import extensions.DensityUtils;

import imaging.ColorParser;

import kotlin.jvm.internal.Intrinsics;

import views.ViewLookup;

import w2.j_2;

/**
 * Chat rows for the theme preview. User and bot messages share one layout and are mirrored by
 * layout direction.
 */
public final class ThemePreviewChatAdapter extends RecyclerView.Adapter {
    private final DiffUtil.ItemCallback<ChatModel> diffUtil = new DiffUtil.ItemCallback<ChatModel>() {
        @Override
        public boolean areItemsTheSame(ChatModel oldItem, ChatModel newItem) {
            // Rows are matched by time alone, so two messages with the same time count as the same
            // row.
            return oldItem.getTime() == newItem.getTime();
        }

        @Override
        public boolean areContentsTheSame(ChatModel oldItem, ChatModel newItem) {
            // Content equality relies on ChatModel's equals.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };
    private final AsyncListDiffer differ;


    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ChatItemBinding binding;

        public ViewHolder(ChatItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        public final ChatItemBinding getBinding() {
            return this.binding;
        }
    }

    public ThemePreviewChatAdapter() {
        AsyncListDiffer listDiffer = new AsyncListDiffer(this, this.diffUtil);
        this.differ = listDiffer;
    }

    @Override
    public int getItemCount() {
        return this.differ.f.size();
    }

    public final void submitList(List<ChatModel> list) {
        this.differ.b(z9.o_2.m0(list), null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatItemBinding binding = holder.getBinding();
        ChatModel chatItem = (ChatModel) this.differ.f.get(position);
        if (chatItem.isUser()) {
            // Direction 1 is right-to-left and 0 is left-to-right. This puts the user's avatar on
            // the opposite side from the bot's.
            binding.root.setLayoutDirection(1);
            RequestManager userRequestManager = Glide.f(binding.root);
            userRequestManager.i(ColorParser.getRequestOptions());
            userRequestManager.m(2131165817).E(binding.ivAvatar);
        } else {
            binding.root.setLayoutDirection(0);
            RequestManager botRequestManager = Glide.f(binding.root);
            botRequestManager.i(ColorParser.getRequestOptions());
            ((RequestBuilder) botRequestManager.m(2131689472).v(w2.n_2.b, new j_2())).E(binding.ivAvatar);
        }
        // Both views are toggled in each branch because a recycled holder keeps the visibility
        // from its previous item.
        if (chatItem.isImage()) {
            LinearLayout linearLayout = binding.llText;
            DensityUtils.hide(linearLayout);
            ImageView imageView = binding.ivImage;
            DensityUtils.show(imageView);
            RequestManager imageRequestManager = Glide.f(binding.root);
            imageRequestManager.i(ColorParser.getRequestOptions());
            // getData is parsed through its string form, so image data must print as a URI.
            Uri uri = Uri.parse(chatItem.getData().toString());
            RequestBuilder drawableRequest = imageRequestManager.j(Drawable.class);
            // For android.resource URIs the load goes through z with the URI request. Other
            // schemes use the URI request directly.
            RequestBuilder uriRequest = drawableRequest.G(uri);
            ((RequestBuilder) (uri != null && "android.resource".equals(uri.getScheme()) ? drawableRequest.z(uriRequest) : uriRequest).q(new F2.d_2(chatItem.getTime()))).E(imageView);
        } else {
            LinearLayout linearLayout2 = binding.llText;
            DensityUtils.show(linearLayout2);
            ImageView imageView2 = binding.ivImage;
            DensityUtils.hide(imageView2);
            Object data = chatItem.getData();
            // Only CharSequence data sets tvMessage. Other data leaves the current text in place.
            if (data instanceof CharSequence) {
                binding.tvMessage.setText((CharSequence) chatItem.getData());
            }
        }
        // The go-home link appears only for items that carry a callback, and its listener is
        // rebound on every bind.
        if (chatItem.getGoToHomeCallback() == null) {
            TextView textView = binding.tvGoToHome;
            DensityUtils.hide(textView);
        } else {
            TextView textView2 = binding.tvGoToHome;
            DensityUtils.show(textView2);
            binding.tvGoToHome.setOnClickListener(view -> onGoToHomeClick$invokeGoToHome(chatItem, view));
        }
    }

    private static final void onGoToHomeClick$invokeGoToHome(ChatModel model, View view) {
        model.getGoToHomeCallback().invoke();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each required child is looked up in turn. i holds the id being checked so the error can
        // name the missing view.
        View inflate = androidx.room.util.a_2.d(parent, 2131493089, parent, false);
        int i = 2131296823;
        ImageView imageView = (ImageView) ViewLookup.findChildViewById(2131296823, inflate);
        if (imageView != null) {
            i = 2131296855;
            ImageView imageView2 = (ImageView) ViewLookup.findChildViewById(2131296855, inflate);
            if (imageView2 != null) {
                i = 2131296956;
                LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(2131296956, inflate);
                if (linearLayout != null) {
                    i = 2131297512;
                    TextView textView = (TextView) ViewLookup.findChildViewById(2131297512, inflate);
                    if (textView != null) {
                        i = 2131297564;
                        TextView textView2 = (TextView) ViewLookup.findChildViewById(2131297564, inflate);
                        if (textView2 != null) {
                            ChatItemBinding chatItemBinding = new ChatItemBinding((ConstraintLayout) inflate, imageView, imageView2, linearLayout, textView, textView2);
                            return new ViewHolder(chatItemBinding);
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
