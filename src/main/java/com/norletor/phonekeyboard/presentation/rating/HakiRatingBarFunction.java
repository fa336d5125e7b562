/*
 * Adapts a three-argument invoke to HakiRatingBar.noopStarChange, casting the arguments to
 * Integer, Integer and Boolean in that order and returning its result.
 */
package com.norletor.phonekeyboard.presentation.rating;

import L9.q_2;

public final class HakiRatingBarFunction implements q_2 {
    @Override
    public final Object invoke(Object rating, Object starCount, Object fromUser) {
        Object noopStarChange;
        noopStarChange = HakiRatingBar.noopStarChange(
            (Integer) rating,
            (Integer) starCount,
            (Boolean) fromUser);
        return noopStarChange;
    }
}
