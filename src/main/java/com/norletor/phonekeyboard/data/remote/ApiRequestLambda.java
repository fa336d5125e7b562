package com.norletor.phonekeyboard.data.remote;

import app.ads4.DeferredActionLambda;
import app.permission.DialogButtonListener;
import app.permission.PermissionFeature;
import app.permission.ShowToastAction;


import kotlin.jvm.functions.Function1;

import android.app.AlertDialog;
import android.content.Context;

import kotlin.Unit;


import kotlin.jvm.internal.Intrinsics;

/**
 * The permission rationale dialog of a PermissionFeature, invoked with a Context. (Its other body,
 * a stale Ktorfit request builder, was dropped: the generated _ApiImpl builds requests inline.)
 */
public final class ApiRequestLambda implements Function1 {
    // Selects which of the bundled lambda bodies runs
    public final int kind;
    public final int first;
    public final int second;
    public final Object target;

    /**
     * This form sets kind 1. The call argument must be a Context, and each call builds and shows a
     * new dialog.
     */
    public ApiRequestLambda(PermissionFeature target, int first, int second) {
        this.kind = 1;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        int first = this.first;
        int second = this.second;
        Object target = this.target;
        switch (kind) {
            default:
                {
                    PermissionFeature feature = (PermissionFeature) target;
                    Context context = (Context) obj;
                    // A null feature or context throws here, before any dialog is created.
                    Intrinsics.checkNotNullParameter(feature, "this$0");
                    Intrinsics.checkNotNullParameter(context, "it");
                    DeferredActionLambda onConfirm = new DeferredActionLambda(13, feature, context);
                    // The cancel action gets second, the same resource id that is used as the
                    // message.
                    ShowToastAction onCancel = new ShowToastAction(context, second);
                    // Here first and second are the dialog's title and message resources
                    new AlertDialog.Builder(context).setTitle(first).setMessage(second)
                            .setPositiveButton(2131951824, new DialogButtonListener(0, onConfirm))
                            .setNegativeButton(2131951764, new DialogButtonListener(1, onCancel))
                            .create().show();
                    return Unit.INSTANCE;
                }
        }
    }
}
