/*
 * Collects the views of the activity_main_tv layout: cards, buttons, image views, a radio group
 * with two radio buttons, a text view and a TextClock. inflate builds the tree, and bind resolves
 * each child by id beneath the ConstraintLayout root, aborting with a NullPointerException that
 * names the first absent id. drawerLayout is not looked up; it is the root view itself, so the
 * holder exposes the same ConstraintLayout through getRoot and through that field. All fields are
 * final and filled once by the private constructor, which only bind calls.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityMainTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor takes its arguments positionally in this field order, and bind passes them in
   * the same order. Several arguments share a type, such as the three CardViews and the
   * ImageViews, so a swapped pair would still compile.
   */
  @NonNull
  public final Button btnCatchup;

  @NonNull
  public final ImageView btnDownloader1;

  @NonNull
  public final ImageView btnDownloader2;

  @NonNull
  public final CardView btnMovies;

  @NonNull
  public final Button btnPlaylistStatus;

  @NonNull
  public final ImageView btnPlaylists;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final CardView btnSeries;

  @NonNull
  public final ImageView btnSettings;

  @NonNull
  public final CardView btnTv;

  /**
   * Named like a drawer but typed ConstraintLayout; it holds the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRefreshing;

  @NonNull
  public final RadioButton rbDetailed;

  @NonNull
  public final RadioButton rbEasy;

  @NonNull
  public final RadioGroup rgUi;

  @NonNull
  public final TextView tvRefreshed;

  @NonNull
  public final TextClock vClock;

  private ActivityMainTvBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCatchup,
      @NonNull ImageView btnDownloader1, @NonNull ImageView btnDownloader2,
      @NonNull CardView btnMovies, @NonNull Button btnPlaylistStatus,
      @NonNull ImageView btnPlaylists, @NonNull Button btnRefresh, @NonNull CardView btnSeries,
      @NonNull ImageView btnSettings, @NonNull CardView btnTv,
      @NonNull ConstraintLayout drawerLayout, @NonNull ImageView ivBackground,
      @NonNull ImageView ivLogo, @NonNull ImageView ivRefreshing, @NonNull RadioButton rbDetailed,
      @NonNull RadioButton rbEasy, @NonNull RadioGroup rgUi, @NonNull TextView tvRefreshed,
      @NonNull TextClock vClock) {
    this.rootView = rootView;
    this.btnCatchup = btnCatchup;
    this.btnDownloader1 = btnDownloader1;
    this.btnDownloader2 = btnDownloader2;
    this.btnMovies = btnMovies;
    this.btnPlaylistStatus = btnPlaylistStatus;
    this.btnPlaylists = btnPlaylists;
    this.btnRefresh = btnRefresh;
    this.btnSeries = btnSeries;
    this.btnSettings = btnSettings;
    this.btnTv = btnTv;
    this.drawerLayout = drawerLayout;
    this.ivBackground = ivBackground;
    this.ivLogo = ivLogo;
    this.ivRefreshing = ivRefreshing;
    this.rbDetailed = rbDetailed;
    this.rbEasy = rbEasy;
    this.rgUi = rgUi;
    this.tvRefreshed = tvRefreshed;
    this.vClock = vClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is inflated unattached so that bind receives the ConstraintLayout, not the parent;
    // attachToParent true then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTvBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the lines after the block, with id still set to the last
    // searched view. For example, if btn_movies is absent, the three earlier lookups succeed, id
    // equals R.id.btn_movies, and the exception names that id.
    missingId: {
      id = R.id.btn_catchup;
      Button btnCatchup = ViewBindings.findChildViewById(rootView, id);
      if (btnCatchup == null) {
        break missingId;
      }

      id = R.id.btn_downloader1;
      ImageView btnDownloader1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloader1 == null) {
        break missingId;
      }

      id = R.id.btn_downloader2;
      ImageView btnDownloader2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloader2 == null) {
        break missingId;
      }

      id = R.id.btn_movies;
      CardView btnMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnMovies == null) {
        break missingId;
      }

      id = R.id.btn_playlist_status;
      Button btnPlaylistStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaylistStatus == null) {
        break missingId;
      }

      id = R.id.btn_playlists;
      ImageView btnPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaylists == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_series;
      CardView btnSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      ImageView btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_tv;
      CardView btnTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      // Cast without a lookup because the root doubles as drawerLayout. A root of any other type
      // fails here with ClassCastException, after the ten button and card lookups and before the
      // remaining ones.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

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

      id = R.id.iv_refreshing;
      ImageView ivRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshing == null) {
        break missingId;
      }

      id = R.id.rb_detailed;
      RadioButton rbDetailed = ViewBindings.findChildViewById(rootView, id);
      if (rbDetailed == null) {
        break missingId;
      }

      id = R.id.rb_easy;
      RadioButton rbEasy = ViewBindings.findChildViewById(rootView, id);
      if (rbEasy == null) {
        break missingId;
      }

      id = R.id.rg_ui;
      RadioGroup rgUi = ViewBindings.findChildViewById(rootView, id);
      if (rgUi == null) {
        break missingId;
      }

      id = R.id.tv_refreshed;
      TextView tvRefreshed = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshed == null) {
        break missingId;
      }

      id = R.id.v_clock;
      // TextClock is the last required view; only when it is found does control reach the return.
      TextClock vClock = ViewBindings.findChildViewById(rootView, id);
      if (vClock == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already cast into drawerLayout, so both
      // constructor slots receive one view.
      return new ActivityMainTvBinding((ConstraintLayout) rootView, btnCatchup, btnDownloader1,
          btnDownloader2, btnMovies, btnPlaylistStatus, btnPlaylists, btnRefresh, btnSeries,
          btnSettings, btnTv, drawerLayout, ivBackground, ivLogo, ivRefreshing, rbDetailed, rbEasy,
          rgUi, tvRefreshed, vClock);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
