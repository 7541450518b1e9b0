/*
 * Wraps an inflated catch-up player layout whose root is a FrameLayout and exposes six of its
 * child views as non-null typed fields. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which looks
 * up each child by id, fails fast on the first one absent, and only then builds the instance
 * through the private constructor.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityCatchupExoPlayerBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts its argument to FrameLayout, so binding a root of any other
     * type throws ClassCastException before an instance exists.
     */
    @NonNull private final FrameLayout rootView;

    /**
     * Each public view field is assigned once in the constructor and, because bind rejects a null
     * lookup, is never null on a constructed instance.
     */
    @NonNull public final ImageButton btnForward;
    @NonNull public final ImageButton btnRewind;
    @NonNull public final ImageView ivResolution;
    @NonNull public final ProgressBar pbBuffering;
    @NonNull public final PlayerView playerView;
    @NonNull public final PlayerControlView styledPlayerControlView;

    /**
     * Private so that every instance comes from bind, after all six views were found.
     */
    private ActivityCatchupExoPlayerBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageButton btnForward, 
            @NonNull ImageButton btnRewind,
            @NonNull ImageView ivResolution,
            @NonNull ProgressBar pbBuffering,
            @NonNull PlayerView playerView,
            @NonNull PlayerControlView styledPlayerControlView) {
        this.rootView = rootView;
        this.btnForward = btnForward;
        this.btnRewind = btnRewind;
        this.ivResolution = ivResolution;
        this.pbBuffering = pbBuffering;
        this.playerView = playerView;
        this.styledPlayerControlView = styledPlayerControlView;
    }

    @NonNull @Override
    public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityCatchupExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCatchupExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable android.view.ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the returned View is the layout root
        // rather than the parent; the parent still supplies layout params, and attaching is done
        // by hand below.
        View root = inflater.inflate(R.layout.activity_catchup_exo_player, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCatchupExoPlayerBinding bind(@NonNull View rootView) {
        // Reused for each lookup so the exception message names the id that was just searched.
        int id;
        
        id = R.id.btn_forward;
        // Lookups run in a fixed order; the first missing id throws and the remaining ones are
        // never checked, so the message names only that first gap.
        ImageButton btnForward = ViewBindings.findChildViewById(rootView, id);
        if (btnForward == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btn_rewind;
        ImageButton btnRewind = ViewBindings.findChildViewById(rootView, id);
        if (btnRewind == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_resolution;
        ImageView ivResolution = ViewBindings.findChildViewById(rootView, id);
        if (ivResolution == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.pb_buffering;
        ProgressBar pbBuffering = ViewBindings.findChildViewById(rootView, id);
        if (pbBuffering == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.player_view;
        PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
        if (playerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.styled_player_control_view;
        PlayerControlView styledPlayerControlView = ViewBindings.findChildViewById(rootView, id);
        if (styledPlayerControlView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Every lookup succeeded here, so the cast of rootView is the only remaining way this
        // method can fail.
        return new ActivityCatchupExoPlayerBinding(
                (FrameLayout) rootView,
                btnForward,
                btnRewind,
                ivResolution,
                pbBuffering,
                playerView,
                styledPlayerControlView);
    }
}
