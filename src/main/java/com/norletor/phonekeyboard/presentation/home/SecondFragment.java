/*
 * Shows a scrolling screen with no interactive behaviour. Its layout is bound by hand in
 * onCreateView, which verifies that a button and a text view exist but keeps only the root, and
 * onDestroyView drops the binding.
 */
package com.norletor.phonekeyboard.presentation.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.binding.ScrollBinding;

public final class SecondFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView; getBinding throws NullPointerException
     * outside that window.
     */
    private ScrollBinding _binding;

    private ScrollBinding getBinding() {
        ScrollBinding v = _binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(v);
        return v;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(2131492982, container, false);
        // Binds the layout by hand; a missing child view fails with its resource name.
        int missingId = 2131296457;
        if ((Button) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296457) != null) {
            missingId = 2131297413;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297413) != null) {
                // The checked button and text view are not kept; the binding holds only the root
                // scroll view.
                _binding = new ScrollBinding((NestedScrollView) view);
                return getBinding().getRoot();
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // No view setup follows, so the button found in onCreateView gets no click listener.
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _binding = null;
    }

}
