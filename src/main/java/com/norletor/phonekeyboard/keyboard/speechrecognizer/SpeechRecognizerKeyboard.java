/*
 * A voice input page. createBinding inflates its layout into this view, and bindView wires three
 * buttons. The record and locale buttons invoke the onRecordClick and showLocale callbacks, which
 * do nothing until they are replaced through their setters. The close button switches the service
 * to the main keyboard page. The click listeners read the callback fields when clicked, so a
 * setter called after bindView still takes effect.
 */
package com.norletor.phonekeyboard.keyboard.speechrecognizer;


import androidx.viewbinding.ViewBindings;
import app.keyboard.ui.BaseKeyboard;

import app.keyboard.layout.KeyboardActionListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.norletor.phonekeyboard.R;

import app.keyboard.ui.KeyboardPage;
import kotlin.Unit;

import com.norletor.phonekeyboard.databinding.Layout7f0c00ecBinding;

import kotlin.jvm.functions.Function0;



import androidx.viewbinding.ViewBinding;

public final class SpeechRecognizerKeyboard extends BaseKeyboard {
    public static final int DEFAULT_INT = 0;

    public KeyboardActionListener onKeyboardActionListener;

    /**
     * These no-op defaults return Unit, so a click before any setter runs does nothing and cannot
     * fail on null.
     */
    public Function0 onRecordClick = () -> Unit.INSTANCE;
    public Function0 showLocale = () -> Unit.INSTANCE;

    public SpeechRecognizerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final KeyboardActionListener getMOnKeyboardActionListener() {
        return this.onKeyboardActionListener;
    }

    public final Function0 getOnRecordClick() {
        return this.onRecordClick;
    }

    public final Function0 getShowLocale() {
        return this.showLocale;
    }

    public final void setMOnKeyboardActionListener(KeyboardActionListener keyboardActionListener) {
        this.onKeyboardActionListener = keyboardActionListener;
    }

    public final void setOnRecordClick(Function0 callback) {
        this.onRecordClick = callback;
    }

    public final void setShowLocale(Function0 callback) {
        this.showLocale = callback;
    }

    @Override
    public final void bindView() {
        Layout7f0c00ecBinding speechRecognizerBinding = (Layout7f0c00ecBinding) getBinding();
        // Before createBinding has produced a binding, no button is wired. Close returns to the
        // main keyboard.
        if (speechRecognizerBinding != null) {
            speechRecognizerBinding.recordButton.setOnClickListener(v -> this.onRecordClick.invoke());
            speechRecognizerBinding.closeButton.setOnClickListener(v -> {
                // With no service attached, close does nothing.
                if (this.mService != null) {
                    this.mService.updateState(KeyboardPage.MAIN);
                }
            });
            speechRecognizerBinding.localeButton.setOnClickListener(v -> this.showLocale.invoke());
        }
    }

    /**
     * The binding's bind throws, naming the first missing view, when the layout lacks one.
     */
    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated with attachToRoot false and then added by addView, so it is
        // attached once as a child of this view.
        View inflate = LayoutInflater.from(getContext()).inflate(2131493100, this, false);
        addView(inflate);
        return Layout7f0c00ecBinding.bind(inflate);
    }
}
