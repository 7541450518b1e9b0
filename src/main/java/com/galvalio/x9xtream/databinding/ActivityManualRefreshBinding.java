/*
 * Gives typed access to the activity_manual_refresh layout under a ConstraintLayout root. It
 * covers a back MaterialButton, a retry button, two image views, a toolbar row, four progress bars
 * and four text views. inflate creates the tree, and bind looks up each of the thirteen children
 * by id, stopping at the first missing one with an exception that names it. The private
 * constructor stores the results in final public fields.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galvalio.x9xtream.R;

public final class ActivityManualRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * MaterialButton here, whereas btnTryAgain is a plain Button. The generic lookup in bind returns
   * whichever type the assignment asks for, so a view with this id but another class fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout myToolbar;

  @NonNull
  public final ProgressBar pbMovies;

  @NonNull
  public final ProgressBar pbSeries;

  @NonNull
  public final ProgressBar pbTvs;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFailedMsg;

  @NonNull
  public final TextView tvMovies;

  @NonNull
  public final TextView tvSeries;

  @NonNull
  public final TextView tvTvs;

  private ActivityManualRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull Button btnTryAgain, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull LinearLayout myToolbar, @NonNull ProgressBar pbMovies,
      @NonNull ProgressBar pbSeries, @NonNull ProgressBar pbTvs, @NonNull ProgressBar progressBar,
      @NonNull TextView tvFailedMsg, @NonNull TextView tvMovies, @NonNull TextView tvSeries,
      @NonNull TextView tvTvs) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTryAgain = btnTryAgain;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.myToolbar = myToolbar;
    this.pbMovies = pbMovies;
    this.pbSeries = pbSeries;
    this.pbTvs = pbTvs;
    this.progressBar = progressBar;
    this.tvFailedMsg = tvFailedMsg;
    this.tvMovies = tvMovies;
    this.tvSeries = tvSeries;
    this.tvTvs = tvTvs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no parent layout params are used during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the layout's own ConstraintLayout, which bind casts. When
    // attachToParent is true, the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_manual_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualRefreshBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order from btn_back to tv_tvs, each setting id first. For
    // example, if pb_series is absent, btn_back through pb_movies succeed and the exception
    // message ends with the name for R.id.pb_series.
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_try_again;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.pb_movies;
      ProgressBar pbMovies = ViewBindings.findChildViewById(rootView, id);
      if (pbMovies == null) {
        break missingId;
      }

      id = R.id.pb_series;
      ProgressBar pbSeries = ViewBindings.findChildViewById(rootView, id);
      if (pbSeries == null) {
        break missingId;
      }

      id = R.id.pb_tvs;
      ProgressBar pbTvs = ViewBindings.findChildViewById(rootView, id);
      if (pbTvs == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_failed_msg;
      TextView tvFailedMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedMsg == null) {
        break missingId;
      }

      id = R.id.tv_movies;
      TextView tvMovies = ViewBindings.findChildViewById(rootView, id);
      if (tvMovies == null) {
        break missingId;
      }

      id = R.id.tv_series;
      TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
      if (tvSeries == null) {
        break missingId;
      }

      id = R.id.tv_tvs;
      TextView tvTvs = ViewBindings.findChildViewById(rootView, id);
      if (tvTvs == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Many arguments share a type
      // (four ProgressBars, four TextViews), so the compiler cannot catch a swap.
      return new ActivityManualRefreshBinding((ConstraintLayout) rootView, btnBack, btnTryAgain,
          imageView2, imageView3, myToolbar, pbMovies, pbSeries, pbTvs, progressBar, tvFailedMsg,
          tvMovies, tvSeries, tvTvs);
    }
    // Reached only through a break, with id naming the first missing child; the
    // NullPointerException carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
