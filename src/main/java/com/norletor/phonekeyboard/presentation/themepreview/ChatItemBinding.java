/*
 * Groups one chat bubble's views into final fields that the adapter reads directly, with no lookup
 * by id; getRoot returns the root ConstraintLayout as a plain View.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of one chat bubble (layout 2131493089), built by ThemePreviewChatAdapter from the
 * bubble's views.
 */
public final class ChatItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView ivAvatar;
    public final ImageView ivImage;
    public final LinearLayout llText;
    public final TextView tvGoToHome;
    public final TextView tvMessage;

    /**
     * Arguments follow field order; swapping the two ImageViews or the two TextViews would still
     * compile but bind the wrong views.
     */
    public ChatItemBinding(ConstraintLayout root, ImageView ivAvatar, ImageView ivImage, LinearLayout llText, TextView tvGoToHome, TextView tvMessage) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.ivImage = ivImage;
        this.llText = llText;
        this.tvGoToHome = tvGoToHome;
        this.tvMessage = tvMessage;
    }

    /**
     * root serves as both a public field and the getRoot result, so either gives the same view.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
