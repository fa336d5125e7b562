/*
 * Pairs a ConstraintLayout root with a RecyclerView, both kept exactly as passed to the
 * constructor. getRoot returns the layout, and nothing here checks that the list is non-null.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    public RecyclerListBinding2(ConstraintLayout constraintLayout, RecyclerView recyclerView2) {
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
