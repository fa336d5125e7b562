/*
 * Click listener bound to a TextArtDetailFragment. Its action code routes each click, with its
 * view, to the back, home or try-it-now handler.
 */
package com.norletor.phonekeyboard.presentation.textartdetail;

import android.view.View;

public final class TextArtDetailClickListener implements View.OnClickListener {
    public final int action;
    public final TextArtDetailFragment fragment;

    public TextArtDetailClickListener(TextArtDetailFragment textArtDetailFragment, int action) {
        this.action = action;
        this.fragment = textArtDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        TextArtDetailFragment textArtDetailFragment = this.fragment;
        // Code 0 is back and code 1 is home. Code 2 and every other code, negative ones included,
        // reach onTryItNowClick.
        switch (action) {
            case 0:
                TextArtDetailFragment.onBackClick(textArtDetailFragment, view);
                return;
            case 1:
                TextArtDetailFragment.onHomeClick(textArtDetailFragment, view);
                return;
            default:
                TextArtDetailFragment.onTryItNowClick(textArtDetailFragment, view);
                return;
        }
    }
}
