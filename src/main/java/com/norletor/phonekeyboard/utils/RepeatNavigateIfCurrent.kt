package com.norletor.phonekeyboard.utils

import navigation.NavOptionsBuilder
import navigationfragment.DialogDestination
import navigationfragment.FragmentDestination
import navigationext.findNavController
import coroutinesupport.awaitCancellation
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref

/**
 * The handled flag outlives each RESUMED re-entry, so navigation runs at most once even if the
 * fragment pauses and resumes again.
 */
suspend fun RepeatNavigateIfCurrent(destinationId: Int, args: Bundle?, fragment: Fragment, navOptions: NavOptionsBuilder?, handled: Ref.BooleanRef) {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        if (!handled.element) {
            handled.element = true
            val navController = fragment.findNavController()
            // A null or other destination type gives null, which never matches, so nothing
            // navigates.
            val currentClassName = (navController.currentDestination as? FragmentDestination)?.className
                ?: (navController.currentDestination as? DialogDestination)?.className
            // Only navigate when this fragment is still the current destination.
            if (currentClassName == fragment::class.java.name) {
                // A caller's builder is changed in place: its four animation fields are
                // overwritten.
                val builder = navOptions ?: NavOptionsBuilder()
                builder.enterAnim = 2130772004
                builder.exitAnim = 2130772007
                builder.popEnterAnim = 2130772048
                builder.popExitAnim = 2130772051
                val navOptions = builder.build()
                navController.navigate(destinationId, args, navOptions)
                // Suspends until the lifecycle scope is cancelled.
                awaitCancellation()
            }
        }
    }
}
