/*
 * Binds item_slider, a FrameLayout holding a child kept as a plain View and two TextViews. Both
 * inflate overloads finish in bind, which returns an instance only when all three children are
 * present and otherwise throws naming the first one missing.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.item_slider.
 * Every view is looked up once in bind.
 */
public final class ItemSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as View rather than a specific widget, so using type-specific methods needs a cast.
   */
  @NonNull
  public final View ivAutoImageSlider;

  @NonNull
  public final TextView tvAutoImageSlider;

  @NonNull
  public final TextView tvClick;

  private ItemSliderBinding(@NonNull FrameLayout rootView, @NonNull View ivAutoImageSlider,
      @NonNull TextView tvAutoImageSlider, @NonNull TextView tvClick) {
    this.rootView = rootView;
    this.ivAutoImageSlider = ivAutoImageSlider;
    this.tvAutoImageSlider = tvAutoImageSlider;
    this.tvClick = tvClick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so only addView below can attach the root; attachToParent true with
    // a null parent throws at that call.
    View root = inflater.inflate(R.layout.item_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_auto_image_slider, tv_auto_image_slider, then tv_click. If both TextViews are
    // missing, id stops at R.id.tv_auto_image_slider and only that one is reported.
    missingId: {
      id = R.id.iv_auto_image_slider;
      View ivAutoImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoImageSlider == null) {
        break missingId;
      }

      id = R.id.tv_auto_image_slider;
      TextView tvAutoImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoImageSlider == null) {
        break missingId;
      }

      id = R.id.tv_click;
      TextView tvClick = ViewBindings.findChildViewById(rootView, id);
      if (tvClick == null) {
        break missingId;
      }

      // Assumes a FrameLayout root; any other root type raises ClassCastException.
      return new ItemSliderBinding((FrameLayout) rootView, ivAutoImageSlider, tvAutoImageSlider,
          tvClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
