/*
 * Holds typed references to a progress bar, two RecyclerViews and two TextViews inside one
 * inflated layout whose root is a ConstraintLayout, so callers avoid repeated view lookups. Both
 * inflate methods build the layout and pass its root to bind. bind looks up each required child by
 * ID and stops at the first one it cannot find. The constructor runs only after every lookup has
 * succeeded, so each public field is non-null.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class FragmentChooseChannelBkpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RecyclerView rvCats;

    @NonNull
    public final RecyclerView rvChannels;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView vr;

    /**
     * Private, so every instance comes from bind, which has already checked each argument against
     * null.
     */
    private FragmentChooseChannelBkpBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbLoading,
            @NonNull RecyclerView rvCats, @NonNull RecyclerView rvChannels, @NonNull TextView tvName,
            @NonNull TextView vr) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.rvCats = rvCats;
        this.rvChannels = rvChannels;
        this.tvName = tvName;
        this.vr = vr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChooseChannelBkpBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChooseChannelBkpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done separately below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_choose_channel_bkp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChooseChannelBkpBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the ID before its lookup, so a break leaves id holding the first view
        // not found. For example, if pb_loading exists but rv_cats does not, the error names
        // rv_cats.
        missingId: {
            id = R.id.pb_loading;
            // findChildViewById searches the root's children and their subtrees but not the root
            // itself, and returns null when the root is not a ViewGroup.
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.rv_cats;
            RecyclerView rvCats = ViewBindings.findChildViewById(rootView, id);
            if (rvCats == null) {
                break missingId;
            }

            id = R.id.rv_channels;
            RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
            if (rvChannels == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.vr;
            TextView vr = ViewBindings.findChildViewById(rootView, id);
            if (vr == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root class
            // throws ClassCastException here.
            return new FragmentChooseChannelBkpBinding((ConstraintLayout) rootView, pbLoading, rvCats, rvChannels,
                    tvName, vr);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
