/*
 * Base class for fragments that own a typed view binding between onCreateView and onDestroyView,
 * so binding is null outside the view's lifetime. onCreateView inflates the binding and runs
 * setupView, then setUpObserver. getBundle runs in onViewCreated, and exceptions from it and from
 * setUpObserver are printed, not rethrown. The back callback is registered only when backHandler
 * is non-null. The class also forwards focus-change callbacks to MainActivity keyed by class name,
 * and requirePermission starts permission requests through launchers looked up by the hosting
 * activity's simple class name.
 */
package ui.base

import androidx.viewbinding.ViewBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.permission.PermissionRequest

import com.norletor.phonekeyboard.presentation.MainActivity

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

@Suppress("unused", "UNCHECKED_CAST")
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null
    val binding: VB? get() = _binding
    abstract val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB

    open fun getBundle() {
        // no op
    }

    open fun setupView() {
        // no op
    }

    open fun setUpObserver() {
        // no op
    }

    /**
     * Only checked in onCreate; a non-null value registers the back callback with this fragment as
     * lifecycle owner.
     */
    open val backHandler: (() -> Unit)? = null

    /**
     * The screen's analytics name; fragments without one keep the empty default.
     */
    open val screenName: String = ""

    private val onBackPressedCallback = FragmentBackCallback(this)
    val mainActivity get() = activity as MainActivity?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (backHandler != null) {
            requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = inflate(inflater, container, false)
        setupView()
        try {
            setUpObserver()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views are held after destruction; callers must expect a null binding from
        // here on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            getBundle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerCallback(callback: () -> Unit) {
        try {
            (requireActivity() as MainActivity).registerFragmentFocusChangedCallback(this@BaseFragment.javaClass.name, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterCallback() {
        try {
            (requireActivity() as MainActivity).unregisterFragmentFocusChangedCallback(this@BaseFragment.javaClass.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when there is no context or when any request still lacks a permission, even if
     * its launcher is missing. Returns false when every request is fully granted; for example,
     * with two requests of which only one is fully granted, only the other is processed and the
     * result is true.
     */
    open fun requirePermission(
        appPermissions: List<PermissionRequest>,
        onCancel: () -> Unit = {},
    ): Boolean {
        if (context == null) {
            return true
        }
        val permissionsNeed = appPermissions.filterNot { request ->
            val handler = request.handler
            val context = requireContext()
            // 0 is PackageManager.PERMISSION_GRANTED, so a request is dropped only when all its
            // permissions are granted, including one with an empty list.
            handler.permissions.all { ContextCompat.checkSelfPermission(context, it) == 0 }
        }
        if (permissionsNeed.isEmpty()) {
            return false
        }
        permissionsNeed.forEach { request ->
            val handler = request.handler
            // The request's onReady and onDestroy are wired into the handler; onCreateAction is
            // also invoked directly below when nothing remains to ask.
            handler.onCreateAction = { activity ->
                request.onReady(activity)
            }
            handler.onDestroyAction = { activity ->
                request.onDestroy(activity)
            }
            val currentActivity = requireActivity()
            val currentActivityClassName = currentActivity::class.java.simpleName
            Timber
                .tag("PermissionCenter")
                .i("request: $currentActivityClassName")
            val activityMap = handler.activityLaunchers
            activityMap.forEach { (key, _) ->
                Timber
                    .tag("PermissionCenter")
                    .i("request: $key")
            }
            // With no launcher for this activity, the request is logged to Crashlytics and
            // skipped, yet the method still returns true.
            if (activityMap[currentActivityClassName] == null) {
                FirebaseCrashlytics.getInstance().log(
                    "Activity not found: $currentActivityClassName",
                )
                return@forEach
            }
            // Overwrites the handler's own permission array with those still denied, so the launch
            // asks only for them.
            handler.permissions = handler.permissions.filterNot {
                ContextCompat.checkSelfPermission(currentActivity, it) == 0
            }.toTypedArray()
            if (handler.permissions.isEmpty()) {
                Timber
                    .tag("PermissionCenter")
                    .i("request: all permission granted")
                handler.onCreateAction.invoke(currentActivity)
                return@forEach
            }
            val notPermissionGranted = handler.permissions.any {
                ActivityCompat.shouldShowRequestPermissionRationale(
                    currentActivity,
                    it,
                )
            }
            // Looked up by the same simple class name as the check above, so the launcher is
            // non-null here.
            activityMap[currentActivity::class.java.simpleName]?.launch(handler.permissions)
        }
        return true
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The reified T allows the runtime is-check against the direct parent; a missing or
     * differently typed parent yields null.
     */
    inline fun <reified T : BaseFragment<*>> findParentFragment(): T? = if (parentFragment is T) {
        parentFragment as T
    } else {
        null
    }
}
