/*
 * Binds the activity_settings_tv layout, whose ConstraintLayout root holds a background image, a
 * list and a clock. inflate builds the tree, and bind resolves those three children by ID,
 * throwing with the name of the first one that is missing.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivitySettingsTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind assigns it the root view itself, so drawerLayout and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextClock vClock;

  private ActivitySettingsTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout drawerLayout, @NonNull ImageView ivBackground,
      @NonNull RecyclerView rv, @NonNull TextClock vClock) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.ivBackground = ivBackground;
    this.rv = rv;
    this.vClock = vClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsTvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsTvBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // This cast runs first, before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all children exist.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.v_clock;
      TextClock vClock = ViewBindings.findChildViewById(rootView, id);
      if (vClock == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter, and both casts yield the same object.
      return new ActivitySettingsTvBinding((ConstraintLayout) rootView, drawerLayout, ivBackground,
          rv, vClock);
    }
    // Reached only after a break, with id set to iv_background, rv or v_clock, whichever fails
    // first in that check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
