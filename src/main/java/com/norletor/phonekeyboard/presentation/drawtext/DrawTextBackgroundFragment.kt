/*
 * Lists backgrounds for the draw-text screen and passes the chosen image path to a
 * DrawTextViewModel shared with the parent fragment. backgroundList from that view model feeds the
 * adapter. A URL tile sets the path at once. The gallery tile asks for media read permission if
 * needed, then opens the picker screen and waits for its result under LISTENER_KEY. The adapter
 * outlives each view and is only detached in onDestroyView.
 */
package com.norletor.phonekeyboard.presentation.drawtext

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import ui.base.BaseViewModelFragment
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentDrawTextBackgroundBinding
import com.norletor.phonekeyboard.utils.collectStateFlow
import navigation.navigate
import app.permission.ReadMediaPermission
import ads.AdRequestBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

class DrawTextBackgroundFragment :
    BaseViewModelFragment<FragmentDrawTextBackgroundBinding, DrawTextViewModel>() {
    /**
     * LISTENER_KEY is the result request key and KEY names the bundle entry holding the picked
     * path; both travel to the picker under the argument names "LISTENER_KEY" and "KEY".
     */
    companion object {
        val LISTENER_KEY = "DrawTextBackgroundFragment_LISTENER_KEY"
        val KEY = "DrawTextBackgroundFragment_KEY"
    }

    var adapter: DrawTextBackgroundAdapter? = null

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDrawTextBackgroundBinding
        get() = FragmentDrawTextBackgroundBinding::inflate

    override fun setupObserverOnViewCreated() {
        super.setupObserverOnViewCreated()
        parentViewModel.run {
            // Collection runs in the view's lifecycle scope, so it stops with the view; until the
            // adapter exists, emitted lists are dropped.
            collectStateFlow(backgroundList, viewLifecycleOwner.lifecycleScope) {
                adapter?.submitList(it)
            }
        }
    }

    override fun setupViewOnViewCreated() {
        super.setupViewOnViewCreated()
        binding?.run {
            // A new adapter is made only for the first view; later views reuse it with its current
            // list.
            adapter = adapter ?: DrawTextBackgroundAdapter(
                onClicKGallery = ::pickImageOrRequestPermission,
                onClickUrl = { parentViewModel.setImagePath(it) }
            )
            recyclerView.adapter = adapter
        }
    }

    override fun onDestroyView() {
        // The kept adapter lets go of the old list view, so the destroyed view is not held.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    private fun pickImageOrRequestPermission(){
        // Going by how the result is used, true means a request was started and
        // pickImageAfterPermission runs on grant; false means picking can start now.
        val permissionRequested = requirePermission(
            listOf(
                ReadMediaPermission(::pickImageAfterPermission)
            )
        )
        if (!permissionRequested) {
            pickImage()
        }
    }

    private fun pickImageAfterPermission(){
        pickImage()
    }

    fun pickImage() {
        AdRequestBuilder.adManager.appOpenManager.skipNext = true
        // The listener and the navigation both go through the grandparent fragment, so nothing
        // happens without two levels of parents. The listener is registered before navigating so
        // the picker's result is caught.
        parentFragment?.parentFragment?.apply {
            setFragmentResultListener(LISTENER_KEY) { _, bundle ->
                bundle.getString(KEY)?.apply {
                    parentViewModel.setImagePath(this)
                }
            }
            navigate(
                R.id.pickImageFragment, bundleOf(
                    "LISTENER_KEY" to LISTENER_KEY,
                    "KEY" to KEY,
                ))
        }
    }

    override fun loadParentViewModel(): DrawTextViewModel {
        // Scoped to the parent fragment, so sibling fragments share one instance;
        // requireParentFragment throws if there is no parent.
        return ViewModelProvider(requireParentFragment())[DrawTextViewModel::class.java]
    }
}
