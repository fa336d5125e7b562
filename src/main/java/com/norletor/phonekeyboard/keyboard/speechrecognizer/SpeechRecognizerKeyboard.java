package com.norletor.phonekeyboard.keyboard.speechrecognizer;

import keyboardui.BaseKeyboard;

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

import app.remoteconfig.DependencyProvider;

import binding.SpeechRecognizerBinding;

import functions.Callback;

import views.PathMotion;

import speech.SpeechClickListener;

import viewbinding.ViewBinding;

public final class SpeechRecognizerKeyboard extends BaseKeyboard {
    public static final int DEFAULT_INT = 0;

    public KeyboardActionListener onKeyboardActionListener;

    /**
     * These defaults stay in place until the setters replace them.
     */
    public Callback onRecordClick = new DependencyProvider(8);
    public Callback showLocale = new DependencyProvider(9);

    public SpeechRecognizerKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final KeyboardActionListener getMOnKeyboardActionListener() {
        return this.onKeyboardActionListener;
    }

    public final Callback getOnRecordClick() {
        return this.onRecordClick;
    }

    public final Callback getShowLocale() {
        return this.showLocale;
    }

    public final void setMOnKeyboardActionListener(KeyboardActionListener keyboardActionListener) {
        this.onKeyboardActionListener = keyboardActionListener;
    }

    public final void setOnRecordClick(Callback callback) {
        this.onRecordClick = callback;
    }

    public final void setShowLocale(Callback callback) {
        this.showLocale = callback;
    }

    /**
     * The listener index matches the button it is set on: 0 for record, 1 for close, 2 for locale.
     */
    @Override
    public final void bindView() {
        SpeechRecognizerBinding speechRecognizerBinding = (SpeechRecognizerBinding) getBinding();
        // Before createBinding has produced a binding, no button is wired.
        if (speechRecognizerBinding != null) {
            speechRecognizerBinding.recordButton.setOnClickListener(new SpeechClickListener(this, 0));
            speechRecognizerBinding.closeButton.setOnClickListener(new SpeechClickListener(this, 1));
            speechRecognizerBinding.localeButton.setOnClickListener(new SpeechClickListener(this, 2));
        }
    }

    /**
     * Views are looked up in a fixed order: close, locale, record, record icon, status text. The
     * variable i always holds the ID being looked up, so the exception names the first missing
     * view.
     */
    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without attaching, then added once as this view's child.
        View inflate = LayoutInflater.from(getContext()).inflate(2131493100, this, false);
        addView(inflate);
        int i = R.id.closeButton;
        ImageView imageView = (ImageView) PathMotion.findChildViewById(R.id.closeButton, inflate);
        if (imageView != null) {
            i = R.id.localeButton;
            ImageView imageView2 = (ImageView) PathMotion.findChildViewById(R.id.localeButton, inflate);
            if (imageView2 != null) {
                i = R.id.recordButton;
                ImageView imageView3 = (ImageView) PathMotion.findChildViewById(R.id.recordButton, inflate);
                if (imageView3 != null) {
                    i = R.id.recordIcon;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) PathMotion.findChildViewById(R.id.recordIcon, inflate);
                    if (lottieAnimationView != null) {
                        i = R.id.tvStatus;
                        TextView textView = (TextView) PathMotion.findChildViewById(R.id.tvStatus, inflate);
                        if (textView != null) {
                            return new SpeechRecognizerBinding((ConstraintLayout) inflate, imageView, imageView2, imageView3, lottieAnimationView, textView);
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
