/*
 * Finds the first NavHostFragment reachable from an activity. findNavHostFragment walks the
 * activity's top-level fragments in fragment-manager order. For each fragment that does not match,
 * it calls findInChildren, which recurses through child fragment managers depth first. The first
 * match at any depth ends the whole search, and null means none exists.
 */
package app.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class NavHostFinder {
    public final LinkedHashSet items = new LinkedHashSet();

    public static NavHostFragment findNavHostFragment(Activity activity) {
        // Only a FragmentActivity has a support fragment manager to search, so any other activity
        // yields null rather than an error.
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        Iterable fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        Iterator it = fragments.iterator();
        while (it.hasNext()) {
            Fragment fragment = (Fragment) it.next();
            // A fragment's own type is checked before its children, so an outer NavHostFragment
            // beats one nested inside it. A nested match under an earlier sibling also beats a
            // later top-level NavHostFragment.
            if (fragment instanceof NavHostFragment) {
                return (NavHostFragment) fragment;
            }
            Intrinsics.checkNotNull(fragment);
            NavHostFragment found = findInChildren(fragment);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Depth-first search through the child fragments
    public static NavHostFragment findInChildren(Fragment fragment) {
        Iterable children = fragment.getChildFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(children, "getFragments(...)");
        Iterator it = children.iterator();
        while (it.hasNext()) {
            Fragment child = (Fragment) it.next();
            if (child instanceof NavHostFragment) {
                return (NavHostFragment) child;
            }
            Intrinsics.checkNotNull(child);
            NavHostFragment found = findInChildren(child);
            if (found != null) {
                return found;
            }
        }
        // Null means this subtree holds no NavHostFragment, and the caller moves on to the next
        // sibling. Recursion depth equals the fragment nesting depth.
        return null;
    }
}
