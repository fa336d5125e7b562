/*
 * Base for one preview source: it holds the raw model and defines two hooks taking the fragment,
 * setupObserver to start loading and setupView to fill views.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

public abstract class ThemePreviewBind {
    private final Object data;

    public ThemePreviewBind(Object data) {
        this.data = data;
    }

    public final Object getData() {
        return this.data;
    }

    public abstract void setupObserver(ThemePreviewFragment fragment);

    public abstract void setupView(ThemePreviewFragment fragment);
}
