/*
 * Holds search results, typed as Any, with a loading flag.
 */
package com.norletor.phonekeyboard.presentation.search

data class SearchState(
    val data: List<Any> = emptyList(),
    val isLoading: Boolean = false,
)
