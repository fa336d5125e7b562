/*
 * Shows the device's images in a three-column grid with a folder list for filtering, and returns
 * the chosen image path to the caller as a fragment result. getBundle reads the result's request
 * key and bundle key from the arguments. setupView builds both adapters and then starts collectors
 * that push the view model's image, folder and loading flows into them. Each resume asks the view
 * model to reload from the device. Picking a folder filters the grid and is remembered for later
 * reloads, and picking an image sends its path and navigates back.
 */
package com.norletor.phonekeyboard.presentation.customcamera.custom

import app.analytics.Analytics.logEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import ui.base.BaseFragment
import androidx.fragment.app.setFragmentResult as sendResult
import com.android.haki.ads.base.AdType
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentPickImageBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.navigateBack

class PickImageFragment : BaseFragment<FragmentPickImageBinding>() {
    val viewModel: PickImageVM by viewModels()
    var pickImageAdapter: PickImageAdapter? = null
    var folderAdapter: FolderAdapter? = null
    /**
     * Filled from the arguments in getBundle and used as the request key of the result. It stays
     * empty if no such argument was given.
     */
    var listenerKey: String = ""
    /**
     * The bundle key under which the picked path is sent back.
     */
    var key: String = ""
    /**
     * Null until a folder is tapped. It is passed to the device reload in onResume so the filter
     * survives leaving and returning.
     */
    private var selectedFolderName: String? = null
    override val screenName: String
        get() = "scPickImage"

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPickImageBinding
        get() = FragmentPickImageBinding::inflate
    /**
     * Navigation happens only inside the logEvent callback, and no ad type is passed, unlike the
     * back button.
     */
    override val backHandler: () -> Unit
        get() = {
            logEvent(
                name = "scPickImage_BACK"
            ){
                navigateBack()
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the image list is read from the device
        // again each time the screen comes back, and a chosen folder stays chosen.
        viewModel.getImageFromDevice(requireContext(), selectedFolderName)
    }

    override fun setupView() {
        super.setupView()
        // Adapters are created before the collectors start because the collectors use safe calls,
        // and any values emitted while an adapter is null would be dropped.
        setupRecyclerView()
        handleClick()
        setupObserverState()
        setupAds()
    }

    private fun setupAds() {
        binding?.let {
            it.adView?.loadAd()
        }
    }

    private fun setupObserverState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each flow gets its own child coroutine because collectLatest never returns, so one
            // collector would block the next. repeatOnLifecycle cancels them all below STARTED and
            // relaunches them on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.imagePaths.collectLatest {
                        pickImageAdapter?.setData(it)
                    }
                }
                launch {
                    viewModel.isAddProcess.collectLatest {
                        // When the view model reports isAddProcess as true, the screen leaves by
                        // the same logged path as the system back press.
                        if (it){
                            backHandler.invoke()
                        }
                    }
                }
                launch {
                    viewModel.folders.collectLatest{
                        folderAdapter?.setData(it)
                    }
                }

                launch {
                    viewModel.isLoading.collectLatest{
                        if (it) binding?.loadingOverlay?.visibility = View.VISIBLE else binding?.loadingOverlay?.visibility = View.GONE
                    }

                }
            }
        }
    }

    private fun handleClick() {
        binding?.apply {
            backBtn.setOnClickListener {
                // The back button logs with an interstitial ad type, and navigation runs only
                // from the event callback.
                logEvent(
                    name = "scPickImage_BACK",
                    adType = AdType.INTERSTITIAL,
                    callback = {
                        navigateBack()
                    }
                )
            }

            folderView.setOnClickListener {
                // The panel's current visibility decides the action, so repeated taps alternate
                // between showing and hiding it.
                if (layoutFolder.visibility == View.GONE) showFolder() else hideFolder()
            }
        }
    }

    private fun setupRecyclerView() {
        binding?.apply {
            pickImageAdapter = PickImageAdapter { path ->
                logEvent(
                    name = "scPickImage_Image_CLICK"
                ) {
                    // The path goes back under listenerKey as the request key, in a bundle keyed
                    // by key. Navigation follows only after the result is set, both inside the log
                    // callback.
                    sendResult(
                        listenerKey,
                        bundleOf(
                            key to path
                        )
                    )
                    navigateBack()
                }

            }
            rcImages.apply {
                val spanCount = 3
                layoutManager =
                    GridLayoutManager(
                        requireContext(),
                        spanCount
                    )
                adapter = pickImageAdapter
            }

            // A folder tap closes the panel and stores the name for the next onResume reload. It
            // then updates the header title and asks the view model to filter by that folder.
            folderAdapter = FolderAdapter(onItemClick = { _, folderName ->
                hideFolder()
                selectedFolderName = folderName
                folderTitle.text = folderName
                viewModel.setDataByFolderName(folderName)
            })

            rcFolder.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = folderAdapter
            }

        }
    }

    private fun hideFolder() {
        val logoutAnim: Animation = RotateAnimation(
            180f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 200
            fillAfter = true
            interpolator = LinearInterpolator()
        }
        binding?.apply {
            // The panel is hidden only when it is currently visible, so repeated calls do nothing.
            if (layoutFolder?.visibility == View.VISIBLE) layoutFolder?.visibility = View.GONE
        }
    }

    private fun showFolder() {
        val logoutAnim: Animation = AnimationUtils.loadAnimation(context,  R.anim.scale_in)
        binding?.apply {
            layoutFolder?.visibility = View.VISIBLE
            // The scale_in animation loaded above is attached to the panel as it becomes visible.
            layoutFolder?.animation = logoutAnim
        }
        val showAnim: Animation = RotateAnimation(
            0f, 180f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 200
            fillAfter = true
            interpolator = LinearInterpolator()
        }
    }

    companion object{
        const val keyTag = "KEY"
        const val listenerKeyTag = "LISTENER_KEY"
    }

    override fun getBundle() {
        super.getBundle()
        arguments?.apply {
            // Passing the current value as the default means a missing argument leaves the field
            // as it was, which is the empty string on first read.
            this.getString(listenerKeyTag, listenerKey).apply {listenerKey = this}
            this.getString(keyTag, key).apply {key = this}
            // arguments are read only once
            arguments = null
        }
    }


}
