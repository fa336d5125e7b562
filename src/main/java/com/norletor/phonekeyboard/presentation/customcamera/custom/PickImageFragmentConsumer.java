/*
 * Adapts three PickImageFragment static handlers to a one-argument Kotlin function. The index set
 * in the constructor picks the handler, and invoke casts its argument to the type that handler
 * takes.
 */
package com.norletor.phonekeyboard.presentation.customcamera.custom;

import kotlin.jvm.functions.Function1;

import app.ads2.AdSession;

public final class PickImageFragmentConsumer implements Function1 {
    public final int index;
    public final PickImageFragment pickImageFragment;

    @Override
    public final Object invoke(Object obj) {
        PickImageFragment pickImageFragment = this.pickImageFragment;
        // Indexes 0 and 1 expect an AdSession, and any other index expects a String. An argument
        // of the wrong type throws ClassCastException at the cast.
        switch (this.index) {
            case 0:
                return PickImageFragment.navigateBack(pickImageFragment, (AdSession) obj);
            case 1:
                return PickImageFragment.invokeBackHandler(pickImageFragment, (AdSession) obj);
            default:
                return PickImageFragment.onImageClicked(pickImageFragment, (String) obj);
        }
    }

    public PickImageFragmentConsumer(PickImageFragment pickImageFragment, int i) {
        this.index = i;
        this.pickImageFragment = pickImageFragment;
    }
}
