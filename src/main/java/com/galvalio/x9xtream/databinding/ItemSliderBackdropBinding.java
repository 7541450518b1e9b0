/*
 * Binds item_slider_backdrop, a FrameLayout root with one child that is held only as a plain View.
 * inflate always hands the new tree to bind, which builds the object once that child is found.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.item_slider_backdrop.
 * Every view is looked up once in bind.
 */
public final class ItemSliderBackdropBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View, not a concrete widget class, so callers must cast it before using any subclass
   * API.
   */
  @NonNull
  public final View ivAutoImageSlider;

  private ItemSliderBackdropBinding(@NonNull FrameLayout rootView,
      @NonNull View ivAutoImageSlider) {
    this.rootView = rootView;
    this.ivAutoImageSlider = ivAutoImageSlider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderBackdropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderBackdropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens below through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_slider_backdrop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderBackdropBinding bind(@NonNull View rootView) {
    int id;
    // If iv_auto_image_slider is missing, id still holds its ID and the break goes straight to the
    // throw.
    missingId: {
      id = R.id.iv_auto_image_slider;
      View ivAutoImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoImageSlider == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ItemSliderBackdropBinding((FrameLayout) rootView, ivAutoImageSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
