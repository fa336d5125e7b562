/*
 * A survey option: icon resource, title and a selection flag defaulting to false; getListItem
 * builds a fresh list of four unselected options on each call.
 */
package com.norletor.phonekeyboard.presentation.survey

import com.norletor.phonekeyboard.R

data class SurveyOneModel(
    val drawableId: Int,
    val title: String,
    val isSelected: Boolean = false
) {
    companion object {

        fun getListItem() = listOf(
            SurveyOneModel(R.drawable.icon_survey_chat, "Chat"),
            SurveyOneModel(R.drawable.icon_survey_story, "Story"),
            SurveyOneModel(R.drawable.icon_survey_quote, "Quote"),
            SurveyOneModel(R.drawable.icon_survey_post, "Post"),
        )
    }
}
