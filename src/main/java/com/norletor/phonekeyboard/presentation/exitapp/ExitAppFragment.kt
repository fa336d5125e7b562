/*
 * Shows an exit screen on which back presses are ignored, then ends the whole process 1.5 seconds
 * after the view is set up.
 */
package com.norletor.phonekeyboard.presentation.exitapp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import ui.base.BaseFragment
import com.norletor.phonekeyboard.databinding.FragmentExitAppBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class ExitAppFragment: BaseFragment<FragmentExitAppBinding>() {
    /**
     * An empty handler, so the back button does nothing while the exit screen waits.
     */
    override val backHandler: () -> Unit
        get() = {}

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentExitAppBinding
        get() = FragmentExitAppBinding::inflate

    override fun setupView() {
        // Give the exit screen a moment to show, then terminate the process
        lifecycleScope.launch {
            // The delay is in milliseconds; because the coroutine is tied to the fragment's
            // lifecycle, destroying the fragment first cancels it and exitProcess is never
            // reached.
            delay(1500)
            exitProcess(-1)
        }
    }
}
