/*
 * Binds activity_playlist_info to typed fields. inflate builds the view tree, bind looks up its
 * children by id, and the private constructor stores them. Twenty views are required and abort
 * binding when absent. Seven others, three table rows, a scroll view and three text views, are
 * looked up without a check and stored even when null. bind casts the root to ConstraintLayout,
 * and callers must null-check the @Nullable fields before using them.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityPlaylistInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so a view of any class with the btn_back id satisfies bind. Only View
   * methods are available here without a cast.
   */
  @NonNull
  public final View btnBack;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout myToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final TableRow rowMoviesApi;

  @Nullable
  public final TableRow rowSeriesApi;

  @Nullable
  public final TableRow rowTvsApi;

  @Nullable
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvActiveCons;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvFailedMsg;

  @NonNull
  public final TextView tvHost;

  @NonNull
  public final TextView tvM3u8Url;

  @NonNull
  public final TextView tvMaxCons;

  @Nullable
  public final TextView tvMoviesApi;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote1;

  @NonNull
  public final TextView tvNote2;

  @NonNull
  public final TextView tvPassword;

  @Nullable
  public final TextView tvSeriesApi;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTrial;

  @NonNull
  public final TextView tvTsUrl;

  @Nullable
  public final TextView tvTvsApi;

  @NonNull
  public final TextView tvUsername;

  /**
   * Private, and nullable parameters sit in the same positions as their fields, so bind alone
   * decides which views may be absent.
   */
  private ActivityPlaylistInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBack,
      @NonNull Button btnRefresh, @NonNull ImageView imageView2, @NonNull LinearLayout myToolbar,
      @NonNull ProgressBar progressBar, @Nullable TableRow rowMoviesApi,
      @Nullable TableRow rowSeriesApi, @Nullable TableRow rowTvsApi, @Nullable ScrollView scrollView,
      @NonNull TextView tvActiveCons, @NonNull TextView tvCreatedAt, @NonNull TextView tvExpiry,
      @NonNull TextView tvFailedMsg, @NonNull TextView tvHost, @NonNull TextView tvM3u8Url,
      @NonNull TextView tvMaxCons, @Nullable TextView tvMoviesApi, @NonNull TextView tvName,
      @NonNull TextView tvNote1, @NonNull TextView tvNote2, @NonNull TextView tvPassword,
      @Nullable TextView tvSeriesApi, @NonNull TextView tvStatus, @NonNull TextView tvTrial,
      @NonNull TextView tvTsUrl, @Nullable TextView tvTvsApi, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.imageView2 = imageView2;
    this.myToolbar = myToolbar;
    this.progressBar = progressBar;
    this.rowMoviesApi = rowMoviesApi;
    this.rowSeriesApi = rowSeriesApi;
    this.rowTvsApi = rowTvsApi;
    this.scrollView = scrollView;
    this.tvActiveCons = tvActiveCons;
    this.tvCreatedAt = tvCreatedAt;
    this.tvExpiry = tvExpiry;
    this.tvFailedMsg = tvFailedMsg;
    this.tvHost = tvHost;
    this.tvM3u8Url = tvM3u8Url;
    this.tvMaxCons = tvMaxCons;
    this.tvMoviesApi = tvMoviesApi;
    this.tvName = tvName;
    this.tvNote1 = tvNote1;
    this.tvNote2 = tvNote2;
    this.tvPassword = tvPassword;
    this.tvSeriesApi = tvSeriesApi;
    this.tvStatus = tvStatus;
    this.tvTrial = tvTrial;
    this.tvTsUrl = tvTsUrl;
    this.tvTvsApi = tvTvsApi;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast, the same object passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater reads the parent only for layout params. The explicit addView below does the
    // attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_playlist_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failure in bind happens after the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistInfoBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    // Views that only some layout variants have may be null.
    int id;
    // A failed required lookup breaks to the throw below with id naming that view. The optional
    // lookups never assign id, so they can never be the one reported.
    missingId: {
      id = R.id.btn_back;
      View btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      // findChildViewById is generic, so a view under btn_refresh that is not a Button fails the
      // implicit cast with a ClassCastException instead of being reported as missing.
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // These four optional lookups pass their ids directly and leave id unchanged. A null result
      // is stored as it is and does not stop binding.
      TableRow rowMoviesApi = ViewBindings.findChildViewById(rootView, R.id.row_movies_api);

      TableRow rowSeriesApi = ViewBindings.findChildViewById(rootView, R.id.row_series_api);

      TableRow rowTvsApi = ViewBindings.findChildViewById(rootView, R.id.row_tvs_api);

      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);

      // id is reassigned before every required lookup, so the message always names the view that
      // failed.
      id = R.id.tv_active_cons;
      TextView tvActiveCons = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveCons == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_expiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tv_failed_msg;
      TextView tvFailedMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedMsg == null) {
        break missingId;
      }

      id = R.id.tv_host;
      TextView tvHost = ViewBindings.findChildViewById(rootView, id);
      if (tvHost == null) {
        break missingId;
      }

      id = R.id.tv_m3u8_url;
      TextView tvM3u8Url = ViewBindings.findChildViewById(rootView, id);
      if (tvM3u8Url == null) {
        break missingId;
      }

      id = R.id.tv_max_cons;
      TextView tvMaxCons = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCons == null) {
        break missingId;
      }

      // An optional lookup between required ones. If tv_movies_api is absent and every other view
      // is present, binding still succeeds with tvMoviesApi null.
      TextView tvMoviesApi = ViewBindings.findChildViewById(rootView, R.id.tv_movies_api);

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_note1;
      TextView tvNote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote1 == null) {
        break missingId;
      }

      id = R.id.tv_note2;
      TextView tvNote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNote2 == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // Optional like tv_movies_api. A null here never triggers the throw.
      TextView tvSeriesApi = ViewBindings.findChildViewById(rootView, R.id.tv_series_api);

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_trial;
      TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvTrial == null) {
        break missingId;
      }

      id = R.id.tv_ts_url;
      TextView tvTsUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvTsUrl == null) {
        break missingId;
      }

      // Last optional lookup. Like the others, a null result is passed straight to the
      // constructor.
      TextView tvTvsApi = ViewBindings.findChildViewById(rootView, R.id.tv_tvs_api);

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every required view is found, so a root of
      // another class throws a ClassCastException at this point.
      return new ActivityPlaylistInfoBinding((ConstraintLayout) rootView, btnBack, btnRefresh,
          imageView2, myToolbar, progressBar, rowMoviesApi, rowSeriesApi, rowTvsApi, scrollView,
          tvActiveCons, tvCreatedAt, tvExpiry, tvFailedMsg, tvHost, tvM3u8Url, tvMaxCons,
          tvMoviesApi, tvName, tvNote1, tvNote2, tvPassword, tvSeriesApi, tvStatus, tvTrial,
          tvTsUrl, tvTvsApi, tvUsername);
    }
    // If tv_status is the first absent required view, id is R.id.tv_status here and the message
    // names id/tv_status, even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only required views reach this throw. A binding that is returned may still carry nulls in
    // its seven optional fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
