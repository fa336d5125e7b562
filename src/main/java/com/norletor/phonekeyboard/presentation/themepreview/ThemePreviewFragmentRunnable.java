/*
 * Delays one of two input-focus steps on ThemePreviewFragment until run is called, and carries the
 * view binding and fragment that step needs.
 */
package com.norletor.phonekeyboard.presentation.themepreview;

import bindings.ThemePreviewBinding;

public final class ThemePreviewFragmentRunnable implements Runnable {
    public final int id;
    public final ThemePreviewBinding binding;
    public final ThemePreviewFragment fragment;

    public ThemePreviewFragmentRunnable(ThemePreviewBinding themePreviewBinding, ThemePreviewFragment themePreviewFragment, int i) {
        this.id = i;
        this.binding = themePreviewBinding;
        this.fragment = themePreviewFragment;
    }

    @Override
    public final void run() {
        // Id 0 calls focusMessageInput and any other id calls focusMessageInputOnResume. Both get
        // the binding first and the fragment second.
        switch (this.id) {
            case 0:
                ThemePreviewFragment.focusMessageInput(this.binding, this.fragment);
                return;
            default:
                ThemePreviewFragment.focusMessageInputOnResume(this.binding, this.fragment);
                return;
        }
    }
}
