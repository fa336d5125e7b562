package app.keyboard.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.norletor.phonekeyboard.keyboard.speechrecognizer.SpeechRecognizerKeyboard;

import kotlin.coroutines.Continuation;

import app.binding.KeyboardContainerBinding;
import app.binding.SpeechKeyboardBinding;
import app.utils.DensityUtils;

import y9.w_2;

/**
 * Switches the speech keyboard between listening and idle. The label, mic icon, delete and enter
 * buttons and the animation view all follow the emitted flag.
 */
public final class SpeechButtonUpdater extends E9.i_2 implements L9.p_2 {
    public boolean listening;
    public final BaseKeyboardService service;

    public SpeechButtonUpdater(BaseKeyboardService baseKeyboardService, Continuation<? super SpeechButtonUpdater> continuation) {
        super(2, continuation);
        this.service = baseKeyboardService;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SpeechButtonUpdater speechButtonUpdater = new SpeechButtonUpdater(this.service, continuation);
        // The emitted value must be a non-null Boolean; null fails when unboxed.
        speechButtonUpdater.listening = ((Boolean) obj).booleanValue();
        return speechButtonUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SpeechButtonUpdater speechButtonUpdater = (SpeechButtonUpdater) create((Boolean) obj, (Continuation) obj2);
        w_2 unit = w_2.a;
        speechButtonUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a.g_2.M(obj);
        boolean listening = this.listening;
        KeyboardContainerBinding keyboardContainerBinding = this.service.binding;
        SpeechRecognizerKeyboard speechRecognizerKeyboard;
        // If the binding, the speech keyboard or its binding is null, nothing changes and the
        // update is not retried.
        if (keyboardContainerBinding != null && (speechRecognizerKeyboard = keyboardContainerBinding.speechKeyboard) != null) {
            SpeechKeyboardBinding speechBinding = (SpeechKeyboardBinding) speechRecognizerKeyboard.getBinding();
            if (speechBinding != null) {
                if (listening) {
                    speechBinding.tvSpeech.setText(speechRecognizerKeyboard.getContext().getString(2131952077));
                    ImageView imageView = speechBinding.ivSpeech;
                    imageView.setImageResource(2131165824);
                    // Both states use the same tint resource; only the icon image and the label
                    // string differ.
                    imageView.setImageTintList(speechRecognizerKeyboard.getContext().getColorStateList(2131035294));
                    ImageView imageView2 = speechBinding.ivDelete;
                    DensityUtils.show(imageView2);
                    ImageView imageView3 = speechBinding.ivEnter;
                    DensityUtils.show(imageView3);
                    LottieAnimationView lottieView = speechBinding.lottieAnimationView;
                    DensityUtils.show(lottieView);
                    lottieView.e();
                } else {
                    TextView textView = speechBinding.tvSpeech;
                    Context context = speechRecognizerKeyboard.getContext();
                    textView.setText(context.getString(2131952126));
                    ImageView imageView4 = speechBinding.ivDelete;
                    // When idle, delete and enter are hidden, so they can only be tapped while
                    // listening.
                    DensityUtils.hide(imageView4);
                    ImageView imageView5 = speechBinding.ivEnter;
                    DensityUtils.hide(imageView5);
                    ImageView imageView6 = speechBinding.ivSpeech;
                    imageView6.setImageResource(2131165827);
                    ColorStateList colorStateList = speechRecognizerKeyboard.getContext().getColorStateList(2131035294);
                    imageView6.setImageTintList(colorStateList);
                    LottieAnimationView lottieAnimationView = speechBinding.lottieAnimationView;
                    DensityUtils.hide(lottieAnimationView);
                    lottieAnimationView.i = false;
                    lottieAnimationView.e.j();
                }
            }
        }
        return w_2.a;
    }
}
