/*
 * Binds the multi-screen chooser layout, whose root is a FrameLayout, to typed fields for five
 * ImageView choices and a CardView. Both inflate overloads funnel into bind, which resolves the
 * six ids in order, throws on the first missing one, and then calls the private constructor, so
 * any instance holds only non-null views.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityChooseMultiScreenBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts to FrameLayout, so binding a root of another type throws
     * ClassCastException.
     */
    @NonNull private final FrameLayout rootView;

    /**
     * The five numbered choice views are declared as ImageView in bind as well, so a view with one
     * of these ids that is not an ImageView fails on assignment with ClassCastException.
     */
    @NonNull public final ImageView btnMulti1;
    @NonNull public final ImageView btnMulti2;
    @NonNull public final ImageView btnMulti3;
    @NonNull public final ImageView btnMulti4;
    @NonNull public final ImageView btnMulti5;
    @NonNull public final CardView centerCard;

    private ActivityChooseMultiScreenBinding(@NonNull FrameLayout rootView,
                                            @NonNull ImageView btnMulti1, @NonNull ImageView btnMulti2,
                                            @NonNull ImageView btnMulti3, @NonNull ImageView btnMulti4,
                                            @NonNull ImageView btnMulti5, @NonNull CardView centerCard) {
        this.rootView = rootView;
        this.btnMulti1 = btnMulti1;
        this.btnMulti2 = btnMulti2;
        this.btnMulti3 = btnMulti3;
        this.btnMulti4 = btnMulti4;
        this.btnMulti5 = btnMulti5;
        this.centerCard = centerCard;
    }

    @NonNull @Override public FrameLayout getRoot() { return rootView; }

    /**
     * Same as inflate(inflater, null, false): nothing is attached and no parent contributes layout
     * params.
     */
    @NonNull public static ActivityChooseMultiScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static ActivityChooseMultiScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable android.view.ViewGroup parent,
                                                                  boolean attachToParent) {
        // attachToRoot stays false so the returned View is the layout root, which bind needs;
        // attaching happens separately on the next line.
        View root = inflater.inflate(R.layout.activity_choose_multi_screen, parent, false);
        // A true attachToParent with a null parent throws NullPointerException from addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull public static ActivityChooseMultiScreenBinding bind(@NonNull View rootView) {
        int id;
        // The shared id variable is set before each lookup so a failure message names the id just
        // searched; checking stops at the first missing view.
        id = R.id.btn_multi_1; ImageView btnMulti1 = ViewBindings.findChildViewById(rootView, id);
        if (btnMulti1 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.btn_multi_2; ImageView btnMulti2 = ViewBindings.findChildViewById(rootView, id);
        if (btnMulti2 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.btn_multi_3; ImageView btnMulti3 = ViewBindings.findChildViewById(rootView, id);
        if (btnMulti3 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.btn_multi_4; ImageView btnMulti4 = ViewBindings.findChildViewById(rootView, id);
        if (btnMulti4 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.btn_multi_5; ImageView btnMulti5 = ViewBindings.findChildViewById(rootView, id);
        if (btnMulti5 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.center_card; CardView centerCard = ViewBindings.findChildViewById(rootView, id);
        if (centerCard == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // Reached only after all six lookups returned views.
        return new ActivityChooseMultiScreenBinding((FrameLayout) rootView,
                btnMulti1, btnMulti2, btnMulti3, btnMulti4, btnMulti5, centerCard);
    }
}
