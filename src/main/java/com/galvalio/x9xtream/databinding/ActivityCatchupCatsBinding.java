/*
 * Binds the activity_catchup_cats layout: a LinearLayout root with a FrameLayout, an ImageView and
 * a RecyclerView. A caller inflates through either overload or binds an existing view; every path
 * ends in bind, which fails fast with a NullPointerException naming the first absent view, so a
 * returned binding always holds three non-null children.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.activity_catchup_cats.
 * Every view is looked up once in bind.
 */
public final class ActivityCatchupCatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCatchupCatsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView btnBack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatchupCatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must place the returned
    // root in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatchupCatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns this layout's root, which bind expects; a
    // true value would hand back the parent instead.
    View root = inflater.inflate(R.layout.activity_catchup_cats, parent, false);
    if (attachToParent) {
      // Manual attachment needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatchupCatsBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view, break missingId skips the constructor call and falls through to the
    // throw, with id left at the failing ID.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches below the root, and its generic result is cast to FrameLayout
      // on assignment, so a view of an unrelated class with this ID throws ClassCastException
      // rather than counting as missing.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast of the root itself; it must be a LinearLayout.
      return new ActivityCatchupCatsBinding((LinearLayout) rootView, adContainer, btnBack,
          recyclerView);
    }
    // Converts the failing ID to its resource name, so if only recycler_view was absent the
    // message ends in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
