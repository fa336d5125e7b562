/*
 * Hosts a navigation fragment. onCreate inflates the layout, confirms the fragment container
 * exists and sets it as content, throwing with the container's resource name if it does not.
 * updateLazy resolves the NavController from that same container ID on first access.
 */
package com.android.haki.update;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;


import kotlin.Lazy;



import kotlin.LazyKt;


public final class HakiAppUpdateActivity extends AppCompatActivity {
    /**
     * Nothing runs until first access. If it is first read before the fragment manager has the
     * host, it yields null, and Lazy keeps that null for later reads.
     */
    public final Lazy updateLazy;

    public static final int NO_FLAG = 0;

    public HakiAppUpdateActivity() {
        // The NavController of the update screens' NavHostFragment, or null before it exists.
        this.updateLazy = LazyKt.lazy(() -> {
            // Looks up the same ID that onCreate checks for the container view.
            Fragment host = getSupportFragmentManager().findFragmentById(2131297084);
            return host instanceof NavHostFragment ? ((NavHostFragment) host).getNavController() : null;
        });
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);

        View binding = this.getLayoutInflater().inflate(2131492893, null, false);

        // The root is cast directly; only the container is looked up.
        FrameLayout layout = (FrameLayout) binding;
        FragmentContainerView container = (FragmentContainerView) ViewBindings.findChildViewById(binding,
                2131297084);

        if (container != null) {
            this.setContentView(layout);
            // The system bars pad the content, since the window draws edge to edge.
            ViewCompat.setOnApplyWindowInsetsListener(layout, (v, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            });
        } else {
            String resourceName = binding.getResources()
                                         .getResourceName(2131297084);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

    }
}
