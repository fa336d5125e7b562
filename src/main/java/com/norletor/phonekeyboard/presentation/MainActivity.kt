/*
 * Runs the app's main screen and passes outside events to callbacks that callers register. Two
 * broadcast receivers (shared images and input-method changes) are registered in onCreate and
 * unregistered in onDestroy, and window-focus changes are handled the same way. Each register or
 * unregister call swaps in a new map copy, so a forEach already running keeps going over the old
 * map. The activity also keeps one reusable loading dialog and finds the navigation controller.
 */
package com.norletor.phonekeyboard.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import app.core.NavHostFinder
import com.norletor.phonekeyboard.MainApplication
import com.norletor.phonekeyboard.databinding.ActivityMainBinding
import com.norletor.phonekeyboard.presentation.loadingdialog.LoadingDialog
import com.norletor.phonekeyboard.utils.Preferences
import dagger.hilt.android.AndroidEntryPoint
import extensions.show

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {

    /**
     * Callbacks keyed by caller name, run only when the window gains focus; registering the same
     * key again replaces the earlier callback.
     */
    private var onWindowFocusedChangeCallbackMap = mapOf<String, () -> Unit>()
    /**
     * Keyed like the focus map; every entry runs on each input-method-changed broadcast.
     */
    private var onMethodChangeCallback = mapOf<String, () -> Unit>()
    /**
     * When set, the shared-image intent goes only to this handler and the chooser is skipped.
     */
    private var onReceiveImage: ((Intent) -> Unit)? = null

    /**
     * Single slot, run on every focus change, gained or lost, before the keyed callbacks.
     */
    private var onWindowFocusChangedCallback: (() -> Unit)? = null

    // Hands a shared image to the registered handler, or re-shares it through a chooser.
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_SEND == intent.action && intent.type != null && "image/*" == intent.type) {
                val extras = intent.extras
                if (extras != null) {
                    if (onReceiveImage != null) {
                        onReceiveImage?.invoke(intent)
                    } else {
                        val imageUri = extras.get(Intent.EXTRA_STREAM) as Uri
                        val packetSend = Intent(Intent.ACTION_SEND).apply {
                            type = "image/*"
                            putExtra(Intent.EXTRA_TEXT, "Sticker")
                            putExtra(Intent.EXTRA_STREAM, imageUri)
                        }
                        context.startActivity(Intent.createChooser(packetSend, "share"))
                    }
                }
            }
        }
    }

    /**
     * Runs every registered method-change callback, in map order, for each input-method-changed
     * broadcast.
     */
    private val inputMethodServiceChange = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (Intent.ACTION_INPUT_METHOD_CHANGED == intent?.action) {
                onMethodChangeCallback.forEach {
                    it.value.invoke()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is read twice, from the intent extra and from the extras bundle; the else-if
        // logs the message at most once.
        if (intent.getBooleanExtra("IOS_ENABLE", false)) {
            MainApplication.appEnvironment.logApp("Từ IOS Launcher")
        } else if (intent?.extras?.getBoolean("IOS_ENABLE", false) == true) {
            MainApplication.appEnvironment.logApp("Từ IOS Launcher")
        }
        initState()
        registerBroadReceivers()
    }

    private fun initState() {
        // Resets the session flag each time the activity is created.
        Preferences.hasShowThisSession = false
        onReceiveImage = null
    }

    private fun registerBroadReceivers() {
        // Not exported, so other apps cannot send broadcasts to this receiver.
        ContextCompat.registerReceiver(this, broadcastReceiver, IntentFilter().apply {
            addAction(Intent.ACTION_SEND)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("image/*")
        }, ContextCompat.RECEIVER_NOT_EXPORTED)

        ContextCompat.registerReceiver(this, inputMethodServiceChange, IntentFilter().apply {
            addAction(Intent.ACTION_INPUT_METHOD_CHANGED)
        }, ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * Both receivers must have been registered in onCreate, because unregisterReceiver throws for
     * a receiver that is not registered.
     */
    override fun onDestroy() {
        onReceiveImage = null
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
        unregisterReceiver(broadcastReceiver)
        unregisterReceiver(inputMethodServiceChange)
        super.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        onWindowFocusChangedCallback?.invoke()
        if (hasFocus) {
            onWindowFocusedChangeCallbackMap.forEach {
                it.value.invoke()
            }
        }
    }

    
    var loadingDialog: LoadingDialog? = null
    /**
     * Reuses one dialog instance, and isShowProgress applies only when it is created. For example,
     * calling (true, true) and then (true, false) keeps the progress dialog. If the dialog is
     * already added, it is dismissed before show so the same fragment is not added twice.
     */
    fun showHideLoadingDialog(isShowing: Boolean, isShowProgress: Boolean = false) {
        if (isShowing) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(isShowProgress)
            }
            if (loadingDialog?.isAdded == true) {
                try {
                    loadingDialog?.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            loadingDialog?.show(
                supportFragmentManager,
                LoadingDialog::class.java.simpleName
            )
        } else {
            loadingDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Does nothing until showHideLoadingDialog has created a dialog.
     */
    fun updateLoadingDialogProgress(percent: Int) {
        loadingDialog?.updateProgress(percent)
    }
    fun registerOnWindowFocusChangedCallback(callback: () -> Unit) {
        onWindowFocusChangedCallback = callback
    }

    fun unregisterOnWindowFocusChangedCallback() {
        onWindowFocusChangedCallback = null
    }
    /**
     * Copies into a mutable map and stores the result, leaving the previous map unchanged for any
     * iteration in progress.
     */
    fun registerFragmentFocusChangedCallback(fragmentName: String, callback: () -> Unit) {
        try {
            onWindowFocusedChangeCallbackMap =
                onWindowFocusedChangeCallbackMap.toMutableMap().apply {
                    put(fragmentName, callback)
                }
        } catch (e: Exception) {
        }
    }


    fun registerMethodChangeCallback(fragmentName: String, callback: () -> Unit) {
        try {
            onMethodChangeCallback = onMethodChangeCallback.toMutableMap().apply {
                put(fragmentName, callback)
            }
        } catch (e: Exception) {
        }
    }

    fun registerOnReceiveImage(callback: (Intent) -> Unit) {
        onReceiveImage = callback
    }

    fun unregisterOnReceiveImage() {
        onReceiveImage = null
    }


    /**
     * Removing a key that is not present leaves the contents unchanged, though a new map is still
     * stored.
     */
    fun unregisterFragmentFocusChangedCallback(fragmentName: String) {
        try {
            onWindowFocusedChangeCallbackMap = onWindowFocusedChangeCallbackMap
                .toMutableMap()
                .apply {
                    remove(fragmentName)
                }
                .toMap()
        } catch (e: Exception) {
        }
    }

    fun unregisterMethodChangeCallback(fragmentName: String) {
        try {
            onMethodChangeCallback = onMethodChangeCallback
                .toMutableMap()
                .apply {
                    remove(fragmentName)
                }
                .toMap()
        } catch (e: Exception) {
        }
    }

    /**
     * The !! throws NullPointerException if no nav host is found, so call this only after the
     * layout holding it exists.
     */
    fun navController(): NavController {
        // The NavHostFragment that activity_main holds.
        return NavHostFinder.findNavHostFragment(this)!!.navController
    }

    override fun loadBundle() {
        super.loadBundle()
        intent?.getSerializableExtra(NavController.KEY_DEEP_LINK_EXTRAS)
    }

    /**
     * Gives the base class the generated binding inflater for this screen's layout.
     */
    override val inflate: (LayoutInflater) -> ActivityMainBinding =
        ActivityMainBinding::inflate
}
