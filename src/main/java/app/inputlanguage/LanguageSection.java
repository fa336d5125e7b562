package app.inputlanguage;

/**
 * Which language list an InputLanguageAdapter shows: the keyboard's language panel (select only),
 * the added languages of the app's language screen (select and delete) or the languages still to
 * add. InputLanguageAdapter switches on the ordinal.
 */
public enum LanguageSection {
    KEYBOARD,
    SELECTED,
    MORE
}
