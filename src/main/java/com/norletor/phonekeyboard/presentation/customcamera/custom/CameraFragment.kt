/*
 * Runs a CameraX capture screen that binds a live preview and a still-image capture use case to
 * the fragment lifecycle. The bound camera is picked by cameraSelector, and the torch state is
 * tracked in flashOn. startCamera is called on setup and again on every camera switch, and each
 * call replaces imageCapture and camera, so takePhoto always uses the latest binding. A capture
 * writes to one fixed file in the app's files directory. Once it is saved, an analytics event is
 * logged, and its callback posts the file path to the customization screen as a fragment result
 * and then navigates back. The mode labels only restyle themselves, while showBatch and hideBatch
 * swap control visibility, and hideBatch also resets the batch counters.
 */
package com.norletor.phonekeyboard.presentation.customcamera.custom

import app.analytics.Analytics

import ui.base.BaseFragment

import extensions.hide as gone
import extensions.show as visible


import navigation.navigateBack

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.R
import com.norletor.phonekeyboard.databinding.FragmentCameraBinding
import com.norletor.phonekeyboard.presentation.custom.CustomizationFragment
import com.norletor.phonekeyboard.utils.PressScaleTouchListener

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraFragment : BaseFragment<FragmentCameraBinding>() {
    override val screenName: String
        get() = "scCamera"

    override val inflate: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCameraBinding
        get() = FragmentCameraBinding::inflate

    override val backHandler: () -> Unit
        get() = { navigateBack() }

    private var imageCapture: ImageCapture? = null
    private var cameraExecutor: ExecutorService? = null
    private var camera: Camera? = null
    /**
     * Batch counter shown in tvCount by showBatch and reset to zero by hideBatch.
     */
    private var count = 0;
    /**
     * Mirrors the torch state set through cameraControl. It starts false because a newly bound
     * camera has its torch off.
     */
    private var flashOn: Boolean = false;
    /**
     * Batch path list, which hideBatch empties along with the counter.
     */
    private val listPath = mutableListOf<String>()
    companion object {
        private const val TAG = "CameraXApp"
        private const val FILENAME_FORMAT = "yyyy-MM-dd-HH-mm-ss-SSS"
        // Extra permissions depend on API level. At API 28 and below WRITE_EXTERNAL_STORAGE is
        // added, at API 29 READ_MEDIA_IMAGES is added, and above that only CAMERA remains.
        private val REQUIRED_PERMISSIONS =
            mutableListOf(
                Manifest.permission.CAMERA,
            ).apply {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    add(Manifest.permission.READ_MEDIA_IMAGES)
                }
            }.toTypedArray()

    }

    /**
     * Read by startCamera when it binds, and flipped between back and front by switchCamera.
     */
    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    /**
     * Becomes null once the fragment has no context, so callers must handle a missing request
     * manager.
     */
    val glide: RequestManager?
        get() = context?.let { Glide.with(it) }

    /**
     * The null-safe call covers the case where setupView never created the executor.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor?.shutdown()
    }

    override fun setupView() {
        // Camera binding is asynchronous, so imageCapture and camera stay null until the provider
        // future's listener runs on the main thread.
        startCamera()
        initListener()
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    private fun setupAds() {
        binding?.apply {
            adView.loadAd()
        }
    }

    /**
     * Switches the bottom controls into batch layout and shows the current count. Each view gets
     * the opposite visibility from hideBatch.
     */
    fun showBatch() {
        binding?.apply {
            tvCount.text = count.toString()
            tvSingle.gone()
            tvCard.gone()
            tvDocument.gone()
            ivDocument.gone()
            ivBack.visible()
            ivImage.gone()
            tvImage.gone()
            cardBatch.visible()
            ivListBatch.visible()
            tvCount.visible()
            ivCount.visible()
            tvBatch.gone()
            ivRight.visible()
        }
    }

    /**
     * Clears count and listPath before restoring the default controls, so leaving batch view
     * through ivBack discards any batch in progress.
     */
    fun hideBatch() {
        count = 0
        listPath.clear()
        binding?.apply {
            tvSingle.visible()
            tvCard.visible()
            tvDocument.visible()
            ivDocument.visible()
            ivBack.gone()
            ivImage.visible()
            tvImage.visible()
            cardBatch.gone()
            ivListBatch.gone()
            tvCount.gone()
            ivCount.gone()
            tvBatch.visible()
            ivRight.gone()
        }
    }

    private fun initListener() {
        binding?.apply {
            ivClose.setMDebouncedOnClickListener {
                backHandler.invoke()
            }
            // Capture is triggered through PressScaleTouchListener rather than a debounced click
            // listener like the other controls.
            ivTake.setOnTouchListener(PressScaleTouchListener(500L) {
                takePhoto()
            })
            ivSwitchCamera.setMDebouncedOnClickListener {
                switchCamera()
            }
            ivFlash.setMDebouncedOnClickListener {
                flash()
            }
            ivImage.setMDebouncedOnClickListener {
            }
            ivDocument.setMDebouncedOnClickListener {
            }
            tvBatch.setMDebouncedOnClickListener {
                batch()
            }
            tvSingle.setMDebouncedOnClickListener {
                single()
            }
            tvCard.setMDebouncedOnClickListener {
                card()
            }
            ivBack.setMDebouncedOnClickListener {
                hideBatch()
            }
        }
    }

    /**
     * When no camera is bound yet, the torch call is skipped but flashOn still flips.
     */
    private fun flash() {
        if (flashOn) {
            camera?.let {
                it.cameraControl?.enableTorch(false)
            }
        } else {
            camera?.let {
                it.cameraControl?.enableTorch(true)
            }
        }
        flashOn = !flashOn
    }

    /**
     * Highlights the selected mode label with the solid white background and dims the other two
     * with translucent white text; batch and card do the same for their own label.
     */
    private fun single() {
        binding?.apply {
            tvSingle.setBackgroundResource(R.drawable.corner_36_solid_ffffff)
            tvSingle.setTextColor(Color.parseColor("#FFFFFF"))
            tvBatch.setBackgroundResource(R.drawable.corner_36_solid_transparent)
            tvBatch.setTextColor(Color.parseColor("#61FFFFFF"))
            tvCard.setBackgroundResource(R.drawable.corner_36_solid_transparent)
            tvCard.setTextColor(Color.parseColor("#61FFFFFF"))
        }
    }

    private fun batch() {
        binding?.apply {
            tvBatch.setBackgroundResource(R.drawable.corner_36_solid_ffffff)
            tvBatch.setTextColor(Color.parseColor("#FFFFFF"))
            tvCard.setBackgroundResource(R.drawable.corner_36_solid_transparent)
            tvCard.setTextColor(Color.parseColor("#61FFFFFF"))
            tvSingle.setBackgroundResource(R.drawable.corner_36_solid_transparent)
            tvSingle.setTextColor(Color.parseColor("#61FFFFFF"))
        }
    }

    private fun card() {
        binding?.apply {
            tvCard.setBackgroundResource(R.drawable.corner_36_solid_ffffff)
            tvCard.setTextColor(Color.parseColor("#FFFFFF"))
            tvBatch.setBackgroundResource(R.drawable.corner_36_solid_transparent)
            tvBatch.setTextColor(Color.parseColor("#61FFFFFF"))
            tvSingle.setBackgroundResource(R.drawable.corner_36_solid_transparent)
            tvSingle.setTextColor(Color.parseColor("#61FFFFFF"))
        }
    }

    /**
     * Khởi đầu camera
     * Khởi tạo Preview
     */
    private fun startCamera() {
        // Each call unbinds everything and binds a new Preview and ImageCapture to the current
        // cameraSelector. The provider future's listener runs on the main executor, so the fields
        // are written on the UI thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder()
                .build()
                .also {
                    // If the view binding is gone when the future completes, the preview receives
                    // no surface provider.
                    it.setSurfaceProvider(binding?.viewFinder?.surfaceProvider)
                }
            imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()
            try {
                // Unbinding first lets the same fragment lifecycle rebind with a different
                // selector without conflicting with the use cases bound earlier.
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(
                    this, cameraSelector,
                    imageCapture, preview
                )
            } catch(e: Exception) {
                // A binding failure is only logged, and the screen stays open without a working
                // preview.
                Log.e(TAG, "Use case binding failed", e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun switchCamera() {
        cameraSelector =
            if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        // Rebinding turns the torch off, so the tracked state follows it.
        flashOn = false
        // Rebinds with the toggled selector, which replaces imageCapture and camera.
        startCamera()
    }

    private fun takePhoto() {
        // Returns silently when a tap arrives before the first binding has produced a capture use
        // case.
        val imageCapture = imageCapture ?: return

        val environment = MainApplication.getContext()
        // The file name is fixed, so every capture overwrites the previous photo and the same path
        // is returned each time.
        val file = File(environment.filesDir, "tempCameraFile.jpg")

        // A failure to create the file is reported to Crashlytics, and the capture is still
        // attempted.
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()

        // No capture starts when the fragment is detached and has no context.
        context?.let {
            val executor = ContextCompat.getMainExecutor(it)
            if (executor != null) {
                imageCapture.takePicture(
                    outputOptions, executor, object : ImageCapture.OnImageSavedCallback {
                        // Capture errors are only printed, so the user stays on the camera screen.
                        override fun onError(exc: ImageCaptureException) {
                            exc.printStackTrace()
                        }
                        override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                            val savedUri = output.savedUri
                            if (savedUri != null) {
                                // The result and the back navigation run inside the analytics
                                // callback, so both happen only when Analytics invokes it.
                                Analytics.logEvent("scCamera_TakePhoto_CLICK", callback = {
                                    // Hand the saved photo path back to the customization screen
                                    this@CameraFragment.setFragmentResult(
                                        CustomizationFragment.PHOTO_LISTENER_KEY,
                                        bundleOf(CustomizationFragment.PHOTO_KEY to file.absolutePath)
                                    )
                                    this@CameraFragment.navigateBack()
                                })
                            }
                        }
                    })
            }
        }
    }
}
