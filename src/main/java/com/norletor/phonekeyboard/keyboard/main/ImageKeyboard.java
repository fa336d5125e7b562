/*
 * Draws keys with PNG images shipped in the app assets under theme/<model name>/key_<n>.png. Here
 * n is the key's edgeFlags wrapped by the size of the model's drawable list. Keys with a non-zero
 * modifierState take the parent's drawable. Labels are drawn only for keys whose modifierState has
 * an entry in the model's key map. An IOException from opening an asset leaves getKeyDrawable as
 * an unchecked throw.
 */
package com.norletor.phonekeyboard.keyboard.main;

import app.keyboard.layout.Key;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;

import java.io.IOException;
import java.io.InputStream;

public final class ImageKeyboard extends MainKeyboardV2 {
    public ImageKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs, 2132017466);
    }

    @Override
    public final float drawLabel(Key key, Canvas canvas, Paint paint, String label) {
        KeyboardModel keyboardModel = getKeyboardModel();
        // getKeyboardModel is dereferenced without a check, so a model must be set before labels
        // are drawn.
        if (keyboardModel.getKeyMap().get(key.modifierState)!=null) {
            return super.drawLabel(key, canvas, paint, label);
        }
        // Keys with no key map entry draw no label, and 0 is returned in place of the parent's
        // result.
        return 0;
    }

    @Override
    public final Drawable getKeyDrawable(Key key) {
        try {
            if (key.modifierState==0) {
                Resources resources = getResources();
                // Assets are read through the application environment's context, not this view's
                // context.
                AssetManager assets = MainApplication.appEnvironment.getContext().getAssets();
                KeyboardModel keyboardModel = getKeyboardModel();
                // Wrap the key index into the drawable list, also for negative indices
                try (InputStream inputStream = assets.open("theme/" + keyboardModel.getName() + "/key_" + Math.floorMod(key.edgeFlags, getKeyboardModel().getKeyDrawableList().size()) + ".png")) {
                    // try-with-resources closes the stream once the bitmap is decoded, also when
                    // decoding throws.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    return new BitmapDrawable(resources, bitmap);
                }
            }
            return super.getKeyDrawable(key);
        } catch (IOException e) {
            // sneakyThrow itself throws the IOException. The outer throw only lets the method end
            // without a return value.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is erased, so the cast is never checked and the original checked exception passes
        // through unchanged.
        throw (T) throwable;
    }
}
