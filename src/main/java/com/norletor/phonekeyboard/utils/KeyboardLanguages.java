/*
 * Builds a fixed list of 17 keyboard languages once, at class initialization, pairing a name read
 * from string resources with a layout resource id, and looks names up by layout id. The static
 * block reads resources through MainApplication.appEnvironment, so that must be set before this
 * class is first touched. getNameByXmlId scans the list in order and falls back to the English
 * name when no entry matches.
 */
package com.norletor.phonekeyboard.utils;

import app.AppContextHolder;

import com.norletor.phonekeyboard.MainApplication;

import java.util.Iterator;
import java.util.List;

public abstract class KeyboardLanguages {
    /**
     * Order is as built below: English first, then QWERTZ, then the rest. All 17 layout ids are
     * distinct, so a lookup by id can match at most one entry.
     */
    public static final List<KeyboardLanguage> keyboardLanguages;

    static {
        AppContextHolder appContext = MainApplication.appEnvironment;
        // Names are read once here, so they keep the language of the resources at class load even
        // if the configuration changes later.
        String string = appContext.getResources().getString(2131952143);
        // Each null check swaps in an English literal; QWERTZ alone uses a literal name and never
        // reads a resource.
        KeyboardLanguage keyboardLanguage = new KeyboardLanguage(string == null ? "English" : string, 2132148244);
        KeyboardLanguage keyboardLanguage2 = new KeyboardLanguage("QWERTZ", 2132148237);
        String string2 = appContext.getResources().getString(2131952141);
        KeyboardLanguage keyboardLanguage3 = new KeyboardLanguage(string2 == null ? "Bengali" : string2, 2132148233);
        String string3 = appContext.getResources().getString(2131952142);
        KeyboardLanguage keyboardLanguage4 = new KeyboardLanguage(string3 == null ? "Bulgarian" : string3, 2132148234);
        String string4 = appContext.getResources().getString(2131952144);
        KeyboardLanguage keyboardLanguage5 = new KeyboardLanguage(string4 == null ? "French" : string4, 2132148238);
        String string5 = appContext.getResources().getString(2131952145);
        KeyboardLanguage keyboardLanguage6 = new KeyboardLanguage(string5 == null ? "German" : string5, 2132148239);
        String string6 = appContext.getResources().getString(2131952146);
        KeyboardLanguage keyboardLanguage7 = new KeyboardLanguage(string6 == null ? "Greek" : string6, 2132148240);
        String string7 = appContext.getResources().getString(2131952149);
        KeyboardLanguage keyboardLanguage8 = new KeyboardLanguage(string7 == null ? "Lithuanian" : string7, 2132148243);
        String string8 = appContext.getResources().getString(2131952151);
        KeyboardLanguage keyboardLanguage9 = new KeyboardLanguage(string8 == null ? "Romanian" : string8, 2132148245);
        String string9 = appContext.getResources().getString(2131952153);
        KeyboardLanguage keyboardLanguage10 = new KeyboardLanguage(string9 == null ? "Slovenian" : string9, 2132148247);
        String string10 = appContext.getResources().getString(2131952152);
        KeyboardLanguage keyboardLanguage11 = new KeyboardLanguage(string10 == null ? "Russian" : string10, 2132148246);
        String string11 = appContext.getResources().getString(2131952154);
        KeyboardLanguage keyboardLanguage12 = new KeyboardLanguage(string11 == null ? "Spanish" : string11, 2132148248);
        String string12 = appContext.getResources().getString(2131952156);
        KeyboardLanguage keyboardLanguage13 = new KeyboardLanguage(string12 == null ? "Turkish" : string12, 2132148250);
        String string13 = appContext.getResources().getString(2131952150);
        KeyboardLanguage keyboardLanguage14 = new KeyboardLanguage(string13 == null ? "Persian" : string13, 2132148232);
        String string14 = appContext.getResources().getString(2131952140);
        KeyboardLanguage keyboardLanguage15 = new KeyboardLanguage(string14 == null ? "Arabic" : string14, 2132148231);
        String string15 = appContext.getResources().getString(2131952155);
        KeyboardLanguage keyboardLanguage16 = new KeyboardLanguage(string15 == null ? "Thai" : string15, 2132148249);
        String string16 = appContext.getResources().getString(2131952147);
        KeyboardLanguage keyboardLanguage17 = new KeyboardLanguage(string16 == null ? "Hindi" : string16, 2132148241);
        keyboardLanguages = kotlin.collections.CollectionsKt.listOf(new KeyboardLanguage[]{keyboardLanguage, keyboardLanguage2, keyboardLanguage3, keyboardLanguage4, keyboardLanguage5, keyboardLanguage6, keyboardLanguage7, keyboardLanguage8, keyboardLanguage9, keyboardLanguage10, keyboardLanguage11, keyboardLanguage12, keyboardLanguage13, keyboardLanguage14, keyboardLanguage15, keyboardLanguage16, keyboardLanguage17});
    }

    public static final String getNameByXmlId(int xmlResId) {
        KeyboardLanguage keyboardLanguage;
        Object obj;
        // Linear search, stopping at the first entry whose layout id equals the argument; obj
        // stays null when the list runs out.
        Iterator it = keyboardLanguages.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((KeyboardLanguage) obj).xmlResId == xmlResId) {
                break;
            }
        }
        KeyboardLanguage keyboardLanguage2 = (KeyboardLanguage) obj;
        // For example, 2132148237 returns "QWERTZ", while 0, an id not in the list, takes this
        // branch.
        if (keyboardLanguage2 == null) {
            // Unknown layout: fall back to English
            String string = MainApplication.appEnvironment.getResources().getString(2131952143);
            keyboardLanguage = new KeyboardLanguage(string == null ? "English" : string, 2132148244);
        } else {
            keyboardLanguage = keyboardLanguage2;
        }
        return keyboardLanguage.name;
    }
}
