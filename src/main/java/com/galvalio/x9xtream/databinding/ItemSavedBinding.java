/*
 * Binds the item_saved row, whose LinearLayout root holds a more button, two LinearLayout
 * containers, a logo, two ProgressBars and four TextViews. Callers reach it through inflate, which
 * always ends in bind, or by calling bind directly on a view tree they already hold. bind checks
 * all ten children in a fixed order and builds the instance only when every one is present, so no
 * public field is ever null once an object exists.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.item_saved.
 * Every view is looked up once in bind.
 */
public final class ItemSavedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final LinearLayout conPlayed;

  @NonNull
  public final LinearLayout containerProgress;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarPlayed;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, after each argument has been found non-null.
   */
  private ItemSavedBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMore,
      @NonNull LinearLayout conPlayed, @NonNull LinearLayout containerProgress,
      @NonNull ImageView ivLogo, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarPlayed, @NonNull TextView tvDes, @NonNull TextView tvName,
      @NonNull TextView tvProgress, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.conPlayed = conPlayed;
    this.containerProgress = containerProgress;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.progressBarPlayed = progressBarPlayed;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching happens only in addView below and the root
    // is added exactly once. A true flag with a null parent throws at that call.
    View root = inflater.inflate(R.layout.item_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so on a null result the break leaves id naming
    // that view. Example: if tv_des is absent, btn_more through progress_bar_played pass and id
    // becomes R.id.tv_des. The message then names tv_des, and tv_name, tv_progress and tv_status
    // are never looked up.
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.con_played;
      LinearLayout conPlayed = ViewBindings.findChildViewById(rootView, id);
      if (conPlayed == null) {
        break missingId;
      }

      id = R.id.container_progress;
      LinearLayout containerProgress = ViewBindings.findChildViewById(rootView, id);
      if (containerProgress == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_played;
      ProgressBar progressBarPlayed = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPlayed == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the layout's root is a
      // LinearLayout.
      return new ItemSavedBinding((LinearLayout) rootView, btnMore, conPlayed, containerProgress,
          ivLogo, progressBar, progressBarPlayed, tvDes, tvName, tvProgress, tvStatus);
    }
    // getResourceName turns the numeric ID back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
