package app.ui.handlers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import zerobranch.androidremotedebugger.AndroidRemoteDebugger

class ValueActionHandler(
    val context: Context,
    val mode: Int,
) : Function1<Any?, Unit> {

    /**
     * Mode 0 expects a String, which is copied to the clipboard and shown in a toast. Any other
     * mode expects a Boolean: true starts the remote debugger, false stops it.
     */
    override fun invoke(value: Any?) {
        if (mode != 0) {
            if (value as Boolean) {
                AndroidRemoteDebugger.init(context)
            } else {
                AndroidRemoteDebugger.stop()
            }
            return
        }
        val text: String = value as String
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, "Copied to clipboard: $text", Toast.LENGTH_SHORT).show()
    }
}
