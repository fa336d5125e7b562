/*
 * A RowFactory that renders a full-width button showing label. Its click goes to a ClickHandler of
 * kind 0 that holds this row, which also keeps action.
 */
package app.ui.handlers;

import ads.AdInspectorAction;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonRow implements RowFactory {
    public final String label;
    public final kotlin.jvm.functions.Function0 action;
    /**
     * Reassigned on each createView, so it refers to the most recently built button.
     */
    public Button button;

    public ButtonRow(String str, AdInspectorAction adInspectorAction) {
        this.label = str;
        this.action = adInspectorAction;
    }

    @Override 
    public final View createView(Context context, LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(context, "context");
        
        Button button = new Button(context);
        this.button = button;
        button.setText(this.label);
        
        View view = this.button;
        if (view != null) {
            view.setOnClickListener(new ClickHandler(this, 0));
        }
        
        // -1 is MATCH_PARENT for width and -2 is WRAP_CONTENT for height; the 8 top and bottom
        // margins are in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, 8, 0, 8);
        
        View view2 = this.button;
        if (view2 != null) {
            view2.setLayoutParams(layoutParams);
        }
        
        Button button2 = this.button;
        Intrinsics.checkNotNull(button2);
        return (View) button2;
    }
}
