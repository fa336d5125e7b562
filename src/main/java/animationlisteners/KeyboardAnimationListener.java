package animationlisteners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norletor.phonekeyboard.service.keyboard.impl.KeyboardIMEV2;

/**
 * Takes a key-press effect image out of the effect layer once its animation has ended.
 */
public final class KeyboardAnimationListener extends AnimatorListenerAdapter {
    public final KeyboardIMEV2 ime;
    public final View view;

    public KeyboardAnimationListener(KeyboardIMEV2 ime, View view) {
        this.ime = ime;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.view.getParent()).removeView(this.view);
        }
    }
}
