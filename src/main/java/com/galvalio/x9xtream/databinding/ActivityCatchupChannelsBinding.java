/*
 * Binds the activity_catchup_channels layout, whose LinearLayout root holds an ImageView, a
 * RecyclerView and a TextView. Inflation and direct binding share one path through bind, which
 * resolves the three children in order and either returns a holder with all of them or throws
 * before constructing anything.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.activity_catchup_channels.
 * Every view is looked up once in bind.
 */
public final class ActivityCatchupChannelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  /**
   * Reachable only from bind, so every instance has passed the three null checks.
   */
  private ActivityCatchupChannelsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatchupChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which also makes the attach flag irrelevant.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatchupChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root; a parent, if given, still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_catchup_channels, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatchupChannelsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btn_back, recycler_view, tv_name; the first absent one ends the
    // block, so later IDs are never looked up.
    missingId: {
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

      // Example: with btn_back and recycler_view present and tv_name absent, id is R.id.tv_name
      // when the break fires and the message names tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityCatchupChannelsBinding((LinearLayout) rootView, btnBack, recyclerView,
          tvName);
    }
    // Resolves the numeric ID to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
