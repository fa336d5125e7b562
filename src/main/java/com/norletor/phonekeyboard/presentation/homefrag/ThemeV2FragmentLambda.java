/*
 * Wraps a single-argument callback and forwards it, with the invoke argument, to one of five
 * static methods of HomeThemeV2Fragment picked by mode. Modes 0 and 3 pass F5.d_2 values to
 * runTrackingAction and applyThemeTracking. Modes 1 and 2 and any other mode pass T1.j_2 values to
 * the three lifecycle-complete methods.
 */
package com.norletor.phonekeyboard.presentation.homefrag;

public final class ThemeV2FragmentLambda implements L9.l_2 {
    public final int mode;
    public final L9.l_2 callback;

    public ThemeV2FragmentLambda(L9.l_2 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg) {
        int mode = this.mode;
        L9.l_2 callback = this.callback;
        switch (mode) {
            case 0:
                return HomeThemeV2Fragment.runTrackingAction(callback, (F5.d_2) arg);
            case 1:
                return HomeThemeV2Fragment.notifyLifecycleComplete(callback, (T1.j_2) arg);
            case 2:
                return HomeThemeV2Fragment.notifyPexelsLifecycleComplete(callback, (T1.j_2) arg);
            case 3:
                return HomeThemeV2Fragment.applyThemeTracking(callback, (F5.d_2) arg);
            // Any mode outside 0 to 3 reaches the Giphy method, so the argument must then be a
            // T1.j_2.
            default:
                return HomeThemeV2Fragment.notifyGiphyLifecycleComplete(callback, (T1.j_2) arg);
        }
    }
}
