/*
 * MAX_OTHER is a compile-time constant, so its value is copied into each Java use site.
 */
package com.norletor.phonekeyboard.presentation.giphytheme;

public final class GiphyThemeViewModelKt {
    public static final int MAX_OTHER = 9999999;
}
