/*
 * Calls navigateUp once, when the fragment first reaches RESUMED; the shared handled flag stops it
 * from repeating on later resumes, and the result of navigateUp is ignored.
 */
package com.norletor.phonekeyboard.utils

import androidx.navigation.fragment.findNavController
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref

suspend fun RepeatNavigateUpSafely(fragment: Fragment, handled: Ref.BooleanRef) {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        if (!handled.element) {
            handled.element = true
            val navController = fragment.findNavController()
            navController.navigateUp()
        }
    }
}
