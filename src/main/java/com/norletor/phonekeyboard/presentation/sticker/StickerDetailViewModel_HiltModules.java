/*
 * Holds Hilt's two module shapes for StickerDetailViewModel: BindsModule maps it to ViewModel, and
 * KeyModule.provide supplies a constant true for its key.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import androidx.lifecycle.ViewModel;

public final class StickerDetailViewModel_HiltModules {
    private StickerDetailViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(StickerDetailViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
