/*
 * Binds the activity_watch_history layout to typed fields: three RecyclerViews, four ImageViews, a
 * MediaRouteButton, two TextViews, and a NestedScrollView with a LinearLayout. inflate builds the
 * layout and hands its root to bind. bind looks up all twelve children by id in a fixed order and
 * constructs the binding only if every one is found. The first absent view ends the search with an
 * exception naming its id, so later views are not checked.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityWatchHistoryBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClearMovies;

  @NonNull
  public final ImageView btnClearSeries;

  @NonNull
  public final ImageView btnClearTvs;

  @NonNull
  public final MediaRouteButton mediaRouteBtn;

  @NonNull
  public final LinearLayout nestedContainer;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView rvMovies;

  @NonNull
  public final RecyclerView rvSeries;

  @NonNull
  public final RecyclerView rvTvs;

  @NonNull
  public final TextView sMovies;

  @NonNull
  public final TextView tvName;

  private ActivityWatchHistoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClearMovies, @NonNull ImageView btnClearSeries,
      @NonNull ImageView btnClearTvs, @NonNull MediaRouteButton mediaRouteBtn,
      @NonNull LinearLayout nestedContainer, @NonNull NestedScrollView nestedScrollview,
      @NonNull RecyclerView rvMovies, @NonNull RecyclerView rvSeries, @NonNull RecyclerView rvTvs,
      @NonNull TextView sMovies, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearMovies = btnClearMovies;
    this.btnClearSeries = btnClearSeries;
    this.btnClearTvs = btnClearTvs;
    this.mediaRouteBtn = mediaRouteBtn;
    this.nestedContainer = nestedContainer;
    this.nestedScrollview = nestedScrollview;
    this.rvMovies = rvMovies;
    this.rvSeries = rvSeries;
    this.rvTvs = rvTvs;
    this.sMovies = sMovies;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed as attachToRoot so the result is the inflated root itself. With true,
    // inflate would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_watch_history, parent, false);
    // Needs a non-null parent when true; the one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block used for early exit: each null lookup breaks out and skips the constructor.
    // Execution then continues at the error path below, with id set to the view that failed. If
    // both rv_series and tv_name are missing, only rv_series is reported, because the break
    // happens at its lookup.
    missingId: {
      id = R.id.btn_back;
      // Every lookup starts at the root. ViewBindings.findChildViewById searches each child's
      // subtree, so views nested at any depth below the root are found, but the root itself is
      // never matched.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_movies;
      ImageView btnClearMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnClearMovies == null) {
        break missingId;
      }

      id = R.id.btn_clear_series;
      ImageView btnClearSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSeries == null) {
        break missingId;
      }

      id = R.id.btn_clear_tvs;
      ImageView btnClearTvs = ViewBindings.findChildViewById(rootView, id);
      if (btnClearTvs == null) {
        break missingId;
      }

      id = R.id.media_route_btn;
      MediaRouteButton mediaRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteBtn == null) {
        break missingId;
      }

      id = R.id.nested_container;
      LinearLayout nestedContainer = ViewBindings.findChildViewById(rootView, id);
      if (nestedContainer == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.rv_movies;
      RecyclerView rvMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvMovies == null) {
        break missingId;
      }

      id = R.id.rv_series;
      RecyclerView rvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvSeries == null) {
        break missingId;
      }

      id = R.id.rv_tvs;
      RecyclerView rvTvs = ViewBindings.findChildViewById(rootView, id);
      if (rvTvs == null) {
        break missingId;
      }

      id = R.id.s_movies;
      TextView sMovies = ViewBindings.findChildViewById(rootView, id);
      if (sMovies == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views, so every public field of
      // the result is set.
      return new ActivityWatchHistoryBinding((FrameLayout) rootView, btnBack, btnClearMovies,
          btnClearSeries, btnClearTvs, mediaRouteBtn, nestedContainer, nestedScrollview, rvMovies,
          rvSeries, rvTvs, sMovies, tvName);
    }
    // Turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
