/*
 * Wraps a fragment as a function that returns that same fragment.
 */
package com.norletor.phonekeyboard.presentation.custom

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
