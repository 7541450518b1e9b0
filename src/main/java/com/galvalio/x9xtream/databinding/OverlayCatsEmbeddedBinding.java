/*
 * Binds the overlay_cats_embedded layout: a RelativeLayout root that holds a close ImageView and a
 * RecyclerView. Both inflate methods end in bind, which finds btn_close and then rv_cats and
 * throws a NullPointerException naming the first missing id.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class OverlayCatsEmbeddedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Same object as the root that getRoot returns; bind fills both from one cast of the view it
   * receives.
   */
  @NonNull
  public final RelativeLayout catsEmbeddedContainer;

  @NonNull
  public final RecyclerView rvCats;

  private OverlayCatsEmbeddedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull RelativeLayout catsEmbeddedContainer, @NonNull RecyclerView rvCats) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.catsEmbeddedContainer = catsEmbeddedContainer;
    this.rvCats = rvCats;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayCatsEmbeddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayCatsEmbeddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true then adds the
    // root with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.overlay_cats_embedded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayCatsEmbeddedBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Cast before rv_cats is looked up, so a root of another type throws ClassCastException here
      // instead of the missing-view error.
      RelativeLayout catsEmbeddedContainer = (RelativeLayout) rootView;

      id = R.id.rv_cats;
      RecyclerView rvCats = ViewBindings.findChildViewById(rootView, id);
      if (rvCats == null) {
        break missingId;
      }

      return new OverlayCatsEmbeddedBinding((RelativeLayout) rootView, btnClose,
          catsEmbeddedContainer, rvCats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
