/*
 * Binds the controller_vion_locked layout to typed views. Its RelativeLayout root doubles as
 * customController, and three children are found by id in bind. inflate creates the tree and
 * delegates to bind. A missing child makes bind throw, naming the first absent id in the order
 * bottom_container, btn_unlock, nav_controller.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ControllerVionLockedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView btnUnlock;

  /**
   * The same object as rootView, assigned in bind by a cast rather than an id lookup.
   */
  @NonNull
  public final RelativeLayout customController;

  @NonNull
  public final LinearLayout navController;

  private ControllerVionLockedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView btnUnlock,
      @NonNull RelativeLayout customController, @NonNull LinearLayout navController) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnUnlock = btnUnlock;
    this.customController = customController;
    this.navController = navController;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerVionLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerVionLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root itself. A given parent only
    // supplies layout params until addView attaches the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.controller_vion_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerVionLockedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      ImageView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      // Taken from the root directly because the child search never examines the root. A root that
      // is not a RelativeLayout throws ClassCastException here.
      RelativeLayout customController = (RelativeLayout) rootView;

      id = R.id.nav_controller;
      LinearLayout navController = ViewBindings.findChildViewById(rootView, id);
      if (navController == null) {
        break missingId;
      }

      return new ControllerVionLockedBinding((RelativeLayout) rootView, bottomContainer, btnUnlock,
          customController, navController);
    }
    // Reached only through a break. id then holds the last looked-up id, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
