/*
 * Shared constants giving ten items per page for both Pexels and Giphy results.
 */
package com.norletor.phonekeyboard.presentation.search;

public final class SearchViewModelKt {
    public static final int pexelsPerPage = 10;
    public static final int giphyPerPage = 10;
}
