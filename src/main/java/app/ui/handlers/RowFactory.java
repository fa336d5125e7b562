/*
 * Contract for a debug row: createView builds the row's view from a context and the parent layout
 * it will join.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public interface RowFactory {
   View createView(Context context, LinearLayout parent);
}
