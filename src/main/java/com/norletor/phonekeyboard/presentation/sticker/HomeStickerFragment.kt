/*
 * Shows the sticker tab as a RecyclerView list. setupView installs a HomeStickerAdapter with click
 * handlers, and the observer pushes each emitted sticker list into that adapter with inline native
 * ads mixed in. The observer finds the adapter on the RecyclerView, so submits are skipped while
 * none is set. Both clicks go through Analytics.logEvent, whose trailing lambda opens a preview
 * dialog or navigates onward.
 */
package com.norletor.phonekeyboard.presentation.sticker

import ads.AdViewFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentHomeStickerBinding
import com.norletor.phonekeyboard.service.keyboard.model.AdModel2.Companion.toListAdModel2Interval
import com.norletor.phonekeyboard.service.keyboard.model.StickerModel
import dagger.hilt.android.AndroidEntryPoint
import navigation.navigate
import extensions.showSafely
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.analytics.Analytics

@AndroidEntryPoint
class HomeStickerFragment : Hilt_HomeStickerFragment<FragmentHomeStickerBinding>() {

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeStickerBinding = {inflater, parent, attachToParent ->
        FragmentHomeStickerBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    }
    val viewModel: HomeStickerViewModel by viewModels()
    override val screenName: String
        get() = "scSticker_TabSticker"

    override fun onResume() {
        super.onResume()
    }

    override fun setUpObserver() {
        super.setUpObserver()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed: it is cancelled on pause and
            // restarted on resume, and collectLatest drops work on a list once a newer one
            // arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.stickerList.collectLatest {
                    // The nullable cast yields null when the binding or adapter is missing, so the
                    // list is skipped.
                    val adapter = binding?.recyclerView?.adapter as HomeStickerAdapter?
                    adapter?.submitList(
                        it.toListAdModel2Interval(
                            500 * 200,
                            1,
                            5,
                            1
                        ) {
                            // Inline native ad shown between sticker items
                            val adView = AdViewFactory.create(Analytics.context, "scSticker_INLINE_LIST")
                            // Each inline ad view uses the inline list native layout.
                            adView.nativeLayout = R.layout.native_template_inline_list_view
                            adView
                        }
                    )
                }

            }
        }
    }

    override fun setupView() {
        super.setupView()
        binding?.run {
            // Receives a String from the adapter and opens DialogStickerPreview with it inside the
            // logging callback.
            val previewHandler: (String) -> Unit = {
                Analytics.logEvent("scSticker_TabSticker_Preview_Click") { ad ->
                    val preview = DialogStickerPreview(it)
                    preview.showSafely(childFragmentManager, "DialogStickerPreview")
                }
            }
            val getNowHandler: (StickerModel) -> Unit = { model ->
                Analytics.logEvent(
                    "scSticker_TabSticker_GetNow_Click",
                    AdType.INTERSTITIAL,
                    params = { param("stickerName", model.name) },
                ) {
                    // Navigation goes through the grandparent fragment, so nothing happens if
                    // either parent is null; the model travels under the "KEYBOARD_MODEL" key.
                    parentFragment?.parentFragment?.navigate(
                        R.id.stickerPreviewFragment,
                        bundleOf("KEYBOARD_MODEL" to model),
                    )
                }

            }
            // The adapter calls back into the two handlers above and is given this fragment's
            // lifecycleScope.
            recyclerView.adapter = HomeStickerAdapter(lifecycleScope, previewHandler, getNowHandler)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
    }


}
