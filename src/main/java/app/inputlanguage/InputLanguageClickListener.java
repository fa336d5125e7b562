/*
 * Forwards a tap on an input-language row to one of the adapter's callbacks. The mode is fixed at
 * construction: the adapter builds mode 0 for the row itself and mode 1 for the delete icon.
 */
package app.inputlanguage;


import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class InputLanguageClickListener implements View.OnClickListener {

    public final int mode;
    public final InputLanguageAdapter adapter;
    public final InputLanguageItem item;

    public InputLanguageClickListener(InputLanguageAdapter adapter, InputLanguageItem inputLanguageItem, int i) {
        this.mode = i;
        this.adapter = adapter;
        this.item = inputLanguageItem;
    }

    // Mode 0 selects the language; any other mode removes it while more than one remains.
    @Override
    public final void onClick(View view) {
        InputLanguageItem item = this.item;
        InputLanguageAdapter adapter = this.adapter;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$inputLanguage");
                adapter.onSelectClick.invoke(item);
                return;
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$inputLanguage");
                // Deletion needs at least two items, so the last remaining language cannot be
                // removed. With one item the tap is dropped and onDeleteClick is never invoked.
                if (adapter.items.size() > 1) {
                    adapter.onDeleteClick.invoke(item);
                    return;
                }
                return;
        }
    }
}
