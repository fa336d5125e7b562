/*
 * Holds a NestedScrollView root and a RecyclerView, stored as passed without checks. getRoot
 * returns the scroll view, so the list is reached only through its field.
 */
package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ScrollListBinding implements ViewBinding {
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;

    public ScrollListBinding(NestedScrollView nestedScrollView, RecyclerView recyclerView2) {
        this.scrollView = nestedScrollView;
        this.recyclerView = recyclerView2;
    }

    @Override
    public final View getRoot() {
        return this.scrollView;
    }
}
