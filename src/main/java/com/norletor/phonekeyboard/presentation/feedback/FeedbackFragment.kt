/*
 * Collects app feedback from selectable tags, a typed message and an optional gallery image, and
 * hands the result to FeedbackUtils for sending. setupView wires the tag adapter, the text watcher
 * and the buttons, and these push user input into FeedbackViewModel. setUpObserver combines the
 * view model's tag, image and text flows into one message and image pair, which decides whether
 * the send button is active. Picking an image goes through the gallery screen, which returns a
 * file path via a fragment result.
 */
package com.norletor.phonekeyboard.presentation.feedback

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ads.AdRequestBuilder
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentFeedbackBinding
import com.norletor.phonekeyboard.presentation.setting.FeedbackUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import util.ColorParser
import navigation.FragmentNavigator
import app.permission.ReadMediaPermission
import androidx.core.content.FileProvider

@AndroidEntryPoint
class FeedbackFragment : Hilt_FeedbackFragment<FragmentFeedbackBinding>() {
    val viewModel: FeedbackViewModel by viewModels()

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFeedbackBinding
        get() = FragmentFeedbackBinding::inflate

    override val backHandler: () -> Unit
        get() = ::navigateBack

    var adapter: FeedbackTagAdapter? = null

    private fun navigateBack() {
        FragmentNavigator.navigateUp(this@FeedbackFragment)
    }

    override fun setupView() {
        super.setupView()
        binding?.apply {
            btnBack.setOnClickListener(::onBackClick)

            // The adapter is kept across view recreation and only built once, so a rebuilt view
            // reattaches the same instance.
            if (adapter == null) {
                adapter = FeedbackTagAdapter(::onTagSelected)
            }

            rvTags.adapter = adapter
            btnPickImage.setOnClickListener(::onPickImageClick)
            etFeedback.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    s.toString().let{
                        // Every edit writes the whole current text to the view model, so the
                        // combined message below always reflects the latest input.
                        viewModel._text.value = it
                    }
                }

            })
        }
    }

    override fun setUpObserver() {
        super.setUpObserver()
        lifecycleScope.launch {
            viewModel.feedbackTag.collectLatest { list ->
                adapter?.submitList(list)
            }
        }
        // Any change to tags, image or text rebuilds the message, so the send button state never
        // lags behind the input.
        lifecycleScope.launch {
            // Builds the feedback text from the selected tags and the typed message
            combine(
                viewModel.feedbackTag,
                viewModel.imageUri,
                viewModel.text
            ) { tags, imageUri, text ->
                val tagsString = tags.filter {
                    it.isSelected
                }.map { it.tag }.joinToString(",")
                // Example: selected tags A and B with text " hi " give "Tags: A,B\nhi"; with no
                // tags selected the prefix is dropped, giving "\nhi".
                val textSubmit = (if (tagsString.trim().isNotEmpty()) "Tags: $tagsString".also{
                    ColorParser.log("tagsString: $tagsString")
                }else "") + "\n" + "${text.trim()}"
                Pair<String, Uri?>(textSubmit, imageUri)
            }.collectLatest{
                it.apply {
                    binding?.btnSend?.apply{
                        // With no tags, blank text and no image the message is only "\n", which
                        // trims to empty, so the button is deselected.
                        takeIf { first.trim().isNotEmpty() || second != null }?.let {
                            isSelected = true
                            setOnClickListener { view -> sendFeedbackClick(view) }
                        }?:run {
                            isSelected = false
                            // A no-op listener replaces the previous one so a stale message cannot
                            // be sent.
                            setOnClickListener {  }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the pair captured at the moment the listener was set, which is the latest combined
     * emission.
     */
    private fun Pair<String, Uri?>.sendFeedbackClick(view: View) {
        ColorParser.log(first)
        context?.let { it1 -> FeedbackUtils.sendFeedback(it1, first, second) }
    }


    private fun onTagSelected(feedbackTag: FeedbackTagModel) {
        viewModel.selectTag(feedbackTag)
    }

    private fun onBackClick(view: View) {
        backHandler.invoke()
    }

    private fun onPickImageClick(view: View) {
        // When requirePermission returns true, the picker is not opened here, and
        // ReadMediaPermission receives pickImage as its callback.
        if (requirePermission(listOf(ReadMediaPermission(::pickImage)))) return
        pickImage()
    }

    fun pickImage() {
        // skipNext is set before leaving for the gallery so the next app-open event is skipped.
        AdRequestBuilder.adManager.appOpenManager.skipNext = true
        // The listener is registered before navigating so the gallery's result is delivered under
        // this key.
        setFragmentResultListener(PICK_IMAGE_LISTENER_KEY, ::onImagePicked)
        FragmentNavigator.navigate(
            this@FeedbackFragment,
            R.id.galleryFragment,
            bundleOf(
                "LISTENER_KEY" to PICK_IMAGE_LISTENER_KEY,
                "KEY" to PICK_IMAGE_KEY
            )
        )
    }

    private fun onImagePicked(requestKey: String, result: Bundle) {
        // A missing path yields null, which clears any previously chosen image, and the file is
        // exposed as a content URI under the packageName + ".provider" authority.
        result.getString(PICK_IMAGE_KEY)?.let { path ->
            File(path).let { FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", it) }
        }.let { viewModel._imageUri.value = it }
    }

    companion object {
        const val PICK_IMAGE_KEY = "imageUri"
        const val PICK_IMAGE_LISTENER_KEY = "FeedbackFragment"
    }
}
