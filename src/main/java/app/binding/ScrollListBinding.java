package app.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import g1.a_2;

public final class ScrollListBinding implements a_2 {
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;

    public ScrollListBinding(NestedScrollView nestedScrollView, RecyclerView recyclerView2) {
        this.scrollView = nestedScrollView;
        this.recyclerView = recyclerView2;
    }

    /**
     * The root is the scroll view, not the list it holds.
     */
    @Override
    public final View b() {
        return this.scrollView;
    }
}
