/*
 * Binds the login options layout, rooted in a ConstraintLayout, to eight typed child views: three
 * buttons, a LinearLayout with id btns, three image views and a text view. Whether the hierarchy
 * is created through inflate or an existing root is passed in, the views reach the class only
 * through bind, which resolves each id in order and throws NullPointerException naming the first
 * missing one. The private constructor therefore only ever receives non-null views.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityLoginOptionsBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout; binding any other root type throws
     * ClassCastException.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final Button btnApis;
    @NonNull public final Button btnLocal;
    @NonNull public final Button btnUrl;
    @NonNull public final LinearLayout btns;
    @NonNull public final ImageView imageView;
    @NonNull public final ImageView imageView2;
    @NonNull public final ImageView imageView3;
    @NonNull public final TextView textView;

    /**
     * Private; bind is the only caller and passes the views in the same order as the fields are
     * declared.
     */
    private ActivityLoginOptionsBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull Button btnApis, @NonNull Button btnLocal,
                                       @NonNull Button btnUrl, @NonNull LinearLayout btns,
                                       @NonNull ImageView imageView, @NonNull ImageView imageView2,
                                       @NonNull ImageView imageView3, @NonNull TextView textView) {
        this.rootView = rootView;
        this.btnApis = btnApis;
        this.btnLocal = btnLocal;
        this.btnUrl = btnUrl;
        this.btns = btns;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView = textView;
    }

    @NonNull @Override public ConstraintLayout getRoot() { return rootView; }

    /**
     * No parent and no attaching: the caller gets a detached hierarchy through getRoot.
     */
    @NonNull public static ActivityLoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static ActivityLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable android.view.ViewGroup parent,
                                                               boolean attachToParent) {
        // The root is inflated unattached so bind receives the layout root, not parent; parent, if
        // given, still supplies layout params.
        View root = inflater.inflate(R.layout.activity_login_options, parent, false);
        // Requires a non-null parent when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull public static ActivityLoginOptionsBinding bind(@NonNull View rootView) {
        int id;
        // Ids are checked in a fixed order starting with btn_apis; the first one absent throws
        // with its resource name from getResourceName, and the rest are skipped.
        id = R.id.btn_apis; Button btnApis = ViewBindings.findChildViewById(rootView, id); if (btnApis == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.btn_local; Button btnLocal = ViewBindings.findChildViewById(rootView, id); if (btnLocal == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.btn_url; Button btnUrl = ViewBindings.findChildViewById(rootView, id); if (btnUrl == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.btns; LinearLayout btns = ViewBindings.findChildViewById(rootView, id); if (btns == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // A view found under an id but of the wrong class, say one with id imageView that is not
        // an ImageView, fails the assignment with ClassCastException rather than the null check.
        id = R.id.imageView; ImageView imageView = ViewBindings.findChildViewById(rootView, id); if (imageView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.imageView2; ImageView imageView2 = ViewBindings.findChildViewById(rootView, id); if (imageView2 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.imageView3; ImageView imageView3 = ViewBindings.findChildViewById(rootView, id); if (imageView3 == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        id = R.id.textView; TextView textView = ViewBindings.findChildViewById(rootView, id); if (textView == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // Reached only when all eight lookups returned a view.
        return new ActivityLoginOptionsBinding((ConstraintLayout) rootView,
                btnApis, btnLocal, btnUrl, btns, imageView, imageView2, imageView3, textView);
    }
}
