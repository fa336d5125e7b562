/*
 * Shows an ActivateKeyboardDialog over an edge-to-edge layout and closes itself when the dialog
 * goes away. Both the dismiss listener and the cancel listener finish the activity, so closing the
 * dialog either way ends the activity.
 */
package com.norletor.phonekeyboard.presentation.overlay;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norletor.phonekeyboard.presentation.activatekeyboard.ActivateKeyboardDialog;


import androidx.activity.EdgeToEdge;

public final class OverlayActivity extends AppCompatActivity {
    public static void onDialogDismissed(OverlayActivity overlayActivity, DialogInterface dialogInterface) {
        onCreate$lambda$0(overlayActivity, dialogInterface);
    }

    private static final void onCreate$lambda$0(OverlayActivity overlayActivity, DialogInterface dialogInterface) {
        overlayActivity.finish();
    }

    private static final void onCreate$lambda$1(OverlayActivity overlayActivity, DialogInterface dialogInterface) {
        overlayActivity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(2131492897);
        final ActivateKeyboardDialog activateKeyboardDialog = new ActivateKeyboardDialog(this, 2132017836);
        activateKeyboardDialog.setOnDismissListener(dialogInterface -> onDialogDismissed(this, dialogInterface));
        activateKeyboardDialog.setOnCancelListener(dialogInterface -> onCreate$lambda$1(this, dialogInterface));
        // A touch outside the dialog cancels it. That triggers the cancel listener and, through
        // the dialog's own cancel handling, the dismiss listener as well.
        activateKeyboardDialog.setCanceledOnTouchOutside(true);
        activateKeyboardDialog.show();
    }
}
