/*
 * Wraps one of nine CameraFragment static actions as a no-argument Kotlin function, so one class
 * serves as many callbacks. The index fixed in the constructor picks the action that invoke runs,
 * and that action's return value is passed back unchanged.
 */
package com.norletor.phonekeyboard.presentation.customcamera.custom;

import kotlin.jvm.functions.Function0;

public final class CameraFragmentSupplier implements Function0 {
    public final int index;
    public final CameraFragment cameraFragment;

    @Override
    public final Object invoke() {
        CameraFragment cameraFragment = this.cameraFragment;
        // Indexes 0 through 7 each map to their own action. Any other value, such as 8 or a
        // negative number, falls through to onHideBatchClick.
        switch (this.index) {
            case 0:
                return CameraFragment.closeFragment(cameraFragment);
            case 1:
                return CameraFragment.goBack(cameraFragment);
            case 2:
                return CameraFragment.takePhotoAction(cameraFragment);
            case 3:
                return CameraFragment.switchCameraAction(cameraFragment);
            case 4:
                return CameraFragment.onFlashClick(cameraFragment);
            case 5:
                return CameraFragment.onBatchClick(cameraFragment);
            case 6:
                return CameraFragment.showSingleMode(cameraFragment);
            case 7:
                return CameraFragment.showCardMode(cameraFragment);
            default:
                return CameraFragment.onHideBatchClick(cameraFragment);
        }
    }

    public CameraFragmentSupplier(CameraFragment cameraFragment, int i) {
        this.index = i;
        this.cameraFragment = cameraFragment;
    }
}
