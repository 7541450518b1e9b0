/*
 * Binds a layout with a FrameLayout root and keeps references to two FrameLayouts, a LinearLayout,
 * a NestedScrollView and a RecyclerView found inside it. Either inflate method creates the view
 * tree and hands the root to bind. bind resolves the five children in a fixed order and throws if
 * any is absent. A successful bind therefore yields an object whose fields are all set, and
 * getRoot gives the caller the view to show.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class FragmentContentTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout loading;

    @NonNull
    public final LinearLayout nestedContainer;

    @NonNull
    public final NestedScrollView nestedScrollview;

    @NonNull
    public final FrameLayout pbRefreshing;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentContentTabBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loading,
            @NonNull LinearLayout nestedContainer, @NonNull NestedScrollView nestedScrollview,
            @NonNull FrameLayout pbRefreshing, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.loading = loading;
        this.nestedContainer = nestedContainer;
        this.nestedScrollview = nestedScrollview;
        this.pbRefreshing = pbRefreshing;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContentTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers with no container. The returned root has no parent and no
        // container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContentTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater size the root from the parent's layout
        // params without adding it. The explicit addView then handles attaching, which fails if
        // attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.fragment_content_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentTabBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is written before every lookup, so whichever check breaks leaves its own ID behind.
        // For example, a layout lacking only recycler_view gets through four lookups and reports
        // recycler_view.
        missingId: {
            id = R.id.loading;
            // The lookup covers the root's descendants only, never the root view itself.
            FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.nested_container;
            LinearLayout nestedContainer = ViewBindings.findChildViewById(rootView, id);
            if (nestedContainer == null) {
                break missingId;
            }

            id = R.id.nested_scrollview;
            NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollview == null) {
                break missingId;
            }

            id = R.id.pb_refreshing;
            FrameLayout pbRefreshing = ViewBindings.findChildViewById(rootView, id);
            if (pbRefreshing == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting assumes the inflated root is a FrameLayout. A layout with a different root
            // type fails here with ClassCastException instead of the missing-view error.
            return new FragmentContentTabBinding((FrameLayout) rootView, loading, nestedContainer, nestedScrollview,
                    pbRefreshing, recyclerView);
        }
        // Only a break reaches this code. The resource name of the failing ID is resolved here so
        // the message is readable rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
