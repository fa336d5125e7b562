package com.android.haki.update;

import views.ViewLookup;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentContainerView;

import com.android.haki.view.FullscreenFrameLayout;

import edge.SystemBarsSetup;

import workimpl.ActivityLazyFactory;

import viewcompat.InsetsHelper;

import insets.InsetsListener;

import lang.LazyHolder;

/**
 * Hosts one fragment container. updateLazy is constructed with the activity, before onCreate runs.
 */
public final class HakiAppUpdateActivity extends AppCompatActivity {
    public final LazyHolder updateLazy;

    public static final int NO_FLAG = 0;

    public HakiAppUpdateActivity() {
        this.updateLazy = new LazyHolder(new ActivityLazyFactory(this, 2));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SystemBarsSetup.enable(this);

        View binding = this.getLayoutInflater().inflate(2131492893, null, false);

        // The root is cast before the child check, so a root of another type throws
        // ClassCastException rather than the missing-view error.
        FullscreenFrameLayout layout = (FullscreenFrameLayout) binding;
        FragmentContainerView container = (FragmentContainerView) ViewLookup.findChildViewById(2131297084,
                binding);

        // This is the only required view. Without it onCreate throws and no content is set.
        if (container != null) {
            this.setContentView(layout);
            InsetsHelper.applyInsets(layout, new InsetsListener(24));
        } else {
            String resourceName = binding.getResources()
                                         .getResourceName(2131297084);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

    }
}
