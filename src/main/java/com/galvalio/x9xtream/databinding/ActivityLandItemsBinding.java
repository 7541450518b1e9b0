/*
 * Exposes the items screen layout, rooted in a ConstraintLayout, as seven non-null typed view
 * fields, among them a FrameLayout named container and a media route button. The two inflate
 * overloads build the hierarchy and pass its root to bind, and bind may also be called on an
 * already inflated root. bind looks each id up in a fixed order, throws on the first absent one
 * and constructs the instance only when all are present.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityLandItemsBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so binding a root of any other class fails with
     * ClassCastException.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView btnBack;
    @NonNull public final ImageView btnSearch;
    @NonNull public final ImageView btnSorting;
    /**
     * container is typed FrameLayout; a view with that id of another type would make the
     * assignment in bind throw ClassCastException.
     */
    @NonNull public final FrameLayout container;
    @NonNull public final MediaRouteButton mediaRouteBtn;
    @NonNull public final LinearLayout myToolbar;
    @NonNull public final TextView tvName;

    /**
     * Only bind calls this, so each field is set exactly once from a view already checked against
     * null.
     */
    private ActivityLandItemsBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView btnBack, @NonNull ImageView btnSearch,
                                     @NonNull ImageView btnSorting, @NonNull FrameLayout container,
                                     @NonNull MediaRouteButton mediaRouteBtn,
                                     @NonNull LinearLayout myToolbar, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSearch = btnSearch;
        this.btnSorting = btnSorting;
        this.container = container;
        this.mediaRouteBtn = mediaRouteBtn;
        this.myToolbar = myToolbar;
        this.tvName = tvName;
    }

    @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

    /**
     * Delegates with a null parent and attachToParent false, so no parent layout params apply.
     */
    @NonNull public static ActivityLandItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static ActivityLandItemsBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable android.view.ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root rather than parent, which
        // is what bind expects.
        View root = inflater.inflate(R.layout.activity_land_items, parent, false);
        // attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull public static ActivityLandItemsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so the thrown message, built from getResourceName,
        // names the missing view; lookups after the first failure never run.
        id = R.id.btn_back; ImageView btnBack = ViewBindings.findChildViewById(rootView, id); if (btnBack == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.btn_search; ImageView btnSearch = ViewBindings.findChildViewById(rootView, id); if (btnSearch == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.btn_sorting; ImageView btnSorting = ViewBindings.findChildViewById(rootView, id); if (btnSorting == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.container; FrameLayout container = ViewBindings.findChildViewById(rootView, id); if (container == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.media_route_btn; MediaRouteButton mediaRouteBtn = ViewBindings.findChildViewById(rootView, id); if (mediaRouteBtn == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.my_toolbar; LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id); if (myToolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.tv_name; TextView tvName = ViewBindings.findChildViewById(rootView, id); if (tvName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // All seven lookups succeeded by this point.
        return new ActivityLandItemsBinding((ConstraintLayout) rootView,
                btnBack, btnSearch, btnSorting, container, mediaRouteBtn, myToolbar, tvName);
    }
}
