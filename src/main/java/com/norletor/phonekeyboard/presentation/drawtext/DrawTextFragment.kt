/*
 * Hosts the FragmentDrawTextBinding layout through BaseViewModelFragment and supplies a
 * DrawTextViewModel. Its setup hooks only defer to the base class.
 */
package com.norletor.phonekeyboard.presentation.drawtext

import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.norletor.phonekeyboard.databinding.FragmentDrawTextBinding
import ui.base.BaseViewModelFragment

class DrawTextFragment : BaseViewModelFragment<FragmentDrawTextBinding, DrawTextViewModel>() {

    val viewModel by viewModels<DrawTextViewModel>()

    private var canvas: Canvas? = null
    private var paint: Paint? = null

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDrawTextBinding =
        FragmentDrawTextBinding::inflate

    /**
     * Returns the instance scoped to the parent fragment, which is separate from the viewModel
     * property scoped to this fragment. requireParentFragment throws IllegalStateException when
     * this fragment is not nested in another fragment.
     */
    override fun loadParentViewModel(): DrawTextViewModel {
        return ViewModelProvider(requireParentFragment()).get(DrawTextViewModel::class.java)
    }

    override fun setupView() {
        super.setupView()
    }

    override fun setupViewOnViewCreated() {
        super.setupViewOnViewCreated()
    }
}
