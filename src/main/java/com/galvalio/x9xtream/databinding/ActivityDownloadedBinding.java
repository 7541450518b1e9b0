/*
 * Holds typed references to eight child views of the downloads screen layout, whose root is a
 * LinearLayout. inflate builds the hierarchy and hands its root to bind, and bind can also be
 * called directly on an existing root. bind resolves the eight ids in a fixed order, throws
 * NullPointerException naming the first one absent, and only then constructs the instance, so no
 * field is ever null.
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
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityDownloadedBinding implements ViewBinding {
    /**
     * getRoot returns this field; bind casts its argument to LinearLayout, so only a view of that
     * type can be bound.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final FrameLayout adContainer;
    @NonNull public final ImageView btnBack;
    @NonNull public final LinearLayout conEmpty;
    @NonNull public final ImageView ivEmptyLogo;
    @NonNull public final MediaRouteButton mediaRouteBtn;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView tvEmptyExplain;
    @NonNull public final TextView tvName;

    /**
     * Private; the only caller is bind, after every lookup succeeded.
     */
    private ActivityDownloadedBinding(@NonNull LinearLayout rootView,
                                      @NonNull FrameLayout adContainer, @NonNull ImageView btnBack,
                                      @NonNull LinearLayout conEmpty, @NonNull ImageView ivEmptyLogo,
                                      @NonNull MediaRouteButton mediaRouteBtn,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull TextView tvEmptyExplain, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.btnBack = btnBack;
        this.conEmpty = conEmpty;
        this.ivEmptyLogo = ivEmptyLogo;
        this.mediaRouteBtn = mediaRouteBtn;
        this.recyclerView = recyclerView;
        this.tvEmptyExplain = tvEmptyExplain;
        this.tvName = tvName;
    }

    @NonNull @Override public LinearLayout getRoot() { return rootView; }

    /**
     * Inflates with no parent and without attaching; the caller must place getRoot() into a view
     * hierarchy itself.
     */
    @NonNull public static ActivityDownloadedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static ActivityDownloadedBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable android.view.ViewGroup parent,
                                                             boolean attachToParent) {
        // parent, when given, supplies layout params for the root, but attachToRoot is false so
        // the inflater returns the root itself rather than parent.
        View root = inflater.inflate(R.layout.activity_downloaded, parent, false);
        // The root is added only when attachToParent is true; parent must then be non-null or
        // addView throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull public static ActivityDownloadedBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup follows the same pattern: set id, find it under rootView, throw with the
        // resource name if absent; because id is overwritten first, the message names the view
        // that failed, and later views are not checked.
        id = R.id.ad_container; FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id); if (adContainer == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.btn_back; ImageView btnBack = ViewBindings.findChildViewById(rootView, id); if (btnBack == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.con_empty; LinearLayout conEmpty = ViewBindings.findChildViewById(rootView, id); if (conEmpty == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.iv_empty_logo; ImageView ivEmptyLogo = ViewBindings.findChildViewById(rootView, id); if (ivEmptyLogo == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.media_route_btn; MediaRouteButton mediaRouteBtn = ViewBindings.findChildViewById(rootView, id); if (mediaRouteBtn == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.recycler_view; RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id); if (recyclerView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.tv_empty_explain; TextView tvEmptyExplain = ViewBindings.findChildViewById(rootView, id); if (tvEmptyExplain == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.tv_name; TextView tvName = ViewBindings.findChildViewById(rootView, id); if (tvName == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // All eight references are non-null at this point; the cast is the last step that can
        // throw.
        return new ActivityDownloadedBinding((LinearLayout) rootView,
                adContainer, btnBack, conEmpty, ivEmptyLogo, mediaRouteBtn, recyclerView, tvEmptyExplain, tvName);
    }
}
