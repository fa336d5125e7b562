/*
 * Builds a KeyboardSkin from a KeyboardModel by loading each image the model names, using paths
 * relative to the model's media directory. Each key-code entry becomes a StateListDrawable with an
 * optional pressed image and an optional normal image. The default key background is built the
 * same way or left null, and the key drawable list is loaded in order. The model's keyboard type
 * then picks the index that KeyboardSkin turns back into the same type.
 */
package app.preview;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;

import com.norletor.phonekeyboard.service.keyboard.model.KeyboardModel;
import com.norletor.phonekeyboard.utils.KeyboardMediaUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

public abstract class KeyboardSkinFactory {
    public static KeyboardSkin create(KeyboardModel keyboardModel, Context context) {
        StateListDrawable stateListDrawable;
        Intrinsics.checkNotNullParameter(keyboardModel, "keyboardModel");
        String modelPath = KeyboardMediaUtils.getModelPath(keyboardModel);
        // The LinkedHashMap keeps the key codes in the order getKeyMap iterates them.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<Integer, KeyboardModel.KeyBackground> entrySet : keyboardModel.getKeyMap().entrySet()) {
            int iIntValue = entrySet.getKey().intValue();
            KeyboardModel.KeyBackground value = entrySet.getValue();
            StateListDrawable stateListDrawable2 = new StateListDrawable();
            if (value.getImagePressed() != null) {
                // The pressed state must be added before the empty state set. StateListDrawable
                // picks the first matching entry, and an empty set matches every state, so the
                // reverse order would never show the pressed image.
                stateListDrawable2.addState(new int[]{android.R.attr.state_pressed}, KeyboardMediaUtils.loadDrawable(modelPath + "/" + value.getImagePressed()));
            }
            if (value.getImage() != null) {
                // An entry with neither image name still gets a StateListDrawable, just one with
                // no states.
                stateListDrawable2.addState(new int[0], KeyboardMediaUtils.loadDrawable(modelPath + "/" + value.getImage()));
            }
            linkedHashMap.put(Integer.valueOf(iIntValue), stateListDrawable2);
        }
        KeyboardModel.KeyBackground defaultKeyBackground = keyboardModel.getDefaultKeyBackground();
        if (defaultKeyBackground != null) {
            stateListDrawable = new StateListDrawable();
            if (defaultKeyBackground.getImagePressed() != null) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, KeyboardMediaUtils.loadDrawable(modelPath + "/" + defaultKeyBackground.getImagePressed()));
            }
            if (defaultKeyBackground.getImage() != null) {
                stateListDrawable.addState(new int[0], KeyboardMediaUtils.loadDrawable(modelPath + "/" + defaultKeyBackground.getImage()));
            }
        } else {
            stateListDrawable = null;
        }
        Iterable<String> keyDrawableList = keyboardModel.getKeyDrawableList();
        if (keyDrawableList != null) {
            // The list is pre-sized to the source size when it is a collection, or 10 otherwise. A
            // null list leaves the key drawables empty.
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(keyDrawableList, 10));
            Iterator it = keyDrawableList.iterator();
            while (it.hasNext()) {
                arrayList2.add(KeyboardMediaUtils.loadDrawable(modelPath + "/" + ((String) it.next())));
            }
            arrayList.addAll(arrayList2);
        }
        // Any type not listed below throws NoWhenBranchMatchedException.
        switch (keyboardModel.getKeyboardType()) {
            case NORMAL:
                return new KeyboardSkin(linkedHashMap, arrayList, stateListDrawable, 4);
            case IMAGE:
                return new KeyboardSkin(linkedHashMap, arrayList, stateListDrawable, 3);
            case CIRCULAR_COLOR:
                return new KeyboardSkin(linkedHashMap, arrayList, stateListDrawable, 1);
            case CIRCULAR_COLOR_INCLUDE_NUMBER:
                return new KeyboardSkin(linkedHashMap, arrayList, stateListDrawable, 0);
            case CIRCULAR_ROW_COLOR:
                return new KeyboardSkin(linkedHashMap, arrayList, stateListDrawable, 2);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
