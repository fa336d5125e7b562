/*
 * Coroutine body that receives each new clipboard list for a ClipboardKeyboard: it shows the
 * header binding's textView when the list is empty, hides it otherwise, and submits a snapshot of
 * the list to the adapter's differ. invoke builds a fresh instance holding the list via create and
 * runs it at once with Unit.
 */
package app.clipboard.ui;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.view.View;

import androidx.recyclerview.widget.AsyncListDiffer;

import app.binding.RecyclerHeaderBinding;

import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardKeyboard;

import java.util.List;

import kotlin.coroutines.Continuation;


import kotlin.collections.CollectionsKt;


public final class ClipboardListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final ClipboardKeyboard keyboard;

    public ClipboardListUpdater(ClipboardKeyboard clipboardKeyboard, Continuation continuation) {
        super(2, continuation);
        this.keyboard = clipboardKeyboard;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClipboardListUpdater clipboardListUpdater = new ClipboardListUpdater(this.keyboard, continuation);
        // Each call gets its own instance, so lists from separate invocations are never shared
        // through items.
        clipboardListUpdater.items = obj;
        return clipboardListUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClipboardListUpdater) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Shows the empty view when there are no items and hands the list to the adapter.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        boolean isEmpty = list.isEmpty();
        ClipboardKeyboard clipboardKeyboard = this.keyboard;
        if (isEmpty) {
            RecyclerHeaderBinding recyclerHeaderBinding = (RecyclerHeaderBinding) clipboardKeyboard.getBinding();
            if (recyclerHeaderBinding != null) {
                View textView = recyclerHeaderBinding.textView;
                if (textView != null) {
                    // 0 is View.VISIBLE; with 8 (View.GONE) below, the text takes no space while
                    // items exist.
                    textView.setVisibility(0);
                }
            }
        } else {
            RecyclerHeaderBinding recyclerHeaderBinding2 = (RecyclerHeaderBinding) clipboardKeyboard.getBinding();
            if (recyclerHeaderBinding2 != null) {
                View textView = recyclerHeaderBinding2.textView;
                if (textView != null) {
                    textView.setVisibility(8);
                }
            }
        }
        // A null adapter or differ skips the submit, but the visibility change above still
        // applies.
        ClipboardAdapter clipboardAdapter = clipboardKeyboard.getAdapter();
        if (clipboardAdapter != null) {
            AsyncListDiffer differ = clipboardAdapter.differ;
            if (differ != null) {
                // toList hands over a snapshot, so later changes to the caller's list cannot alter
                // what the differ is diffing; the null means no commit callback.
                differ.submitList(CollectionsKt.toList(list), null);
            }
        }
        return Unit.INSTANCE;
    }
}
