package app.ui.handlers

import android.view.View
import com.android.haki.update.HakiAppUpdateMainFragment
import app.crash.HakiConfig
import app.ui.adapters.ThemeAdapter2
import app.util.ContextUtils

// One listener shared by many views; the action id picks what a click does with the target.
class ClickHandler(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Each action id fixes the type `target` must have. A mismatch fails with
        // ClassCastException only when clicked.
        when (action) {
            0 -> (target as ButtonRow).action.invoke()
            1 -> {
                val o = target as TextInputRow
                // `hint` (the text to copy) wins whenever it is non-null.
                o.callback?.invoke(o.hint ?: o.value)
            }
            2 -> {
                target as HakiAppUpdateMainFragment
                HakiConfig.haki_app_update_type = "none"
                // `continueApp` runs only while the fragment is still attached, and before the
                // activity finishes.
                target.activity?.let { act ->
                    ContextUtils.continueApp(act)
                }
                target.activity?.finish()
            }
            11 -> {
                val adapter = target as ThemeAdapter2
                adapter.onClickCustomization.invoke()
            }
            // Only the ids above are ever constructed (ButtonRow 0, TextInputRow 1, the update
            // screen 2, ThemeAdapter2 11).
            else -> Unit
        }
    }
}
