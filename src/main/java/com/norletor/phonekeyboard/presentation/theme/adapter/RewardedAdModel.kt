/*
 * Pairs an AdModel2 item with a rewarded flag; both fields count in equality.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter

import com.norletor.phonekeyboard.service.keyboard.model.AdModel2

data class RewardedAdModel(
    val model: AdModel2<Any>,
    val isRewarded: Boolean
)
