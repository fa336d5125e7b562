package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import g1.a_2;

/**
 * Stores a root layout and one list, unchecked. b returns the root, not the list.
 */
public final class RecyclerListBinding2 implements a_2 {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    public RecyclerListBinding2(ConstraintLayout constraintLayout, RecyclerView recyclerView2) {
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView2;
    }

    @Override
    public final View b() {
        return this.rootLayout;
    }
}
