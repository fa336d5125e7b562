/*
 * Row with a fixed label and a SwitchCompat. createView inflates item_debug_switch and shows the
 * current checked state. It then attaches a CheckChangeListener of type 0, which writes the new
 * state back to checked and calls onChange with it as a Boolean.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.norletor.phonekeyboard.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchRow implements RowFactory {
    public final Function1 onChange;
    /**
     * Holds the state between view rebuilds. It starts from the constructor and is then updated by
     * the listener.
     */
    public boolean checked;
    public SwitchCompat switchView;
    public final String label = "Debug Remote Server";

    public SwitchRow(boolean z, ValueActionHandler valueActionHandler) {
        this.checked = z;
        this.onChange = valueActionHandler;
    }

    @Override
    public final View createView(Context context, LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with attachToRoot false, so the caller adds the returned view to the parent
        // itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_debug_switch, linearLayout, false);
        View findViewById = inflate.findViewById(R.id.tvLabel);
        View findViewById2 = inflate.findViewById(R.id.switchView);
        TextView textView = (TextView) findViewById;
        // A view under R.id.switchView that is not a SwitchCompat throws ClassCastException here.
        SwitchCompat switchCompat = (SwitchCompat) findViewById2;
        this.switchView = switchCompat;
        textView.setText(this.label);

        SwitchCompat switchCompat2 = this.switchView;
        if (switchCompat2 != null) {
            // The state is set before the listener is attached, so showing the initial value does
            // not call onChange.
            switchCompat2.setChecked(this.checked);
        }

        SwitchCompat switchCompat3 = this.switchView;
        if (switchCompat3 != null) {
            switchCompat3.setOnCheckedChangeListener(new CheckChangeListener(this, 0));
        }

        return inflate;
    }
}
