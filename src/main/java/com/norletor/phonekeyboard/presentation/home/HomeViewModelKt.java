package com.norletor.phonekeyboard.presentation.home;

/**
 * Number of rewarded videos required to unlock ALL fonts at once.
 */
public final class HomeViewModelKt {
   public static final int VIDEO_TO_UNLOCK_ALL_FONTS = 5;
}
