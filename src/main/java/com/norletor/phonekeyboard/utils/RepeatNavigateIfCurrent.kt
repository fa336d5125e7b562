/*
 * Navigates once to a destination the first time the fragment reaches RESUMED, but only while that
 * fragment is still the nav controller's current destination. The caller's handled flag makes this
 * one-shot across later resumes. The flag is set before the destination check, so a navigation
 * that is skipped is never retried.
 */
package com.norletor.phonekeyboard.utils

import androidx.navigation.NavOptions
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.awaitCancellation
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref

suspend fun RepeatNavigateIfCurrent(destinationId: Int, args: Bundle?, fragment: Fragment, navOptions: NavOptions.Builder?, handled: Ref.BooleanRef) {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        if (!handled.element) {
            handled.element = true
            val navController = fragment.findNavController()
            // Fragment destinations are checked first, then dialog destinations; any other
            // destination type gives null, so no navigation happens.
            val currentClassName = (navController.currentDestination as? FragmentNavigator.Destination)?.className
                ?: (navController.currentDestination as? DialogFragmentNavigator.Destination)?.className
            // Only navigate when this fragment is still the current destination.
            if (currentClassName == fragment::class.java.name) {
                // A builder passed by the caller is changed in place, and these four animation
                // settings always replace whatever it already had.
                val builder = navOptions ?: NavOptions.Builder()
                builder.setEnterAnim(2130772004)
                builder.setExitAnim(2130772007)
                builder.setPopEnterAnim(2130772048)
                builder.setPopExitAnim(2130772051)
                val navOptions = builder.build()
                navController.navigate(destinationId, args, navOptions)
                // Suspends until the lifecycle scope is cancelled.
                awaitCancellation()
            }
        }
    }
}
