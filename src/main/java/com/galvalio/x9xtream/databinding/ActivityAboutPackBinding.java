/*
 * Ties the about-pack layout to typed fields. inflate builds the view tree and passes it to bind,
 * which finds each required child by id and fails at once if one is absent, so every public field
 * is non-null after construction. The labeled block sends every failed lookup to one shared error
 * path, which reports the id tried last.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.activity_about_pack.
 * Every view is looked up once in bind.
 */
public final class ActivityAboutPackBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the LinearLayout at the top of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPlaystore;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPrice;

  private ActivityAboutPackBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnPlaystore, @NonNull TextView tvDes, @NonNull TextView tvDuration,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnPlaystore = btnPlaystore;
    this.tvDes = tvDes;
    this.tvDuration = tvDuration;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutPackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root tag's layout attributes are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false resolves the root's layout params against the parent, while
    // attaching is left to attachToParent.
    View root = inflater.inflate(R.layout.activity_about_pack, parent, false);
    if (attachToParent) {
      // Attaching needs a parent, so attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutPackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so the code after the block knows which view was missing.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_playstore;
      Button btnPlaystore = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaystore == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast holds because the layout's root is a LinearLayout; binding a view of another type
      // throws ClassCastException.
      return new ActivityAboutPackBinding((LinearLayout) rootView, btnBack, btnPlaystore, tvDes,
          tvDuration, tvPrice);
    }
    // getResourceName gives the package:type/name form, for example
    // com.galvalio.x9xtream:id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
