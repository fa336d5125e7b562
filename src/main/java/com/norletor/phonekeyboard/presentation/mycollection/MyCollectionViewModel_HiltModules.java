/*
 * Holds two nested module classes for MyCollectionViewModel: KeyModule's provide always returns
 * true, and BindsModule declares a binding of the view model as a ViewModel. Private constructors
 * keep all three classes from being instantiated directly.
 */
package com.norletor.phonekeyboard.presentation.mycollection;

import androidx.lifecycle.ViewModel;

public final class MyCollectionViewModel_HiltModules {

    public static final class KeyModule {
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    public static abstract class BindsModule {
        public abstract ViewModel binds(MyCollectionViewModel myCollectionViewModel);

        private BindsModule() {
        }
    }

    private MyCollectionViewModel_HiltModules() {
    }
}
