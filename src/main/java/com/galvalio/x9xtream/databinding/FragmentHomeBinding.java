/*
 * Binds a home screen layout rooted at a NestedScrollView, holding references to containers,
 * RecyclerViews, section TextViews, a SliderView and some radio controls. Unlike the other
 * bindings, its fields split into required and optional groups. Thirteen views must be present or
 * bind throws naming the first one missing. Seven others, the radio group and buttons, three
 * recent-watch lists and their label, are looked up without a check and stored as null when the
 * inflated layout lacks them. Callers must null-check the @Nullable fields, while the @NonNull
 * ones are guaranteed by bind.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;
import com.smarteist.autoimageslider.SliderView;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout pbRefreshing;

    /**
     * Null whenever the inflated layout has no rb_detailed. The same holds for rbEasy and rgUi, so
     * code that touches them must null-check each one separately.
     */
    @Nullable
    public final RadioButton rbDetailed;

    @Nullable
    public final RadioButton rbEasy;

    @Nullable
    public final RadioGroup rgUi;

    @NonNull
    public final RecyclerView rvFavoriteMovies;

    @NonNull
    public final RecyclerView rvFavoriteSeries;

    @NonNull
    public final RecyclerView rvFavoriteTvs;

    @NonNull
    public final RecyclerView rvRecentMovies;

    @NonNull
    public final RecyclerView rvRecentSeries;

    /**
     * May be null, like the other two recent-watch lists and sTvRecentWatch. Each is looked up on
     * its own, so one can be present while another is null.
     */
    @Nullable
    public final RecyclerView rvRecentWatchMovies;

    @Nullable
    public final RecyclerView rvRecentWatchSeries;

    @Nullable
    public final RecyclerView rvRecentWatchTvs;

    @NonNull
    public final TextView sTvFavoriteMovies;

    @NonNull
    public final TextView sTvFavoriteSeries;

    @NonNull
    public final TextView sTvFavoriteTvs;

    @NonNull
    public final TextView sTvRecentMovies;

    @NonNull
    public final TextView sTvRecentSeries;

    @Nullable
    public final TextView sTvRecentWatch;

    /**
     * The last required view checked; if it is missing, bind throws even though every earlier
     * lookup succeeded.
     */
    @NonNull
    public final SliderView sliderView;

    /**
     * Private so that only bind builds instances, after the required views have passed their null
     * checks. The optional ones are forwarded as found, null included.
     */
    private FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout adContainer,
            @NonNull FrameLayout pbRefreshing, @Nullable RadioButton rbDetailed, @Nullable RadioButton rbEasy,
            @Nullable RadioGroup rgUi, @NonNull RecyclerView rvFavoriteMovies,
            @NonNull RecyclerView rvFavoriteSeries, @NonNull RecyclerView rvFavoriteTvs,
            @NonNull RecyclerView rvRecentMovies, @NonNull RecyclerView rvRecentSeries,
            @Nullable RecyclerView rvRecentWatchMovies, @Nullable RecyclerView rvRecentWatchSeries,
            @Nullable RecyclerView rvRecentWatchTvs, @NonNull TextView sTvFavoriteMovies,
            @NonNull TextView sTvFavoriteSeries, @NonNull TextView sTvFavoriteTvs,
            @NonNull TextView sTvRecentMovies, @NonNull TextView sTvRecentSeries,
            @Nullable TextView sTvRecentWatch, @NonNull SliderView sliderView) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.pbRefreshing = pbRefreshing;
        this.rbDetailed = rbDetailed;
        this.rbEasy = rbEasy;
        this.rgUi = rgUi;
        this.rvFavoriteMovies = rvFavoriteMovies;
        this.rvFavoriteSeries = rvFavoriteSeries;
        this.rvFavoriteTvs = rvFavoriteTvs;
        this.rvRecentMovies = rvRecentMovies;
        this.rvRecentSeries = rvRecentSeries;
        this.rvRecentWatchMovies = rvRecentWatchMovies;
        this.rvRecentWatchSeries = rvRecentWatchSeries;
        this.rvRecentWatchTvs = rvRecentWatchTvs;
        this.sTvFavoriteMovies = sTvFavoriteMovies;
        this.sTvFavoriteSeries = sTvFavoriteSeries;
        this.sTvFavoriteTvs = sTvFavoriteTvs;
        this.sTvRecentMovies = sTvRecentMovies;
        this.sTvRecentSeries = sTvRecentSeries;
        this.sTvRecentWatch = sTvRecentWatch;
        this.sliderView = sliderView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout without a container: no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only; attaching is done by the addView call, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Required views set id before their lookup, so a break reports the right one. For
        // example, if everything exists except s_tv_favorite_tvs, the break leaves id equal to
        // R.id.s_tv_favorite_tvs, and slider_view is never looked up.
        missingId: {
            id = R.id.ad_container;
            // findChildViewById searches only below the root, returning null for an ID carried by
            // the root itself or when the root is not a ViewGroup.
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.pb_refreshing;
            FrameLayout pbRefreshing = ViewBindings.findChildViewById(rootView, id);
            if (pbRefreshing == null) {
                break missingId;
            }

            // Optional views, absent in some layout variants
            RadioButton rbDetailed = ViewBindings.findChildViewById(rootView, R.id.rb_detailed);

            // A missing rb_easy just yields null; there is no break, so the bind continues.
            RadioButton rbEasy = ViewBindings.findChildViewById(rootView, R.id.rb_easy);

            RadioGroup rgUi = ViewBindings.findChildViewById(rootView, R.id.rg_ui);

            // The optional lookups above pass their IDs directly and leave id unchanged. This is
            // harmless, because every break follows a fresh assignment of id for the view just
            // checked.
            id = R.id.rv_favorite_movies;
            RecyclerView rvFavoriteMovies = ViewBindings.findChildViewById(rootView, id);
            if (rvFavoriteMovies == null) {
                break missingId;
            }

            id = R.id.rv_favorite_series;
            RecyclerView rvFavoriteSeries = ViewBindings.findChildViewById(rootView, id);
            if (rvFavoriteSeries == null) {
                break missingId;
            }

            id = R.id.rv_favorite_tvs;
            RecyclerView rvFavoriteTvs = ViewBindings.findChildViewById(rootView, id);
            if (rvFavoriteTvs == null) {
                break missingId;
            }

            id = R.id.rv_recent_movies;
            RecyclerView rvRecentMovies = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentMovies == null) {
                break missingId;
            }

            id = R.id.rv_recent_series;
            RecyclerView rvRecentSeries = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentSeries == null) {
                break missingId;
            }

            // The three recent-watch lists are fetched without checks, so their absence never
            // stops the bind and each field may be null.
            RecyclerView rvRecentWatchMovies = ViewBindings.findChildViewById(rootView, R.id.rv_recent_watch_movies);

            RecyclerView rvRecentWatchSeries = ViewBindings.findChildViewById(rootView, R.id.rv_recent_watch_series);

            RecyclerView rvRecentWatchTvs = ViewBindings.findChildViewById(rootView, R.id.rv_recent_watch_tvs);

            id = R.id.s_tv_favorite_movies;
            TextView sTvFavoriteMovies = ViewBindings.findChildViewById(rootView, id);
            if (sTvFavoriteMovies == null) {
                break missingId;
            }

            id = R.id.s_tv_favorite_series;
            TextView sTvFavoriteSeries = ViewBindings.findChildViewById(rootView, id);
            if (sTvFavoriteSeries == null) {
                break missingId;
            }

            id = R.id.s_tv_favorite_tvs;
            TextView sTvFavoriteTvs = ViewBindings.findChildViewById(rootView, id);
            if (sTvFavoriteTvs == null) {
                break missingId;
            }

            id = R.id.s_tv_recent_movies;
            TextView sTvRecentMovies = ViewBindings.findChildViewById(rootView, id);
            if (sTvRecentMovies == null) {
                break missingId;
            }

            id = R.id.s_tv_recent_series;
            TextView sTvRecentSeries = ViewBindings.findChildViewById(rootView, id);
            if (sTvRecentSeries == null) {
                break missingId;
            }

            // Optional like the recent-watch lists; a null result is stored unchanged.
            TextView sTvRecentWatch = ViewBindings.findChildViewById(rootView, R.id.s_tv_recent_watch);

            id = R.id.slider_view;
            SliderView sliderView = ViewBindings.findChildViewById(rootView, id);
            if (sliderView == null) {
                break missingId;
            }

            // The cast needs a NestedScrollView root. Any other root type throws
            // ClassCastException, even when every required view was found.
            return new FragmentHomeBinding((NestedScrollView) rootView, adContainer, pbRefreshing, rbDetailed,
                    rbEasy, rgUi, rvFavoriteMovies, rvFavoriteSeries, rvFavoriteTvs, rvRecentMovies,
                    rvRecentSeries, rvRecentWatchMovies, rvRecentWatchSeries, rvRecentWatchTvs, sTvFavoriteMovies,
                    sTvFavoriteSeries, sTvFavoriteTvs, sTvRecentMovies, sTvRecentSeries, sTvRecentWatch,
                    sliderView);
        }
        // Only reached by a break from one of the thirteen required checks. The optional views can
        // never cause this error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
