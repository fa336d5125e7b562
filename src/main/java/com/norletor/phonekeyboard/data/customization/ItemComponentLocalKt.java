/*
 * Builds ItemComponentLocal values: fixed defaults, conversion of a parsed IItemComponent that
 * picks a type from its name and derives its download URL and local path, and a JSON list variant
 * that converts each parsed element the same way.
 */
package com.norletor.phonekeyboard.data.customization;

import C5.b_2;

import app.AppContextHolder;

import T9.n_2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import z9.j_2;

public final class ItemComponentLocalKt {

    public static final ItemComponentLocal defaultComponent() {
        return new ItemComponentLocal(new IItemComponent(null, null, null, null, null, 31, null), false, false, false, null, null, null, null, 254, null);
    }

    public static final ItemComponentLocal defaultKeyComponent() {
        return new ItemComponentLocal(new IItemComponent(null, null, null, null, null, 31, null), false, false, false, null, ComponentType.KEY, null, null, 222, null);
    }

    public static final ItemComponentLocal defaultFontComponent() {
        return new ItemComponentLocal(new IItemComponent("Font_robotoMedium", "robotoMedium.png", null, null, b_2.t("robotoMedium.ttf"), 12, null), false, false, false, null, ComponentType.FONT, null, null, 222, null);
    }

    public static final ItemComponentLocal toItemComponentLocal(IItemComponent iItemComponent) {
        ComponentType componentType;
        // Checked in order, Key_ before Font_, with the first match winning; any other name gives
        // NORMAL.
        if (n_2.D0(iItemComponent.getName(), "Key_", false)) {
            componentType = ComponentType.KEY;
        } else if (n_2.D0(iItemComponent.getName(), "Font_", false)) {
            componentType = ComponentType.FONT;
        } else {
            componentType = ComponentType.NORMAL;
        }
        // Fonts all share one remote folder and the app's files/fonts directory; other types get
        // per-name paths, so Key_Blue maps to .../keyComponent/file/Key_Blue and to
        // keyComponent/Key_Blue under the files directory.
        String str = componentType == ComponentType.FONT ? "https://content.example/phone-keyboard/result/fonts" : IItemComponentKt.BASE_URL_KEY_COMPONENT + "/file/" + iItemComponent.getName();
        String str2 = componentType == ComponentType.FONT ? AppContextHolder.getApplication().getFilesDir().getAbsolutePath() + "/fonts" : componentLocalPath(iItemComponent.getName());
        return new ItemComponentLocal(iItemComponent, false, false, false, null, componentType, str, str2, 30, null);
    }

    /**
     * Rejects names whose canonical path is not strictly inside the component directory: ../x
     * resolves beside it, and an empty name or . resolves to the directory itself, so both throw
     * IllegalArgumentException, as does an IOException during resolution.
     */
    private static String componentLocalPath(String name) {
        String base = IItemComponentKt.getFILE_LOCAL_PATH();
        String path = base + "/" + name;
        try {
            String canonicalBase = new File(base).getCanonicalPath();
            String canonicalPath = new File(path).getCanonicalPath();
            if (!canonicalPath.startsWith(canonicalBase + File.separator)) {
                throw new IllegalArgumentException("Invalid component name: " + name);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid component name: " + name, e);
        }
        return path;
    }

    /**
     * An invalid name thrown from componentLocalPath propagates out of the loop, so one bad
     * element aborts the whole conversion.
     */
    public static final List<ItemComponentLocal> toListItemComponent(String str) {
        Iterable<IItemComponent> iterable = (Iterable) new Gson().fromJson(str, new TypeToken<List<? extends IItemComponent>>() {
        }.getType());
        ArrayList<ItemComponentLocal> arrayList2 = new ArrayList<>(j_2.H(iterable, 10));
        for (IItemComponent iItemComponent : iterable) {
            arrayList2.add(toItemComponentLocal(iItemComponent));
        }
        return arrayList2;
    }
}
