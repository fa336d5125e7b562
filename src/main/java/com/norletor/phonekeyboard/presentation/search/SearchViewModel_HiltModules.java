/*
 * Hilt module holders for SearchViewModel: KeyModule's provide always returns true, and
 * BindsModule declares the view model as a ViewModel binding. Their private constructors keep both
 * from being instantiated.
 */
package com.norletor.phonekeyboard.presentation.search;

import androidx.lifecycle.ViewModel;

public final class SearchViewModel_HiltModules {
    private SearchViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(SearchViewModel vm);
    }
}
