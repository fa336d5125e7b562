/*
 * A coroutine body that redraws the speech-input panel from a listening flag. When listening is
 * true, it sets one status text, swaps the record button's icon, shows the delete and enter
 * buttons, and shows and plays the Lottie animation. When false, it sets another status text,
 * hides those buttons and cancels the animation. create unboxes the flag into a fresh instance,
 * and invoke runs the body at once. Nothing changes when the container, the speech keyboard or its
 * binding is missing.
 */
package app.keyboard.ui;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.norletor.phonekeyboard.keyboard.speechrecognizer.SpeechRecognizerKeyboard;

import kotlin.coroutines.Continuation;

import com.norletor.phonekeyboard.databinding.KeyboardContainerBinding;
import com.norletor.phonekeyboard.databinding.Layout7f0c00ecBinding;

import extensions.ViewExtensionsKt;

public final class SpeechButtonUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set from the Boolean given to create; a null value would throw while unboxing.
     */
    public boolean listening;
    public final BaseKeyboardService service;

    public SpeechButtonUpdater(BaseKeyboardService baseKeyboardService, Continuation continuation) {
        super(2, continuation);
        this.service = baseKeyboardService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SpeechButtonUpdater speechButtonUpdater = new SpeechButtonUpdater(this.service, continuation);
        speechButtonUpdater.listening = ((Boolean) obj).booleanValue();
        return speechButtonUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Boolean, or this cast throws.
        SpeechButtonUpdater speechButtonUpdater = (SpeechButtonUpdater) create((Boolean) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        speechButtonUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean listening = this.listening;
        KeyboardContainerBinding keyboardContainerBinding = this.service.binding;
        SpeechRecognizerKeyboard speechRecognizerKeyboard;
        if (keyboardContainerBinding != null && (speechRecognizerKeyboard = keyboardContainerBinding.speechKeyboard) != null) {
            // The panel's binding is cast to Layout7f0c00ecBinding, so a binding of any other type
            // throws here.
            Layout7f0c00ecBinding speechBinding = (Layout7f0c00ecBinding) speechRecognizerKeyboard.getBinding();
            if (speechBinding != null) {
                if (listening) {
                    // The text and colour are resolved through the speech keyboard's own context
                    // on every call, not cached.
                    speechBinding.tvStatus.setText(speechRecognizerKeyboard.getContext().getString(2131952077));
                    ImageView imageView = speechBinding.recordButton;
                    imageView.setImageResource(2131165824);
                    // Both branches apply the same tint resource, so only the icon resource tells
                    // the two states apart.
                    imageView.setImageTintList(speechRecognizerKeyboard.getContext().getColorStateList(2131035294));
                    ImageView imageView2 = speechBinding.ivDelete;
                    ViewExtensionsKt.show(imageView2);
                    ImageView imageView3 = speechBinding.ivEnter;
                    ViewExtensionsKt.show(imageView3);
                    LottieAnimationView lottieView = speechBinding.recordIcon;
                    ViewExtensionsKt.show(lottieView);
                    // The view is shown before the animation is played, so playback starts on a
                    // visible view.
                    lottieView.playAnimation();
                } else {
                    TextView textView = speechBinding.tvStatus;
                    Context context = speechRecognizerKeyboard.getContext();
                    textView.setText(context.getString(2131952126));
                    ImageView imageView4 = speechBinding.ivDelete;
                    ViewExtensionsKt.hide(imageView4);
                    ImageView imageView5 = speechBinding.ivEnter;
                    ViewExtensionsKt.hide(imageView5);
                    ImageView imageView6 = speechBinding.recordButton;
                    imageView6.setImageResource(2131165827);
                    ColorStateList colorStateList = speechRecognizerKeyboard.getContext().getColorStateList(2131035294);
                    imageView6.setImageTintList(colorStateList);
                    LottieAnimationView lottieAnimationView = speechBinding.recordIcon;
                    ViewExtensionsKt.hide(lottieAnimationView);
                    // The animation is cancelled as well as hidden, so it does not keep running
                    // while the panel is idle.
                    lottieAnimationView.cancelAnimation();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
