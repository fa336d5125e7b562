/*
 * Forwards a click on a clipboard row to one of the adapter's two callbacks, passing the row's
 * model; ClipboardAdapter creates one per button per bind, with kind 0 or 1.
 */
package app.clipboard.ui;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.norletor.phonekeyboard.keyboard.clipboard.ClipboardModel;

public final class ClipboardClickListener implements View.OnClickListener {
    public final ClipboardAdapter adapter;
    public final ClipboardModel model;
    /**
     * The adapter passes 0 for the id7f090226 button and 1 for id7f090229.
     */
    public final int kind;

    public ClipboardClickListener(ClipboardAdapter adapter, ClipboardModel model, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.model = model;
    }

    // Kind 0 copies the item, any other kind deletes it.
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ClipboardModel model = this.model;
        ClipboardAdapter adapter = this.adapter;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                // Throws NullPointerException on a null model instead of passing null to the
                // callback.
                Intrinsics.checkNotNull(model);
                adapter.onItemCopy.invoke(model);
                return;
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNull(model);
                adapter.onItemDelete.invoke(model);
                return;
        }
    }
}
