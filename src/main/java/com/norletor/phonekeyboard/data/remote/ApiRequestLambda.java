package com.norletor.phonekeyboard.data.remote;

import L7.DialogButtonListener;
import L7.PermissionFeature;
import L7.ShowToastAction;

import L9.Function1;

import Y1.DeferredActionLambda;

import android.app.AlertDialog;
import android.content.Context;

import v5.Intrinsics;

import v8.RegistryHolder;

import y9.Unit;

/**
 * Bundles two unrelated bodies. The constructor used fixes kind, so the target and argument types
 * must match the casts in invoke.
 */
public final class ApiRequestLambda implements Function1 {
    // Selects which of the bundled lambda bodies runs
    public final int kind;
    public final int first;
    public final int second;
    public final Object target;

    /**
     * This form sets kind 0. The call argument must be a RegistryHolder and is passed to
     * _ApiImpl.configurePagedRequest.
     */
    public ApiRequestLambda(int first, int second, String target) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.target = target;
    }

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
            case 0:
                return _ApiImpl.configurePagedRequest(first, second, (String) target, (RegistryHolder) obj);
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
