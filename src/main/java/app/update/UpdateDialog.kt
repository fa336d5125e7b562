package app.update

import android.app.Activity
import android.app.AlertDialog
import app.analytics.Analytics
import app.ads2.UiActionHandler
import app.crash.HakiConfig
import com.android.haki.R

/**
 * The in-app update prompt shown after an app-open ad (update mode "dialog"). Its button goes
 * through the "scAppUpdateDialog_Update_CLICK" placement; UiActionHandler kind 3 then runs
 * [onConfirm], opens the store listing and dismisses the dialog. Not cancelable in emergency mode.
 */
class UpdateDialog(
    activity: Activity,
    cancelable: Boolean,
    @JvmField val onConfirm: () -> Unit,
) : AlertDialog(activity) {

    init {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        setTitle(R.string.haki_app_update_dialog_title)
        setMessage(HakiConfig.haki_app_update_content)
        setButton(BUTTON_POSITIVE, context.getString(R.string.haki_app_update_dialog_update)) { _, _ -> }
        setOnShowListener {
            // The button keeps the dialog open until the placement is done and kind 3 dismisses it.
            getButton(BUTTON_POSITIVE).setOnClickListener {
                Analytics.logEvent("scAppUpdateDialog_Update_CLICK", callback = UiActionHandler(this, 3))
            }
        }
    }
}
