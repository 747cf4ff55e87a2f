/*
 * Finds the fragment that hosts an anchor view. It resolves the view's activity and flattens that
 * activity's fragment tree into one list. It indexes each fragment by its own view, then climbs
 * the anchor's parent chain. The climb stops at the first view that belongs to a fragment, at the
 * activity root, or at a parent that is not a view.
 */
package jp.lorlevik.fluctsdk.internal.obfuscated;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import jp.lorlevik.fluctsdk.shared.fragment.ActivityWrapper;
import jp.lorlevik.fluctsdk.shared.fragment.FragmentWrapper;

public class FragmentLocator {
    private final View anchorView;

    public FragmentLocator(View view) {
        this.anchorView = view;
    }

    /**
     * Returns null when ActivityUtils finds no activity for the anchor view.
     */
    private ActivityWrapper<? extends Activity, ? extends FragmentWrapper<?>> findActivity() {
        Activity activityForView = ActivityUtils.getActivity(this.anchorView);
        if (activityForView != null) {
            return ActivityWrapper.from(activityForView);
        }
        return null;
    }

    private ActivityWrapper<? extends Activity, ? extends FragmentWrapper<?>> requireActivity() {
        ActivityWrapper<? extends Activity, ? extends FragmentWrapper<?>> findActivity = findActivity();
        if (findActivity != null) {
            return findActivity;
        }
        throw new IllegalStateException();
    }

    // Flattens the fragment tree, parents before their children.
    public List<FragmentWrapper<?>> collectFragments(List<? extends FragmentWrapper<?>> list) {
        ArrayList arrayList = new ArrayList();
        // Depth-first walk: each fragment's whole subtree is appended before its next sibling.
        Iterator<? extends FragmentWrapper<?>> it = list.iterator();
        while (it.hasNext()) {
            FragmentWrapper<?> next = it.next();
            arrayList.add(next);
            arrayList.addAll(collectFragments(next.getFragments()));
        }
        return arrayList;
    }

    // Walks up from the anchor view to the activity root and returns the first fragment owning a view on the way.
    public FragmentWrapper<?> findFragment() {
        // Throws IllegalStateException when the anchor view has no activity.
        List<FragmentWrapper<?>> collectFragments = collectFragments(requireActivity().getFragments());
        HashMap hashMap = new HashMap();
        Iterator<FragmentWrapper<?>> it = collectFragments.iterator();
        while (it.hasNext()) {
            FragmentWrapper<?> fragment = it.next();
            View view = fragment.getView();
            if (view != null) {
                // Fragments without a view are skipped. If two fragments share one view, the one
                // later in the flattened order overwrites the earlier entry.
                hashMap.put(view, fragment);
            }
        }
        View view2 = this.anchorView;
        // The root is fetched again on each pass, and the loop ends before the root itself is
        // looked up, so a fragment whose view is the root is never returned.
        while (!Objects.equals(view2, requireActivity().getRoot())) {
            FragmentWrapper fragmentWrapper = (FragmentWrapper) hashMap.get(view2);
            if (fragmentWrapper != null) {
                return fragmentWrapper;
            }
            ViewParent origin = view2.getParent();
            // A null parent also fails this test, so a detached view, or one outside the activity
            // root, yields null.
            if (!(origin instanceof View)) {
                return null;
            }
            view2 = (View) origin;
        }
        return null;
    }
}
