/*
 * Dialog button listener that puts the given error text on the clipboard as plain text labelled
 * "Error details" and shows a short "Copied!" toast. The clicked button and the dialog argument
 * are ignored.
 */
package app.crash;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.haki.system.HakiCrashHandlerActivity;

public final class CopyErrorListener implements DialogInterface.OnClickListener {
    /**
     * Serves as the context both for the clipboard lookup and for the toast.
     */
    public final HakiCrashHandlerActivity activity;
    public final String errorText;

    public CopyErrorListener(HakiCrashHandlerActivity activity, String errorText) {
        this.activity = activity;
        this.errorText = errorText;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        HakiCrashHandlerActivity hakiCrashHandlerActivity = this.activity;
        Object systemService = hakiCrashHandlerActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The service is checked with instanceof, so a missing or unexpected service gives null
        // and the click does nothing, with no toast.
        ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Error details", this.errorText));
            Toast.makeText(hakiCrashHandlerActivity, "Copied!", 0).show();
        }
    }
}
