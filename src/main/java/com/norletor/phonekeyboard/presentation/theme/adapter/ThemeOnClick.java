/*
 * Single-method callback that hands a RewardedAdModel to its implementer.
 */
package com.norletor.phonekeyboard.presentation.theme.adapter;

public interface ThemeOnClick {
    void onClick(RewardedAdModel rewardedAdModel);
}
