/*
 * Stateless l_2 that unboxes its Integer argument and forwards it to
 * ThemeDetailViewModel.updateEditTheme$lambda$0.
 */
package com.norletor.phonekeyboard.presentation.themedetail;

import L9.l_2;

public final class ThemeDetailIntCallback implements l_2 {
    @Override
    public final Object invoke(Object obj) {
        return ThemeDetailViewModel.updateEditTheme$lambda$0(((Integer) obj).intValue());
    }
}
