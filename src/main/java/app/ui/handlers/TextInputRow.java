/*
 * Row with a label and a TextInputEditText. createView inflates item_debug_text and fills in the
 * label and the current value. Only when a callback exists does it attach a ClickHandler of kind 1
 * holding this row.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.norletor.phonekeyboard.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextInputRow implements RowFactory {
    /**
     * May be null; a row without a callback gets no click handler.
     */
    public final Function1<? super String, ?> callback;
    public final String label;
    /**
     * Kept non-null by the constructor check; it is shown in the input each time the view is
     * built.
     */
    public String value;
    public String hint;
    public TextInputEditText inputView;

    public TextInputRow(String str, String str2, String str3, Function1<? super String, ?> valueActionHandler) {
        Intrinsics.checkNotNullParameter(str2, "value");
        this.label = str;
        this.value = str2;
        this.hint = str3;
        this.callback = valueActionHandler;
    }

    @Override 
    public final View createView(Context context, LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(context, "context");
        
        // attachToRoot is false, so the caller attaches the returned view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_debug_text, linearLayout, false);
        
        TextView textView = (TextView) inflate.findViewById(R.id.tvLabel);
        this.inputView = (TextInputEditText) inflate.findViewById(R.id.tietInput);
        
        textView.setText(this.label);
        
        TextView textView2 = this.inputView;
        if (textView2 != null) {
            textView2.setText(this.value);
        }
        
        // Without a callback, the input has no click handler at all.
        if (this.callback != null) {
            View view = this.inputView;
            if (view != null) {
                view.setOnClickListener(new ClickHandler(this, 1));
            }
        }
        
        return inflate;
    }
}
