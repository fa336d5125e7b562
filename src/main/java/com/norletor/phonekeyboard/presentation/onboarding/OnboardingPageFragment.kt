/*
 * Shows one onboarding page built from an image and a title resource id. newInstance stores both
 * ids in the arguments Bundle, onCreate copies them into fields, and setupView loads the image
 * with Glide and sets the title text. Passing the ids through arguments lets them survive the
 * system recreating the fragment.
 */
package com.norletor.phonekeyboard.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.databinding.FragmentOnboardingPageBinding
import util.ColorParser

class OnboardingPageFragment : BaseFragment<FragmentOnboardingPageBinding>() {

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardingPageBinding
        get() = FragmentOnboardingPageBinding::inflate

    /**
     * Both ids stay 0 unless arguments exist, and Bundle.getInt also yields 0 for a missing key.
     */
    private var imageResId: Int = 0
    private var titleResId: Int = 0

    companion object {
        private const val ARG_IMAGE_RES_ID = "imageResId"
        private const val ARG_TITLE_RES_ID = "titleResId"
        

        fun newInstance(imageResId: Int, titleResId: Int): OnboardingPageFragment {
            return OnboardingPageFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_IMAGE_RES_ID, imageResId)
                    putInt(ARG_TITLE_RES_ID, titleResId)
                }
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imageResId = it.getInt(ARG_IMAGE_RES_ID)
            titleResId = it.getInt(ARG_TITLE_RES_ID)
        }
    }

    override fun setupView() {
        binding?.run {
            val requestManager = Glide.with(root.context)
            // The default options are applied before load so that the request below picks them up.
            requestManager.applyDefaultRequestOptions(ColorParser.defaultRequestOptions())
            requestManager.load(imageResId).into(imageView)

            textView.text = MainApplication.getContext().getText(titleResId)
        }
    }
}
