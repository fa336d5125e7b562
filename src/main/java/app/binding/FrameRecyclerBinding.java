/*
 * Holds a LinearLayout root together with a FrameLayout and a RecyclerView supplied by the caller.
 * The constructor stores them as given without null checks, and getRoot returns only the
 * LinearLayout, never either of the other two views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final FrameLayout frameContainer;
    public final RecyclerView recyclerView;

    public FrameRecyclerBinding(LinearLayout linearLayout, FrameLayout frameLayout, RecyclerView recyclerView2) {
        this.rootLayout = linearLayout;
        this.frameContainer = frameLayout;
        this.recyclerView = recyclerView2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
