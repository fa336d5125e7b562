/*
 * RecyclerView adapter for a chat-style list of ChatModel messages. submitList copies the list and
 * hands it to an AsyncListDiffer, which diffs off the main thread and sends the changes to this
 * adapter. Items are matched by time and compared with equals. onCreateViewHolder inflates the
 * chat row and looks up its five child views, failing with the id of the first missing one.
 * onBindViewHolder mirrors user rows, picks the avatar, shows an image or a text, and shows the
 * go-to-home link only when the message has a callback.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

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
import com.bumptech.glide.RequestManager;

import java.util.List;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.signature.ObjectKey;

import extensions.ViewExtensionsKt;

import util.ColorParser;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;



public final class ThemePreviewChatAdapter extends RecyclerView.Adapter {
    /**
     * Messages with equal times count as the same item; for example old [time 5, "hi"] and new
     * [time 5, "hello"] match here, fail the contents check, and position 0 is rebound instead of
     * removed and inserted.
     */
    private final DiffUtil.ItemCallback<ChatModel> diffUtil = new DiffUtil.ItemCallback<ChatModel>() {
        @Override
        public boolean areItemsTheSame(ChatModel oldItem, ChatModel newItem) {
            return oldItem.getTime() == newItem.getTime();
        }

        @Override
        public boolean areContentsTheSame(ChatModel oldItem, ChatModel newItem) {
            // A null-safe equals, so the result depends on ChatModel's own equals.
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };
    /**
     * Raw type, so items read from getCurrentList are cast to ChatModel when bound.
     */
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
        return this.differ.getCurrentList().size();
    }

    public final void submitList(List<ChatModel> list) {
        // AsyncListDiffer ignores a resubmitted list that is the same instance, so copying makes a
        // changed list reach the diff and protects it from later edits by the caller.
        this.differ.submitList(CollectionsKt.toList(list), null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bridges the raw adapter signature to the typed overload below.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        ChatItemBinding binding = holder.getBinding();
        ChatModel chatItem = (ChatModel) this.differ.getCurrentList().get(position);
        if (chatItem.isUser()) {
            // 1 is right-to-left, mirroring the row so user messages sit on the opposite side from
            // bot messages; 0 restores left-to-right on recycled holders.
            binding.root.setLayoutDirection(1);
            RequestManager userRequestManager = Glide.with(binding.root);
            userRequestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions());
            // The user avatar is loaded as is, while the bot avatar below is circle-cropped.
            userRequestManager.load(2131165817).into(binding.ivAvatar);
        } else {
            binding.root.setLayoutDirection(0);
            RequestManager botRequestManager = Glide.with(binding.root);
            botRequestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions());
            botRequestManager.load(2131689472).circleCrop().into(binding.ivAvatar);
        }
        if (chatItem.isImage()) {
            LinearLayout linearLayout = binding.llText;
            ViewExtensionsKt.hide(linearLayout);
            ImageView imageView = binding.ivImage;
            ViewExtensionsKt.show(imageView);
            RequestManager imageRequestManager = Glide.with(binding.root);
            imageRequestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions());
            // Image items need data whose string form parses as a URI.
            Uri uri = Uri.parse(chatItem.getData().toString());
            // The message time is the cache signature, so a new image under the same URI reloads.
            imageRequestManager.load(uri).signature(new ObjectKey(chatItem.getTime())).into(imageView);
        } else {
            LinearLayout linearLayout2 = binding.llText;
            ViewExtensionsKt.show(linearLayout2);
            ImageView imageView2 = binding.ivImage;
            ViewExtensionsKt.hide(imageView2);
            Object data = chatItem.getData();
            // Only CharSequence data is set as text; any other data leaves tvMessage untouched.
            if (data instanceof CharSequence) {
                binding.tvMessage.setText((CharSequence) chatItem.getData());
            }
        }
        // Both branches set visibility because holders are reused and may still show the link from
        // an earlier item.
        if (chatItem.getGoToHomeCallback() == null) {
            TextView textView = binding.tvGoToHome;
            ViewExtensionsKt.hide(textView);
        } else {
            TextView textView2 = binding.tvGoToHome;
            ViewExtensionsKt.show(textView2);
            // The listener captures this item and is replaced on each bind, so a reused holder
            // never fires an old message's callback.
            binding.tvGoToHome.setOnClickListener(view -> onGoToHomeClick$invokeGoToHome(chatItem, view));
        }
    }

    /**
     * The callback is non-null on click, since the listener is only set when it exists.
     */
    private static final void onGoToHomeClick$invokeGoToHome(ChatModel model, View view) {
        model.getGoToHomeCallback().invoke();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; RecyclerView adds the
        // view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131493089, parent, false);
        // Tracks the id being looked up, so the exception below names the first view that was not
        // found.
        int i = 2131296823;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296823);
        if (imageView != null) {
            i = 2131296855;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296855);
            if (imageView2 != null) {
                i = 2131296956;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131296956);
                if (linearLayout != null) {
                    i = 2131297512;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131297512);
                    if (textView != null) {
                        i = 2131297564;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131297564);
                        if (textView2 != null) {
                            ChatItemBinding chatItemBinding = new ChatItemBinding((ConstraintLayout) inflate, imageView, imageView2, linearLayout, textView, textView2);
                            return new ViewHolder(chatItemBinding);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the tracked id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
