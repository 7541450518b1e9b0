/*
 * Binds the activity_radio_player layout, a ConstraintLayout root holding six ImageViews, a
 * ProgressBar and a TextView. Every inflate path ends in bind, which resolves the eight children
 * in a fixed order and throws a NullPointerException naming the first one not found. A returned
 * binding therefore has every field non-null, and the fields never change which views they
 * reference.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.activity_radio_player.
 * Every view is looked up once in bind.
 */
public final class ActivityRadioPlayerBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns it without a caller-side cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView btnToggle;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvName;

  /**
   * Private: only bind calls this, after every argument has passed its null check.
   */
  private ActivityRadioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnNext, @NonNull ImageView btnPrev,
      @NonNull ImageView btnToggle, @NonNull ImageView ivBackground, @NonNull ImageView ivLogo,
      @NonNull ProgressBar progressBar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnToggle = btnToggle;
    this.ivBackground = ivBackground;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout parameters are generated from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root instead of the parent; the
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_radio_player, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioPlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed check jump straight to the error path; id always holds
    // the ID of the lookup that just ran.
    missingId: {
      id = R.id.btn_close;
      // The result is cast to ImageView on assignment, so a view of an unrelated class under
      // btn_close throws ClassCastException instead of being treated as missing.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Example: with all six ImageViews present but progress_bar absent, id is R.id.progress_bar
      // at the break and tv_name is never looked up.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; bind throws ClassCastException otherwise.
      return new ActivityRadioPlayerBinding((ConstraintLayout) rootView, btnClose, btnNext, btnPrev,
          btnToggle, ivBackground, ivLogo, progressBar, tvName);
    }
    // Turns the failing ID into its package:id/entry name, ending in id/progress_bar in the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
