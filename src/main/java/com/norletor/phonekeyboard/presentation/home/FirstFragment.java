/*
 * Shows a scrolling screen with one button whose click handler does nothing. The view is inflated
 * and bound by hand in onCreateView, the button gets its listener in onViewCreated, and the
 * binding is dropped in onDestroyView, so getBinding is only valid between those two callbacks.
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

import app.binding.ScrollButtonBinding;

public final class FirstFragment extends Fragment {

    /**
     * Non-null only while the view exists; cleared in onDestroyView so the fragment does not keep
     * the old view tree.
     */
    private ScrollButtonBinding _binding;

    /**
     * Throws NullPointerException through checkNotNull when called before onCreateView or after
     * onDestroyView.
     */
    private ScrollButtonBinding getBinding() {
        ScrollButtonBinding v = _binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(v);
        return v;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(2131492960, container, false);
        // Binds the layout by hand; a missing child view fails with its resource name.
        int missingId = 2131296456;
        Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296456);
        if (button != null) {
            missingId = 2131297412;
            // The text view is checked for presence only; ScrollButtonBinding keeps just the root
            // and the button.
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297412) != null) {
                _binding = new ScrollButtonBinding((NestedScrollView) view, button);
                return getBinding().getRoot();
            }
        }
        // Reached when either lookup fails; missingId is updated just before each check, so it
        // names the first absent view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().button.setOnClickListener(new FirstFragmentClickListener());
    }

    public static void handleClick(View view) {
        onViewCreated$lambda$0(view);
    }

    private static void onViewCreated$lambda$0(View view) {
        // Do nothing
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _binding = null;
    }

}
