/*
 * Wraps the views of the activity_series_info layout in typed fields, so callers can reach them
 * without looking each one up. inflate builds the view tree from the layout resource and hands its
 * root to bind. bind looks up every child by ID and throws on the first required one that is
 * absent; otherwise it passes all of them to the private constructor. Four views are optional and
 * may be null in a bound instance, and every other field is non-null once bind returns. All
 * references are final and never change after construction.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivitySeriesInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSeasons;

  /**
   * Optional: bind looks this up without a null check, so it stays null when the inflated tree has
   * no btn_toggle_info view; check it before use.
   */
  @Nullable
  public final LinearLayout btnToggleInfo;

  @NonNull
  public final LinearLayout btnTrailer;

  @NonNull
  public final MaterialCardView cardLogo;

  @NonNull
  public final FrameLayout castContainer;

  @NonNull
  public final FrameLayout crewContainer;

  @NonNull
  public final TextView hr;

  @NonNull
  public final LinearLayout infoContainer;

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
  public final FrameLayout pbRefreshing;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView rvCast;

  @NonNull
  public final RecyclerView rvCrew;

  @NonNull
  public final RecyclerView rvEpisodes;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView sCast;

  @NonNull
  public final TextView sCrew;

  /**
   * Optional like btnToggleInfo; null when no s_options view is found under the root.
   */
  @Nullable
  public final TextView sOptions;

  @NonNull
  public final TextView sVideos;

  /**
   * Null when no shimmer_cast view is found, so any code that starts or stops this shimmer must
   * check it first.
   */
  @Nullable
  public final ShimmerFrameLayout shimmerCast;

  /**
   * Same as shimmerCast, for the shimmer_crew view.
   */
  @Nullable
  public final ShimmerFrameLayout shimmerCrew;

  @NonNull
  public final SliderView sliderView;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final TextView tvDirector;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlot;

  @NonNull
  public final TextView tvReleaseDate;

  private ActivitySeriesInfoBinding(@NonNull View rootView, @NonNull FrameLayout adContainer,
      @NonNull ImageView btnBack, @NonNull Button btnSeasons, @Nullable LinearLayout btnToggleInfo,
      @NonNull LinearLayout btnTrailer, @NonNull MaterialCardView cardLogo,
      @NonNull FrameLayout castContainer, @NonNull FrameLayout crewContainer, @NonNull TextView hr,
      @NonNull LinearLayout infoContainer, @NonNull TableLayout infoTable,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivLogo,
      @NonNull MediaRouteButton mediaRouteBtn, @NonNull LinearLayout myToolbar,
      @NonNull FrameLayout pbRefreshing, @NonNull RatingBar ratingBar, @NonNull RecyclerView rvCast,
      @NonNull RecyclerView rvCrew, @NonNull RecyclerView rvEpisodes,
      @NonNull RecyclerView rvVideos, @NonNull TextView sCast, @NonNull TextView sCrew,
      @Nullable TextView sOptions, @NonNull TextView sVideos,
      @Nullable ShimmerFrameLayout shimmerCast, @Nullable ShimmerFrameLayout shimmerCrew,
      @NonNull SliderView sliderView, @NonNull TextView tvCast, @NonNull TextView tvDirector,
      @NonNull TextView tvGenre, @NonNull TextView tvName, @NonNull TextView tvPlot,
      @NonNull TextView tvReleaseDate) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnBack = btnBack;
    this.btnSeasons = btnSeasons;
    this.btnToggleInfo = btnToggleInfo;
    this.btnTrailer = btnTrailer;
    this.cardLogo = cardLogo;
    this.castContainer = castContainer;
    this.crewContainer = crewContainer;
    this.hr = hr;
    this.infoContainer = infoContainer;
    this.infoTable = infoTable;
    this.ivFavorite = ivFavorite;
    this.ivLogo = ivLogo;
    this.mediaRouteBtn = mediaRouteBtn;
    this.myToolbar = myToolbar;
    this.pbRefreshing = pbRefreshing;
    this.ratingBar = ratingBar;
    this.rvCast = rvCast;
    this.rvCrew = rvCrew;
    this.rvEpisodes = rvEpisodes;
    this.rvVideos = rvVideos;
    this.sCast = sCast;
    this.sCrew = sCrew;
    this.sOptions = sOptions;
    this.sVideos = sVideos;
    this.shimmerCast = shimmerCast;
    this.shimmerCrew = shimmerCrew;
    this.sliderView = sliderView;
    this.tvCast = tvCast;
    this.tvDirector = tvDirector;
    this.tvGenre = tvGenre;
    this.tvName = tvName;
    this.tvPlot = tvPlot;
    this.tvReleaseDate = tvReleaseDate;
  }

  /**
   * Returns the view the binding was made from, typed as plain View because bind accepts any root
   * type for this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent
   * and the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivitySeriesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below, while a non-null
    // parent is still used to build layout parameters for the root. If attachToParent is true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_series_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree goes through the same checks as an externally inflated one, so a layout
    // without a required ID fails here.
    return bind(root);
  }

  /**
   * Binds to an already inflated tree. Lookups run in field order, and the method either returns a
   * fully populated binding or throws; it never returns a partial one.
   */
  @NonNull
  public static ActivitySeriesInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_seasons;
      Button btnSeasons = ViewBindings.findChildViewById(rootView, id);
      if (btnSeasons == null) {
        break missingId;
      }

      // Optional view, looked up by constant without touching id, so a miss neither changes id nor
      // stops binding; the null goes straight into the constructor.
      LinearLayout btnToggleInfo = ViewBindings.findChildViewById(rootView, R.id.btn_toggle_info);

      id = R.id.btn_trailer;
      LinearLayout btnTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailer == null) {
        break missingId;
      }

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

      id = R.id.hr;
      TextView hr = ViewBindings.findChildViewById(rootView, id);
      if (hr == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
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

      id = R.id.rv_episodes;
      RecyclerView rvEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisodes == null) {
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

      // Optional, same pattern: a null here is passed through.
      TextView sOptions = ViewBindings.findChildViewById(rootView, R.id.s_options);

      id = R.id.s_videos;
      TextView sVideos = ViewBindings.findChildViewById(rootView, id);
      if (sVideos == null) {
        break missingId;
      }

      // Both shimmer views are optional and may be null in the result.
      ShimmerFrameLayout shimmerCast = ViewBindings.findChildViewById(rootView, R.id.shimmer_cast);

      ShimmerFrameLayout shimmerCrew = ViewBindings.findChildViewById(rootView, R.id.shimmer_crew);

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

      // Reached only when every required lookup succeeded. The argument order must match the
      // constructor's parameter order exactly, because many neighbouring parameters share a type,
      // such as TextView or RecyclerView, and a swap would still compile.
      return new ActivitySeriesInfoBinding(rootView, adContainer, btnBack, btnSeasons,
          btnToggleInfo, btnTrailer, cardLogo, castContainer, crewContainer, hr, infoContainer,
          infoTable, ivFavorite, ivLogo, mediaRouteBtn, myToolbar, pbRefreshing, ratingBar, rvCast,
          rvCrew, rvEpisodes, rvVideos, sCast, sCrew, sOptions, sVideos, shimmerCast, shimmerCrew,
          sliderView, tvCast, tvDirector, tvGenre, tvName, tvPlot, tvReleaseDate);
    }
    // Runs only after a break. getResourceName turns the int ID into its full package:type/entry
    // name, so a missing btn_back is reported with a name ending in id/btn_back. If both btn_back
    // and tv_name were missing, only btn_back is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that doesn't match fails at bind time rather than
    // leaving a null field to surface later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
