/*
 * Supplies key backgrounds from the current keyboard model. A key whose modifierState is 0 gets a
 * bitmap decoded from a file in the model's directory, picked from the model's drawable list. Any
 * other key, or any key while no model is set, gets the parent's drawable.
 */
package com.norletor.phonekeyboard.keyboard.main;

import app.keyboard.layout.Key;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils;

import util.ColorParser;

import java.util.List;

public final class CircularColorKeyboard extends MainKeyboardV2 {
    public CircularColorKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs, 2132017466);
    }


    @Override
    public final Drawable getKeyDrawable(Key key) {
        Bitmap bitmap;
        if (key.modifierState==0) {
            KeyboardModel keyboardModel = getKeyboardModel();
            if (keyboardModel!=null) {
                KeyboardModel keyboardModel2 = getKeyboardModel();
                List<String> keyDrawableList = keyboardModel2.getKeyDrawableList();
                // Wrap the key index into the drawable list, also for negative indices
                String str = (String) keyboardModel.getKeyDrawableList().get(Math.floorMod(key.edgeFlags, keyDrawableList.size()));

                // Example: with edgeFlags -1 and three names in the list, floorMod gives index 2,
                // so the last name is joined to the model path with a slash. An empty list makes
                // floorMod throw ArithmeticException.
                bitmap = ColorParser.decodeBitmap(KeyboardMediaUtils.getModelPath(keyboardModel)+"/"+str);
                Resources resources = getResources();
                return  new BitmapDrawable(resources, bitmap);
            }
        }

        // Reached for non-zero modifierState or a null model.
        return super.getKeyDrawable(key);
    }
}
