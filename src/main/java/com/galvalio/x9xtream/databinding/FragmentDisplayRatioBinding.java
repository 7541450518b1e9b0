/*
 * Binds a layout whose root is a LinearLayout and exposes six TextViews from inside it: five named
 * as buttons for 16:9, 4:3, fit, original and stretch, plus one name label. Inflation and binding
 * are split: the inflate methods create views and delegate to bind. bind checks each of the six
 * IDs in declaration order and aborts on the first one absent. The returned object keeps no other
 * state beyond these references and the root.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class FragmentDisplayRatioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btn169;

    @NonNull
    public final TextView btn43;

    @NonNull
    public final TextView btnFit;

    @NonNull
    public final TextView btnOriginal;

    @NonNull
    public final TextView btnStretch;

    @NonNull
    public final TextView tvName;

    /**
     * Reachable only from bind, so no instance exists with a missing view.
     */
    private FragmentDisplayRatioBinding(@NonNull LinearLayout rootView, @NonNull TextView btn169,
            @NonNull TextView btn43, @NonNull TextView btnFit, @NonNull TextView btnOriginal,
            @NonNull TextView btnStretch, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btn169 = btn169;
        this.btn43 = btn43;
        this.btnFit = btnFit;
        this.btnOriginal = btnOriginal;
        this.btnStretch = btnStretch;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDisplayRatioBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone: no parent means no parent-supplied layout params, and the result is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDisplayRatioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument is always false, and attaching happens with addView below. parent may
        // be null only when attachToParent is false, or addView throws.
        View root = inflater.inflate(R.layout.fragment_display_ratio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDisplayRatioBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Because each step sets id before looking up the view, the break carries the ID that
        // failed. For example, if btn_fit is missing, btn_16_9 and btn_4_3 were already found, and
        // the exception names btn_fit without trying the later three.
        missingId: {
            id = R.id.btn_16_9;
            // findChildViewById starts at the root's children, so a matching ID on the root itself
            // does not count. It also returns null if the root is not a ViewGroup.
            TextView btn169 = ViewBindings.findChildViewById(rootView, id);
            if (btn169 == null) {
                break missingId;
            }

            id = R.id.btn_4_3;
            TextView btn43 = ViewBindings.findChildViewById(rootView, id);
            if (btn43 == null) {
                break missingId;
            }

            id = R.id.btn_fit;
            TextView btnFit = ViewBindings.findChildViewById(rootView, id);
            if (btnFit == null) {
                break missingId;
            }

            id = R.id.btn_original;
            TextView btnOriginal = ViewBindings.findChildViewById(rootView, id);
            if (btnOriginal == null) {
                break missingId;
            }

            id = R.id.btn_stretch;
            TextView btnStretch = ViewBindings.findChildViewById(rootView, id);
            if (btnStretch == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Requires a LinearLayout root; another root class throws ClassCastException here.
            return new FragmentDisplayRatioBinding((LinearLayout) rootView, btn169, btn43, btnFit, btnOriginal,
                    btnStretch, tvName);
        }
        // Reached only from a break. The resource name gives the package:type/name of the missing
        // ID so the failing layout entry can be identified from the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
