package app.ads4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.norletor.phonekeyboard.keyboard.choosetheme.Model
import app.ui.adapters.ThemeAdapter2

/**
 * One listener class serves the SDK's click sites. type picks the branch, and target and payload
 * are cast to what that branch expects. A wrong pairing is not caught at construction; it throws
 * ClassCastException on the first click.
 */
class ClickDispatcher(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any other type does nothing.
        when (type) {
            // Copies the placement id of the debug interceptor to the clipboard.
            0 -> (target as TextView).context.getSystemService(Context.CLIPBOARD_SERVICE).run {
                (payload as DebugInterceptor).placement.placementId.let {
                    (this as ClipboardManager).setPrimaryClip(ClipData.newPlainText("label", it))
                }
            }
            // Throws if the theme model carries no keyboardModel.
            1 -> (target as ThemeAdapter2).onDownload((payload as Model).keyboardModel!!)
        }
    }
}
