/*
 * Keeps the feedback screen's state as flows: the tag choices, the typed text and an optional
 * picked image URI. The tag list is built once from string resources at construction, and
 * selectTag replaces it with a new list in which one tag's selection is flipped.
 */
package com.norletor.phonekeyboard.presentation.feedback

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedbackViewModel: ViewModel() {
    private val _feedbackTag = MutableStateFlow<List<FeedbackTagModel>>(emptyList())
    val feedbackTag: StateFlow<List<FeedbackTagModel>> = _feedbackTag.asStateFlow()

    /**
     * _text and _imageUri are public, so callers write them directly; text and imageUri are
     * read-only views of the same flows.
     */
    val _text = MutableStateFlow("")
    val text: StateFlow<String> = _text.asStateFlow()

    val _imageUri = MutableStateFlow<Uri?>(null)
    val imageUri: StateFlow<Uri?> = _imageUri.asStateFlow()

    init {
        _feedbackTag.value = listOf(
            MainApplication.getContext().getString(R.string.bug_performance),
            MainApplication.getContext().getString(R.string.feature_request),
            MainApplication.getContext().getString(R.string.suggestion),
            MainApplication.getContext().getString(R.string.about_us_label_14),
            MainApplication.getContext().getString(R.string.others)
        ).map { FeedbackTagModel(it) }
    }

    fun selectTag(tag: FeedbackTagModel) {
        // Builds a new list of copies instead of changing isSelected in place, since a StateFlow
        // emits only when the new value differs from the old one.
        _feedbackTag.value = _feedbackTag.value.map {
            // This is a full equality match, so the argument must carry the tag's current
            // isSelected value; a stale copy matches nothing and the list is left unchanged.
            if (it == tag) {
                it.copy(isSelected = !it.isSelected)
            } else {
                it
            }
        }
    }
}
