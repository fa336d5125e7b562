/*
 * After a save, shows a toast, navigates to the home action, then hides the loading dialog.
 */
package com.norletor.phonekeyboard.presentation.custom

import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import navigation.FragmentNavigator

internal suspend fun CustomizationFragment.onSaveSucceeded() {
    MainApplication.showToast(getString(2131952111))
    FragmentNavigator.navigate(this, R.id.action_home)
    showHideLoadingDialog(false)
}
