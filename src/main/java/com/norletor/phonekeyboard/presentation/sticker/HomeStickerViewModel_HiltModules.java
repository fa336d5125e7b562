/*
 * Groups the Hilt module pieces for HomeStickerViewModel: BindsModule declares it as a ViewModel
 * binding, and KeyModule's provide returns true as the key's value.
 */
package com.norletor.phonekeyboard.presentation.sticker;

import androidx.lifecycle.ViewModel;

public final class HomeStickerViewModel_HiltModules {
    private HomeStickerViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(HomeStickerViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
