/*
 * Gives typed access to the fullscreen image layout: a FrameLayout root plus a back button, an
 * image view and a toolbar row. Inflation and direct binding both end in bind, which checks the
 * three ids in order and throws on the first missing one before the private constructor runs.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityFullscreenImageBinding implements ViewBinding {
    /**
     * bind casts the bound view to FrameLayout, so the layout's root must be one.
     */
    @NonNull private final FrameLayout rootView;

    @NonNull public final ImageView btnBack;
    @NonNull public final ImageView imageView;
    @NonNull public final LinearLayout myToolbar;

    private ActivityFullscreenImageBinding(@NonNull FrameLayout rootView,
                                           @NonNull ImageView btnBack, @NonNull ImageView imageView,
                                           @NonNull LinearLayout myToolbar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imageView = imageView;
        this.myToolbar = myToolbar;
    }

    @NonNull @Override public FrameLayout getRoot() { return rootView; }

    @NonNull public static ActivityFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull public static ActivityFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable android.view.ViewGroup parent,
                                                                boolean attachToParent) {
        // attachToRoot is false so the root itself comes back for bind; attaching, if requested,
        // is done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_fullscreen_image, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull public static ActivityFullscreenImageBinding bind(@NonNull View rootView) {
        int id;
        // The first id not found aborts binding with a NullPointerException naming it; myToolbar,
        // for instance, is looked up only after btnBack and imageView were found.
        id = R.id.btn_back; ImageView btnBack = ViewBindings.findChildViewById(rootView, id); if (btnBack == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.image_view; ImageView imageView = ViewBindings.findChildViewById(rootView, id); if (imageView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.my_toolbar; LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id); if (myToolbar == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        return new ActivityFullscreenImageBinding((FrameLayout) rootView,
                btnBack, imageView, myToolbar);
    }
}
