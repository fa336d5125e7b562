/*
 * Supplies the fixed list of selectable UI languages and ties it to stored preferences and
 * keyboard layouts. getAll builds the list, and getCurrent and updateCurrent read and write the
 * stored locale code. mapToKeyboard turns a language's locale into an entry of
 * KeyboardLanguages.keyboardLanguages by first choosing a layout resource. setDefaultLanguage
 * chains these steps to store English, add its keyboard to the added-language list and make that
 * layout current. All state lives in Preferences, so the single INSTANCE keeps none of its own.
 */
package com.norletor.phonekeyboard.data.languages;


import com.norletor.phonekeyboard.MainApplication;
import com.norletor.phonekeyboard.R;
import com.norletor.phonekeyboard.presentation.language.Language;
import com.norletor.phonekeyboard.utils.KeyboardLanguage;
import com.norletor.phonekeyboard.utils.KeyboardLanguages;
import com.norletor.phonekeyboard.utils.Preferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleUtils {

    /**
     * This is the only instance because the constructor is private, and every method works through
     * Preferences rather than fields.
     */
    public static final LocaleUtils INSTANCE = new LocaleUtils();

    /**
     * Each call builds a new list of new Language objects. Order matters: getCurrent falls back to
     * the first entry (Indonesia) and returns the earliest entry for a locale. Several codes
     * repeat (es three times, and pt, ar and fil twice each), so a stored es always resolves to
     * Spain.
     */
    public final List<Language> getAll() {
        return CollectionsKt.listOf(new Language[]{
                new Language("Indonesia", "Bahasa Indonesia", R.drawable.flag_idn, "id", false),
                new Language("United Kingdom", "English", R.drawable.flag_gbr, "en", false),
                new Language("India", "हिन्दी", R.drawable.flag_ind, "hi", false),
                new Language("United Arab Emirates", "العربية", R.drawable.flag_ssa, "ar", false),
                new Language("Spain", "Español", R.drawable.flag_esp, "es", false),
                new Language("Italia", "Italiano", R.drawable.flag_ita, "it", false),
                new Language("Japan", "日本語", R.drawable.flag_jpn, "ja", false),
                new Language("Korea", "한국어", R.drawable.flag_kor, "ko", false),
                new Language("Malaysia", "Bahasa Malaysia", R.drawable.flag_mys, "ms", false),
                new Language("Portugal", "Português", R.drawable.flag_prt, "pt", false),
                new Language("Russia", "Русский", R.drawable.flag_rus, "ru", false),
                new Language("Thailand", "ภาษาไทย", R.drawable.flag_tha, "th", false),
                new Language("Philippines", "Tagalog", R.drawable.flag_phl, "fil", false),
                new Language("Turkey", "Türkçe", R.drawable.flag_tur, "tr", false),
                new Language("Ukraine", "Українська", R.drawable.flag_ukr, "uk", false),
                new Language("France", "Français", R.drawable.flag_fra, "fr", false),
                new Language("Germany", "Deutsch", R.drawable.flag_deu, "de", false),
                new Language("China", "中文", R.drawable.flag_chn, "zh", false),
                new Language("Netherlands", "Nederlands", R.drawable.flag_nld, "nl", false),
                new Language("Poland", "Polski", R.drawable.flag_pol, "pl", false),
                new Language("Sweden", "Svenska", R.drawable.flag_swe, "sv", false),
                new Language("Denmark", "Dansk", R.drawable.flag_dnk, "da", false),
                new Language("Finland", "Suomi", R.drawable.flag_fin, "fi", false),
                new Language("Bangladesh", "বাংলা", R.drawable.flag_bgd, "bn", false),
                new Language("India", "मराठी", R.drawable.flag_ind, "mr", false),
                new Language("India", "తెలుగు", R.drawable.flag_ind, "te", false),
                new Language("India", "தமிழ்", R.drawable.flag_ind, "ta", false),
                new Language("Pakistan", "اردو", R.drawable.flag_pak, "ur", false),
                new Language("Czech Republic", "Čeština", R.drawable.flag_cze, "cs", false),
                new Language("Croatia", "Hrvatski", R.drawable.flag_hrv, "hr", false),
                new Language("Philippines", "Filipino", R.drawable.flag_phl, "fil", false),
                new Language("Myanmar", "မြန်မာ", R.drawable.flag_mmr, "my", false),
                new Language("Kenya", "Kiswahili", R.drawable.flag_ken, "sw", false),
                new Language("Argentina", "Español de Argentina", R.drawable.flag_arg, "es", false),
                new Language("Mexico", "Español de México", R.drawable.flag_mex, "es", false),
                new Language("Brazil", "Português do Brasil", R.drawable.flag_bra, "pt", false),
                new Language("Egypt", "اللغة المصرية", R.drawable.flag_egy, "ar", false),
                new Language("Vietnam", "Tiếng Việt", R.drawable.flag_vnm, "vi", false)
        });
    }

    /**
     * Returns the first entry whose getLocale() equals the stored preference (a locale code, as
     * LanguageFragment stores it). If nothing matches, including when no value has been stored, it
     * returns the first entry of getAll().
     */
    public final Language getCurrent() {
        Object obj;
        List<Language> all = getAll();
        Iterator<Language> it = all.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            // Preferences.getLanguage() is read again for each entry compared, and the loop stops
            // at the first equal locale, so a stored pt gives Portugal rather than Brazil.
            if (Intrinsics.areEqual(((Language) obj).getLocale(), Preferences.INSTANCE.getLanguage())) {
                break;
            }
        }
        Language language = (Language) obj;
        if (language != null) {
            return language;
        }
        return (Language) CollectionsKt.first(all);
    }

    /**
     * Picks a layout resource from the locale, then returns the first
     * KeyboardLanguages.keyboardLanguages entry that uses that resource. Only ar, bn, de, es, fr,
     * hi, ru and th have their own layouts; any other locale, such as en or it, gets R.xml.qwerty.
     * The result is never null, because a missing match builds a new QWERTY KeyboardLanguage.
     */
    public final KeyboardLanguage mapToKeyboard(Language language) {
        int i;
        Object obj;
        Intrinsics.checkNotNullParameter(language, "language");
        String locale = language.getLocale();
        // Each case value is the String hashCode of the code checked inside it; for example, ar
        // gives 97 * 31 + 114 = 3121. The equals check settles hash collisions, and a colliding
        // string that fails it still gets QWERTY.
        switch (locale.hashCode()) {
            case 3121:
                if (!locale.equals("ar")) {
                    i = R.xml.qwerty;
                    break;
                } else {
                    i = R.xml.ar;
                    break;
                }
            case 3148:
                if (!locale.equals("bn")) {
                    i = R.xml.qwerty;
                    break;
                } else {
                    i = R.xml.bn;
                    break;
                }
            case 3201:
                if (!locale.equals("de")) {
                    i = R.xml.qwerty;
                    break;
                } else {
                    i = R.xml.de;
                    break;
                }
            case 3246:
                if (!locale.equals("es")) {
                    i = R.xml.qwerty;
                    break;
                } else {
                    i = R.xml.es;
                    break;
                }
            case 3276:
                if (!locale.equals("fr")) {
                    i = R.xml.qwerty;
                    break;
                } else {
                    i = R.xml.fr;
                    break;
                }
            case 3329:
                if (!locale.equals("hi")) {
                    i = R.xml.qwerty;
                    break;
                } else {
                    i = R.xml.hi;
                    break;
                }
            case 3651:
                if (!locale.equals("ru")) {
                    i = R.xml.qwerty;
                    break;
                } else {
                    i = R.xml.ru;
                    break;
                }
            case 3700:
                if (!locale.equals("th")) {
                    i = R.xml.qwerty;
                    break;
                } else {
                    i = R.xml.th;
                    break;
                }
            default:
                i = R.xml.qwerty;
                break;
        }

        // This is a linear search by resource id, and the first entry with the chosen layout wins,
        // so a later entry sharing that layout is never returned.
        Iterator it = KeyboardLanguages.keyboardLanguages.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((KeyboardLanguage) obj).xmlResId == i) {
                break;
            }
        }
        KeyboardLanguage keyboardLanguage = (KeyboardLanguage) obj;
        if (keyboardLanguage != null) {
            return keyboardLanguage;
        }

        // No matching layout: fall back to the default QWERTY keyboard
        String languageName = MainApplication.appEnvironment.getContext().getString(R.string.english);
        if (languageName == null) {
            languageName = "English";
        }

        // This fallback is QWERTY even when the switch chose another layout, for example ar when
        // no keyboardLanguages entry has R.xml.ar.
        return new KeyboardLanguage(languageName, R.xml.qwerty);
    }

    /**
     * Makes English the stored language and makes its keyboard both added and current. The steps
     * run in order: find the en entry, map it to a keyboard, store the locale, merge the keyboard
     * into the added list, and set the current keyboard id from that same layout.
     */
    public final void setDefaultLanguage() {
        Object obj;

        List<Language> all = getAll();
        // Walks backwards from the end, so the last entry with locale en is used; getAll has one,
        // United Kingdom.
        ListIterator<Language> listIterator = all.listIterator(all.size());
        while (true) {
            if (!listIterator.hasPrevious()) {
                obj = null;
                break;
            }
            obj = listIterator.previous();
            if (Intrinsics.areEqual(((Language) obj).getLocale(), "en")) {
                break;
            }
        }
        Language language = (Language) obj;

        // Only the search can yield null here, because mapToKeyboard always returns a value; with
        // no en entry, Preferences is left unchanged.
        KeyboardLanguage mapToKeyboard = language != null ? INSTANCE.mapToKeyboard(language) : null;
        if (mapToKeyboard == null) {
            return;
        }

        // For en the switch picks R.xml.qwerty, so this is the QWERTY id, whether it came from
        // keyboardLanguages or from the fallback.
        int xmlResId = mapToKeyboard.xmlResId;

        // This stores the locale code "en", as updateCurrent stores getLocale().
        Preferences.INSTANCE.setLanguage("en");
        List list;
        try {
            // Appends the keyboard and then runs the list through Kotlin's toSet. That keeps
            // first-seen order and drops entries equal under KeyboardLanguage.equals, so an
            // English keyboard that was already added keeps its place and is not doubled.
            list = CollectionsKt.toList(CollectionsKt.toSet(CollectionsKt.plus(Preferences.INSTANCE.getAddedLanguage(), mapToKeyboard)));
        } catch (Exception e) {
            // Fallback: drop entries with the same layout before appending
            List<KeyboardLanguage> addedLanguage = Preferences.INSTANCE.getAddedLanguage();
            ArrayList arrayList = new ArrayList();
            for (Object item : addedLanguage) {
                // Here duplicates are judged by layout id instead of equals, so any stored entry
                // with the QWERTY layout is replaced by the new one at the end.
                if (((KeyboardLanguage) item).xmlResId != xmlResId) {
                    arrayList.add(item);
                }
            }

            list = CollectionsKt.plus(arrayList, mapToKeyboard);
        }
        Preferences.INSTANCE.setAddedLanguage(list);

        // Set after the list is saved, so the current id names a layout that the added list now
        // contains.
        Preferences.INSTANCE.setCurrentKeyboardId(xmlResId);
    }

    /**
     * Stores only the locale code. getCurrent later resolves it against getLocale().
     */
    public final void updateCurrent(Language language) {
        Intrinsics.checkNotNullParameter(language, "language");
        Preferences.INSTANCE.setLanguage(language.getLocale());
    }

    /**
     * Stores the string as given. getCurrent compares it with getLocale(), so any value that is
     * not a code from getAll makes getCurrent return Indonesia.
     */
    public final void updateCurrent(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Preferences.INSTANCE.setLanguage(name);
    }

    private LocaleUtils() {}
}
