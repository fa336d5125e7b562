package app.keyboard.ui;

/**
 * The pages of the keyboard window; one is shown at a time. CategoryViewUpdater switches on the
 * ordinal, so the declaration order matters.
 */
public enum KeyboardPage {
    MAIN,
    STICKER,
    EMOJI,
    CLIPBOARD,
    LANGUAGE,
    TEXT_ART,
    CHOOSE_THEME,
    KAOMOJI,
    GIPHY,
    SPEECH_RECOGNIZER,
    SPECIAL_FONT
}
