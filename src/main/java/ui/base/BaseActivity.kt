/*
 * Base class for activities. Its onCreate registers the back callback when backHandler is set,
 * draws the window edge to edge behind a transparent status bar with dark icons, and inflates the
 * subclass's view binding. It then calls loadBundle, sets the content view, and calls setupView
 * and setUpObserver, in that order. The binding lives in _binding, so binding throws until
 * inflation has run, while nullableBinding returns null.
 */
package ui.base

import androidx.viewbinding.ViewBinding

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    open val backHandler: (() -> Unit)? = null

    private var _binding: ViewBinding? = null

    /**
     * The non-null assertion throws NullPointerException if read before onCreate has inflated the
     * binding.
     */
    val binding get() = _binding!!

    val nullableBinding get() = _binding

    private val onBackPressedCallback = ActivityBackCallback(this)

    abstract val inflate: (LayoutInflater) -> ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As in BaseFragment, only an activity with a backHandler takes over Back.
        if (backHandler != null) {
            onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        }
        // This assignment replaces any earlier flags so content lays out under the status bar; the
        // light-status-bar flag is then or-ed in so icons stay dark on the transparent bar.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.apply {
            @Suppress("DEPRECATION")
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        try {
            _binding = inflate(layoutInflater)
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown after printing, so a failed inflate still aborts onCreate.
            throw e
        }
        // loadBundle runs after inflation but before setContentView, so it can touch binding views
        // that are not yet attached to the window.
        loadBundle()
        setContentView(binding.root)
        setupView()
        setUpObserver()
    }

    open fun loadBundle() {}

    open fun setupView() {}

    open fun setUpObserver() {}

    override fun onStop() {
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun isLightTheme(context: Context): Boolean {
        val nightMode = (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode
        // With automatic night mode the current configuration decides
        return if (nightMode != UiModeManager.MODE_NIGHT_AUTO) {
            // MODE_NIGHT_YES gives false and MODE_NIGHT_NO gives true.
            nightMode == UiModeManager.MODE_NIGHT_NO
        } else {
            (context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO
        }
    }
}
