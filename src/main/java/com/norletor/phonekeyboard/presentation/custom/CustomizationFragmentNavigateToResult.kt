package com.norletor.phonekeyboard.presentation.custom

import com.norletor.phonekeyboard.presentation.activatekeyboard.ActivateKeyboardDialogFragment
import com.norletor.phonekeyboard.presentation.activatekeyboard.KeyboardActivation

/**
 * Hides the loading dialog, then navigates, going through the activate-keyboard dialog when required.
 */
internal suspend fun CustomizationFragment.showActivateOrNavigate() {
    // Hidden before either branch so the dialog is not left showing over the activation dialog or
    // the next screen.
    showHideLoadingDialog(false)
    if (KeyboardActivation.needsKeyboardActivation()) {
        // Navigation happens only through the dialog's callback here.
        ActivateKeyboardDialogFragment.show(this) { navigate() }
    } else {
        navigate()
    }
}
