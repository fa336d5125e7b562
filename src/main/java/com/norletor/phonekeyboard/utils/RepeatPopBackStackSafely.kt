/*
 * Pops the back stack once, when the fragment first reaches RESUMED, guarded by the caller's
 * handled flag.
 */
package com.norletor.phonekeyboard.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref
import androidx.navigation.fragment.findNavController

suspend fun RepeatPopBackStackSafely(fragment: Fragment, handled: Ref.BooleanRef) {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        if (!handled.element) {
            handled.element = true
            val navController = fragment.findNavController()
            try {
                navController.popBackStack()
            } catch (e: Exception) {
                // If popping throws, navigateUp is tried instead; a second failure is only
                // printed, so no exception leaves the coroutine.
                try {
                    navController.navigateUp()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
