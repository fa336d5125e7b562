package ads

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.haki.ads.base.AdType
import com.android.haki.ads.base.HakiAdView
import kotlinx.coroutines.launch

/**
 * Inline (list) native ads: a HakiAdView is made for a placement, loads the first time it is
 * shown, and is moved into whichever list cell shows it.
 */
object AdViewFactory {

    /** A native HakiAdView for [placementId]; callers may then set nativeLayout and colours. */
    @JvmStatic
    fun create(context: Context, placementId: String): HakiAdView =
        HakiAdView(context).apply {
            this.placementId = placementId
            adType = AdType.NATIVE
        }

    /** The view loads its placement once, the first time it is shown. */
    @JvmStatic
    fun prepare(view: HakiAdView) {
        view.loadWhenShown = true
    }

    /**
     * Moves [view] into [container] (a list cell holds one ad): it leaves its old parent and
     * replaces what the cell showed before.
     */
    @JvmStatic
    fun attachAdView(view: HakiAdView, container: ViewGroup) {
        if (view.parent === container) return
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view)
    }

    /**
     * Tells [onChange] whether ads may be shown (the SDK has started and its ad manager is enabled;
     * the test-ad guard and Test Lab devices turn it off), each time the fragment's view resumes.
     */
    @JvmStatic
    fun observeAdsVisibility(fragment: Fragment, onChange: (isShow: Boolean) -> Unit) {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                onChange(AdRequestBuilder.initialized && AdRequestBuilder.adManager.enabled)
            }
        }
    }
}
