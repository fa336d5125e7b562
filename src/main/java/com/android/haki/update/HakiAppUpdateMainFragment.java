/*
 * Builds a fragment view that shows the app's own icon, a message from HakiConfig and a clickable
 * text view. onCreateView inflates the layout, checks that five child views exist and stores the
 * binding. onViewCreated runs after it and reads that binding to set the icon and text and to
 * attach a ClickHandler.
 */
package com.android.haki.update;

import app.analytics.Analytics;

import com.norletor.phonekeyboard.databinding.Layout7f0c0061Binding;

import androidx.viewbinding.ViewBindings;

import app.crash.HakiConfig;

import app.ui.handlers.ClickHandler;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

public final class HakiAppUpdateMainFragment extends Fragment {
    /**
     * Null until onCreateView succeeds; onViewCreated relies on it being set.
     */
    public Layout7f0c0061Binding binding;

    public static final int NO_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Inflated against the container for its layout params but not attached; the fragment
        // manager attaches the returned root.
        View view = inflater.inflate(2131492961, group, false);

        // Holds the ID under check, so the throw names the missing view.
        int id = 2131296793;
        ImageView appIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296793);
        if (appIcon != null) {
            id = 2131296992;
            LottieAnimationView anim = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131296992);
            if (anim != null) {
                id = 2131297588;
                TextView desc = (TextView) ViewBindings.findChildViewById(view, 2131297588);
                if (desc != null) {
                    id = 2131297596;
                    TextView launcherUrl = (TextView) ViewBindings.findChildViewById(view, 2131297596);
                    if (launcherUrl != null) {
                        id = 2131297578;
                        TextView playUrl = (TextView) ViewBindings.findChildViewById(view, 2131297578);
                        if (playUrl != null) {
                            this.binding = Layout7f0c0061Binding.bind(view);

                            View binding = this.binding.getRoot();
                            return binding;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Logged before the activity check, so the screen is recorded even when the rest of the
        // setup is skipped.
        Analytics.logScreen("scAppUpdate");

        Context context = this.getActivity();
        // With no activity attached, the icon, the text and the click handler all stay unset.
        if (context == null) return;

        Drawable applicationIcon;
        try {
            applicationIcon = context.getPackageManager()
                                     .getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            // sneakyThrow rethrows the checked exception unchanged. The throw keyword in front
            // tells the compiler this path ends, so applicationIcon is definitely assigned after
            // the try.
            throw sneakyThrow(e);
        }

        Layout7f0c0061Binding binding = this.binding;
        ((ImageView) binding.id7f090219).setImageDrawable(applicationIcon);

        binding = this.binding;
        // The message comes from HakiConfig and is set as the text of the bound view.
        String updateMessage = HakiConfig.INSTANCE.getHaki_app_update_content();
        binding.id7f090534.setText(updateMessage);

        binding = this.binding;
        ((TextView) binding.id7f09052a).setOnClickListener(new ClickHandler(this, 2));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception object propagates. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
