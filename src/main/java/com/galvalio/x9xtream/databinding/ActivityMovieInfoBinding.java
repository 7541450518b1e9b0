/*
 * Holds typed references to the views of the activity_movie_info layout, such as the info table,
 * the four lists, the rating bar, the slider and the shimmer placeholders. Both inflate methods
 * produce a view tree and pass it to bind, which looks up each id in a fixed order and throws on
 * the first required one that is absent. Only bind calls the private constructor, so every
 * non-null field is filled once an instance exists. Five fields are optional and may stay null.
 * getRoot returns the untyped root view that bind received.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.galvalio.x9xtream.R;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityMovieInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Null when the bound tree has no bg_gradient view; bind does not check it, so callers must test
   * for null first.
   */
  @Nullable
  public final FrameLayout bgGradient;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnTrailer;

  @NonNull
  public final ImageView btnWatch;

  /**
   * Optional, like bgGradient: null when btn_watch1 is absent, unlike the required btnWatch, which
   * is an ImageView rather than a LinearLayout.
   */
  @Nullable
  public final LinearLayout btnWatch1;

  @NonNull
  public final MaterialCardView cardLogo;

  @NonNull
  public final FrameLayout castContainer;

  @NonNull
  public final FrameLayout crewContainer;

  @NonNull
  public final TableLayout infoTable;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MediaRouteButton mediaRouteBtn;

  @NonNull
  public final LinearLayout myToolbar;

  @NonNull
  public final ProgressBar pbPercent;

  @NonNull
  public final FrameLayout pbRefreshing;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rvCast;

  @NonNull
  public final RecyclerView rvCrew;

  @NonNull
  public final RecyclerView rvRelated;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView sCast;

  @NonNull
  public final TextView sCrew;

  /**
   * May be null; sOptions is the only optional one among the TextView fields, so the other section
   * labels can be used without a check.
   */
  @Nullable
  public final TextView sOptions;

  @NonNull
  public final TextView sRelated;

  @NonNull
  public final TextView sVideos;

  /**
   * Null when shimmer_cast is absent, and shimmerCrew below follows the same rule; only
   * castContainer and crewContainer are guaranteed.
   */
  @Nullable
  public final ShimmerFrameLayout shimmerCast;

  @Nullable
  public final ShimmerFrameLayout shimmerCrew;

  @NonNull
  public final SliderView sliderView;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlot;

  @NonNull
  public final TextView tvReleaseDate;

  /**
   * Only bind calls this private constructor. Many parameters share a type: four RecyclerViews,
   * many TextViews, several FrameLayouts. The argument order at the call site must therefore match
   * this list exactly, since a swap would compile and silently bind the wrong view.
   */
  private ActivityMovieInfoBinding(@NonNull View rootView, @NonNull FrameLayout adContainer,
      @Nullable FrameLayout bgGradient, @NonNull ImageView btnBack, @NonNull LinearLayout btnDownload,
      @NonNull LinearLayout btnTrailer, @NonNull ImageView btnWatch, @Nullable LinearLayout btnWatch1,
      @NonNull MaterialCardView cardLogo, @NonNull FrameLayout castContainer,
      @NonNull FrameLayout crewContainer, @NonNull TableLayout infoTable, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivLogo, @NonNull MediaRouteButton mediaRouteBtn,
      @NonNull LinearLayout myToolbar, @NonNull ProgressBar pbPercent,
      @NonNull FrameLayout pbRefreshing, @NonNull RatingBar ratingBar, @NonNull RecyclerView rvCast,
      @NonNull RecyclerView rvCrew, @NonNull RecyclerView rvRelated, @NonNull RecyclerView rvVideos,
      @NonNull TextView sCast, @NonNull TextView sCrew, @Nullable TextView sOptions,
      @NonNull TextView sRelated, @NonNull TextView sVideos,
      @Nullable ShimmerFrameLayout shimmerCast, @Nullable ShimmerFrameLayout shimmerCrew,
      @NonNull SliderView sliderView, @NonNull TextView tvCast, @NonNull TextView tvDirector,
      @NonNull TextView tvDuration, @NonNull TextView tvGenre, @NonNull TextView tvName,
      @NonNull TextView tvPlot, @NonNull TextView tvReleaseDate) {
    // Each field is final and set only here, so a binding never points at a different view later.
    // Re-inflating needs a new instance.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bgGradient = bgGradient;
    this.btnBack = btnBack;
    this.btnDownload = btnDownload;
    this.btnTrailer = btnTrailer;
    this.btnWatch = btnWatch;
    this.btnWatch1 = btnWatch1;
    this.cardLogo = cardLogo;
    this.castContainer = castContainer;
    this.crewContainer = crewContainer;
    this.infoTable = infoTable;
    this.ivFavorite = ivFavorite;
    this.ivLogo = ivLogo;
    this.mediaRouteBtn = mediaRouteBtn;
    this.myToolbar = myToolbar;
    this.pbPercent = pbPercent;
    this.pbRefreshing = pbRefreshing;
    this.ratingBar = ratingBar;
    this.rvCast = rvCast;
    this.rvCrew = rvCrew;
    this.rvRelated = rvRelated;
    this.rvVideos = rvVideos;
    this.sCast = sCast;
    this.sCrew = sCrew;
    this.sOptions = sOptions;
    this.sRelated = sRelated;
    this.sVideos = sVideos;
    this.shimmerCast = shimmerCast;
    this.shimmerCrew = shimmerCrew;
    this.sliderView = sliderView;
    this.tvCast = tvCast;
    this.tvDirector = tvDirector;
    this.tvDuration = tvDuration;
    this.tvGenre = tvGenre;
    this.tvName = tvName;
    this.tvPlot = tvPlot;
    this.tvReleaseDate = tvReleaseDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent is still passed so layout params for the root can be
    // derived from it. Attaching happens by hand in the next step.
    View view = inflater.inflate(R.layout.activity_movie_info, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityMovieInfoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The labeled block replaces an exception per view: each required lookup sets id first, so a
    // break leaves id naming the missing view. Lookups follow the listed order, so with both
    // ad_container and tv_plot absent, the error names ad_container.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // No null check: bg_gradient is optional, and id is overwritten by the next lookup whether
      // or not the view was found.
      id = R.id.bg_gradient;
      FrameLayout bgGradient = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_download;
      LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_trailer;
      LinearLayout btnTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailer == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      ImageView btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      // btn_watch1 is optional, while btn_watch just above is required; a missing btn_watch1
      // leaves the field null and binding carries on.
      id = R.id.btn_watch1;
      LinearLayout btnWatch1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.card_logo;
      MaterialCardView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.cast_container;
      FrameLayout castContainer = ViewBindings.findChildViewById(rootView, id);
      if (castContainer == null) {
        break missingId;
      }

      id = R.id.crew_container;
      FrameLayout crewContainer = ViewBindings.findChildViewById(rootView, id);
      if (crewContainer == null) {
        break missingId;
      }

      id = R.id.info_table;
      TableLayout infoTable = ViewBindings.findChildViewById(rootView, id);
      if (infoTable == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.media_route_btn;
      MediaRouteButton mediaRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteBtn == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.pb_percent;
      ProgressBar pbPercent = ViewBindings.findChildViewById(rootView, id);
      if (pbPercent == null) {
        break missingId;
      }

      id = R.id.pb_refreshing;
      FrameLayout pbRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (pbRefreshing == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rv_cast;
      RecyclerView rvCast = ViewBindings.findChildViewById(rootView, id);
      if (rvCast == null) {
        break missingId;
      }

      id = R.id.rv_crew;
      RecyclerView rvCrew = ViewBindings.findChildViewById(rootView, id);
      if (rvCrew == null) {
        break missingId;
      }

      id = R.id.rv_related;
      RecyclerView rvRelated = ViewBindings.findChildViewById(rootView, id);
      if (rvRelated == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.s_cast;
      TextView sCast = ViewBindings.findChildViewById(rootView, id);
      if (sCast == null) {
        break missingId;
      }

      id = R.id.s_crew;
      TextView sCrew = ViewBindings.findChildViewById(rootView, id);
      if (sCrew == null) {
        break missingId;
      }

      // s_options is skipped by the null checks, so sRelated is the next view that can stop
      // binding.
      id = R.id.s_options;
      TextView sOptions = ViewBindings.findChildViewById(rootView, id);

      id = R.id.s_related;
      TextView sRelated = ViewBindings.findChildViewById(rootView, id);
      if (sRelated == null) {
        break missingId;
      }

      id = R.id.s_videos;
      TextView sVideos = ViewBindings.findChildViewById(rootView, id);
      if (sVideos == null) {
        break missingId;
      }

      // Both shimmer lookups are optional and run back to back; a missing one never ends the
      // block.
      id = R.id.shimmer_cast;
      ShimmerFrameLayout shimmerCast = ViewBindings.findChildViewById(rootView, id);

      id = R.id.shimmer_crew;
      ShimmerFrameLayout shimmerCrew = ViewBindings.findChildViewById(rootView, id);

      id = R.id.slider_view;
      SliderView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      id = R.id.tv_cast;
      TextView tvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tv_director;
      TextView tvDirector = ViewBindings.findChildViewById(rootView, id);
      if (tvDirector == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_genre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_plot;
      TextView tvPlot = ViewBindings.findChildViewById(rootView, id);
      if (tvPlot == null) {
        break missingId;
      }

      id = R.id.tv_release_date;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      // Reached only after all required lookups succeed. The argument order must follow the
      // constructor's parameter list one for one.
      return new ActivityMovieInfoBinding(rootView, adContainer, bgGradient, btnBack, btnDownload,
          btnTrailer, btnWatch, btnWatch1, cardLogo, castContainer, crewContainer, infoTable,
          ivFavorite, ivLogo, mediaRouteBtn, myToolbar, pbPercent, pbRefreshing, ratingBar,
          rvCast, rvCrew, rvRelated, rvVideos, sCast, sCrew, sOptions, sRelated, sVideos,
          shimmerCast, shimmerCrew, sliderView, tvCast, tvDirector, tvDuration, tvGenre, tvName,
          tvPlot, tvReleaseDate);
    }
    // getResourceName returns the full package:type/entry name, so a missing rv_videos gives a
    // message ending in id/rv_videos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
