/*
 * Binds the sort-settings layout to typed references: a LinearLayout root, an ImageView, a
 * TextView, six RadioGroups and 26 RadioButtons whose names combine movie, series or TV with
 * categories or items. Both inflate methods create the view and then call bind, and bind can also
 * be called on a view inflated elsewhere. bind resolves every child by id in a fixed order and
 * builds the binding only when all 34 are found, so each public field is non-null in any instance.
 * The fields are final and set once in the private constructor; there is no other state.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivitySortSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * bind looks these up in field order, AToZ then Default then ZToA, and that order decides which
   * id is reported when several are absent.
   */
  @NonNull
  public final RadioButton rbMovieCatsAToZ;

  @NonNull
  public final RadioButton rbMovieCatsDefault;

  @NonNull
  public final RadioButton rbMovieCatsZToA;

  /**
   * Item sets have five buttons, adding RecentFirst and RecentLast to the three category options;
   * the series item set mirrors this one.
   */
  @NonNull
  public final RadioButton rbMovieItemsAToZ;

  @NonNull
  public final RadioButton rbMovieItemsDefault;

  @NonNull
  public final RadioButton rbMovieItemsRecentFirst;

  @NonNull
  public final RadioButton rbMovieItemsRecentLast;

  @NonNull
  public final RadioButton rbMovieItemsZToA;

  @NonNull
  public final RadioButton rbSeriesCatsAToZ;

  @NonNull
  public final RadioButton rbSeriesCatsDefault;

  @NonNull
  public final RadioButton rbSeriesCatsZToA;

  @NonNull
  public final RadioButton rbSeriesItemsAToZ;

  @NonNull
  public final RadioButton rbSeriesItemsDefault;

  @NonNull
  public final RadioButton rbSeriesItemsRecentFirst;

  @NonNull
  public final RadioButton rbSeriesItemsRecentLast;

  @NonNull
  public final RadioButton rbSeriesItemsZToA;

  @NonNull
  public final RadioButton rbTvCatsAToZ;

  @NonNull
  public final RadioButton rbTvCatsDefault;

  @NonNull
  public final RadioButton rbTvCatsZToA;

  /**
   * The largest set, seven buttons, adding NumAsc and NumDesc to the five shared with movie and
   * series items.
   */
  @NonNull
  public final RadioButton rbTvItemsAToZ;

  @NonNull
  public final RadioButton rbTvItemsDefault;

  @NonNull
  public final RadioButton rbTvItemsNumAsc;

  @NonNull
  public final RadioButton rbTvItemsNumDesc;

  @NonNull
  public final RadioButton rbTvItemsRecentFirst;

  @NonNull
  public final RadioButton rbTvItemsRecentLast;

  @NonNull
  public final RadioButton rbTvItemsZToA;

  /**
   * Each group is found by its own id under the root, not through the buttons, so binding succeeds
   * whether or not a button sits inside the group of matching name.
   */
  @NonNull
  public final RadioGroup rgMovieCats;

  @NonNull
  public final RadioGroup rgMovieItems;

  @NonNull
  public final RadioGroup rgSeriesCats;

  @NonNull
  public final RadioGroup rgSeriesItems;

  @NonNull
  public final RadioGroup rgTvCats;

  @NonNull
  public final RadioGroup rgTvItems;

  /**
   * Resolved last in bind, so its id appears in the error only when the other 33 views all exist.
   */
  @NonNull
  public final TextView tvName;

  /**
   * Private, so the only instances are those bind builds after null-checking every argument;
   * parameters follow field order from btnBack through tvName.
   */
  private ActivitySortSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RadioButton rbMovieCatsAToZ, @NonNull RadioButton rbMovieCatsDefault,
      @NonNull RadioButton rbMovieCatsZToA, @NonNull RadioButton rbMovieItemsAToZ,
      @NonNull RadioButton rbMovieItemsDefault, @NonNull RadioButton rbMovieItemsRecentFirst,
      @NonNull RadioButton rbMovieItemsRecentLast, @NonNull RadioButton rbMovieItemsZToA,
      @NonNull RadioButton rbSeriesCatsAToZ, @NonNull RadioButton rbSeriesCatsDefault,
      @NonNull RadioButton rbSeriesCatsZToA, @NonNull RadioButton rbSeriesItemsAToZ,
      @NonNull RadioButton rbSeriesItemsDefault, @NonNull RadioButton rbSeriesItemsRecentFirst,
      @NonNull RadioButton rbSeriesItemsRecentLast, @NonNull RadioButton rbSeriesItemsZToA,
      @NonNull RadioButton rbTvCatsAToZ, @NonNull RadioButton rbTvCatsDefault,
      @NonNull RadioButton rbTvCatsZToA, @NonNull RadioButton rbTvItemsAToZ,
      @NonNull RadioButton rbTvItemsDefault, @NonNull RadioButton rbTvItemsNumAsc,
      @NonNull RadioButton rbTvItemsNumDesc, @NonNull RadioButton rbTvItemsRecentFirst,
      @NonNull RadioButton rbTvItemsRecentLast, @NonNull RadioButton rbTvItemsZToA,
      @NonNull RadioGroup rgMovieCats, @NonNull RadioGroup rgMovieItems,
      @NonNull RadioGroup rgSeriesCats, @NonNull RadioGroup rgSeriesItems,
      @NonNull RadioGroup rgTvCats, @NonNull RadioGroup rgTvItems, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rbMovieCatsAToZ = rbMovieCatsAToZ;
    this.rbMovieCatsDefault = rbMovieCatsDefault;
    this.rbMovieCatsZToA = rbMovieCatsZToA;
    this.rbMovieItemsAToZ = rbMovieItemsAToZ;
    this.rbMovieItemsDefault = rbMovieItemsDefault;
    this.rbMovieItemsRecentFirst = rbMovieItemsRecentFirst;
    this.rbMovieItemsRecentLast = rbMovieItemsRecentLast;
    this.rbMovieItemsZToA = rbMovieItemsZToA;
    this.rbSeriesCatsAToZ = rbSeriesCatsAToZ;
    this.rbSeriesCatsDefault = rbSeriesCatsDefault;
    this.rbSeriesCatsZToA = rbSeriesCatsZToA;
    this.rbSeriesItemsAToZ = rbSeriesItemsAToZ;
    this.rbSeriesItemsDefault = rbSeriesItemsDefault;
    this.rbSeriesItemsRecentFirst = rbSeriesItemsRecentFirst;
    this.rbSeriesItemsRecentLast = rbSeriesItemsRecentLast;
    this.rbSeriesItemsZToA = rbSeriesItemsZToA;
    this.rbTvCatsAToZ = rbTvCatsAToZ;
    this.rbTvCatsDefault = rbTvCatsDefault;
    this.rbTvCatsZToA = rbTvCatsZToA;
    this.rbTvItemsAToZ = rbTvItemsAToZ;
    this.rbTvItemsDefault = rbTvItemsDefault;
    this.rbTvItemsNumAsc = rbTvItemsNumAsc;
    this.rbTvItemsNumDesc = rbTvItemsNumDesc;
    this.rbTvItemsRecentFirst = rbTvItemsRecentFirst;
    this.rbTvItemsRecentLast = rbTvItemsRecentLast;
    this.rbTvItemsZToA = rbTvItemsZToA;
    this.rgMovieCats = rgMovieCats;
    this.rgMovieItems = rgMovieItems;
    this.rgSeriesCats = rgSeriesCats;
    this.rgSeriesItems = rgSeriesItems;
    this.rgTvCats = rgTvCats;
    this.rgTvItems = rgTvItems;
    this.tvName = tvName;
  }

  /**
   * Returns the view bind received; on the inflate paths that is the newly inflated layout,
   * attached to parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root comes back detached, and the caller must place getRoot() into
   * a view tree itself.
   */
  @NonNull
  public static ActivitySortSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; parent may be null only when attachToParent is false, because
   * attaching calls addView on it.
   */
  @NonNull
  public static ActivitySortSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted: parent still lets the
    // inflater build fitting layout params for the root, while the attach happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_sort_settings, parent, false);
    // Attaching here rather than through the inflater keeps root as the inflated layout; with
    // attachToRoot true the inflater would return parent, and bind would then search and cast the
    // wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with root already added to parent.
    return bind(root);
  }

  /**
   * Looks up each view under rootView in the order below and stops at the first absent one. Only
   * that id is reported, even when several are missing. The error is a NullPointerException, e.g.
   * "Missing required view with ID: com.galvalio.x9xtream:id/btn_back".
   */
  @NonNull
  public static ActivitySortSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // The block's only normal exit is the return at its end; control reaches the lines after it
    // only by a break, with id still naming the lookup that came back null.
    missingId: {
      // Each id is set before its lookup, so a break reports the view just searched for; if it
      // were set after, the error would name the previous view instead.
      id = R.id.btn_back;
      // findChildViewById searches below rootView and returns null, not an exception, when no view
      // has the id; every check below relies on that.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rb_movie_cats_a_to_z;
      RadioButton rbMovieCatsAToZ = ViewBindings.findChildViewById(rootView, id);
      if (rbMovieCatsAToZ == null) {
        break missingId;
      }

      id = R.id.rb_movie_cats_default;
      RadioButton rbMovieCatsDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbMovieCatsDefault == null) {
        break missingId;
      }

      id = R.id.rb_movie_cats_z_to_a;
      RadioButton rbMovieCatsZToA = ViewBindings.findChildViewById(rootView, id);
      if (rbMovieCatsZToA == null) {
        break missingId;
      }

      id = R.id.rb_movie_items_a_to_z;
      RadioButton rbMovieItemsAToZ = ViewBindings.findChildViewById(rootView, id);
      if (rbMovieItemsAToZ == null) {
        break missingId;
      }

      id = R.id.rb_movie_items_default;
      RadioButton rbMovieItemsDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbMovieItemsDefault == null) {
        break missingId;
      }

      id = R.id.rb_movie_items_recent_first;
      RadioButton rbMovieItemsRecentFirst = ViewBindings.findChildViewById(rootView, id);
      if (rbMovieItemsRecentFirst == null) {
        break missingId;
      }

      id = R.id.rb_movie_items_recent_last;
      RadioButton rbMovieItemsRecentLast = ViewBindings.findChildViewById(rootView, id);
      if (rbMovieItemsRecentLast == null) {
        break missingId;
      }

      id = R.id.rb_movie_items_z_to_a;
      RadioButton rbMovieItemsZToA = ViewBindings.findChildViewById(rootView, id);
      if (rbMovieItemsZToA == null) {
        break missingId;
      }

      id = R.id.rb_series_cats_a_to_z;
      RadioButton rbSeriesCatsAToZ = ViewBindings.findChildViewById(rootView, id);
      if (rbSeriesCatsAToZ == null) {
        break missingId;
      }

      id = R.id.rb_series_cats_default;
      RadioButton rbSeriesCatsDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbSeriesCatsDefault == null) {
        break missingId;
      }

      id = R.id.rb_series_cats_z_to_a;
      RadioButton rbSeriesCatsZToA = ViewBindings.findChildViewById(rootView, id);
      if (rbSeriesCatsZToA == null) {
        break missingId;
      }

      id = R.id.rb_series_items_a_to_z;
      RadioButton rbSeriesItemsAToZ = ViewBindings.findChildViewById(rootView, id);
      if (rbSeriesItemsAToZ == null) {
        break missingId;
      }

      id = R.id.rb_series_items_default;
      RadioButton rbSeriesItemsDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbSeriesItemsDefault == null) {
        break missingId;
      }

      id = R.id.rb_series_items_recent_first;
      RadioButton rbSeriesItemsRecentFirst = ViewBindings.findChildViewById(rootView, id);
      if (rbSeriesItemsRecentFirst == null) {
        break missingId;
      }

      id = R.id.rb_series_items_recent_last;
      RadioButton rbSeriesItemsRecentLast = ViewBindings.findChildViewById(rootView, id);
      if (rbSeriesItemsRecentLast == null) {
        break missingId;
      }

      id = R.id.rb_series_items_z_to_a;
      RadioButton rbSeriesItemsZToA = ViewBindings.findChildViewById(rootView, id);
      if (rbSeriesItemsZToA == null) {
        break missingId;
      }

      id = R.id.rb_tv_cats_a_to_z;
      RadioButton rbTvCatsAToZ = ViewBindings.findChildViewById(rootView, id);
      if (rbTvCatsAToZ == null) {
        break missingId;
      }

      id = R.id.rb_tv_cats_default;
      RadioButton rbTvCatsDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbTvCatsDefault == null) {
        break missingId;
      }

      id = R.id.rb_tv_cats_z_to_a;
      RadioButton rbTvCatsZToA = ViewBindings.findChildViewById(rootView, id);
      if (rbTvCatsZToA == null) {
        break missingId;
      }

      id = R.id.rb_tv_items_a_to_z;
      RadioButton rbTvItemsAToZ = ViewBindings.findChildViewById(rootView, id);
      if (rbTvItemsAToZ == null) {
        break missingId;
      }

      id = R.id.rb_tv_items_default;
      RadioButton rbTvItemsDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbTvItemsDefault == null) {
        break missingId;
      }

      id = R.id.rb_tv_items_num_asc;
      RadioButton rbTvItemsNumAsc = ViewBindings.findChildViewById(rootView, id);
      if (rbTvItemsNumAsc == null) {
        break missingId;
      }

      id = R.id.rb_tv_items_num_desc;
      RadioButton rbTvItemsNumDesc = ViewBindings.findChildViewById(rootView, id);
      if (rbTvItemsNumDesc == null) {
        break missingId;
      }

      id = R.id.rb_tv_items_recent_first;
      RadioButton rbTvItemsRecentFirst = ViewBindings.findChildViewById(rootView, id);
      if (rbTvItemsRecentFirst == null) {
        break missingId;
      }

      id = R.id.rb_tv_items_recent_last;
      RadioButton rbTvItemsRecentLast = ViewBindings.findChildViewById(rootView, id);
      if (rbTvItemsRecentLast == null) {
        break missingId;
      }

      id = R.id.rb_tv_items_z_to_a;
      RadioButton rbTvItemsZToA = ViewBindings.findChildViewById(rootView, id);
      if (rbTvItemsZToA == null) {
        break missingId;
      }

      // Groups are checked only after all 26 buttons, so with both rb_tv_items_z_to_a and
      // rg_tv_items absent, the button's id is the one reported.
      id = R.id.rg_movie_cats;
      RadioGroup rgMovieCats = ViewBindings.findChildViewById(rootView, id);
      if (rgMovieCats == null) {
        break missingId;
      }

      id = R.id.rg_movie_items;
      RadioGroup rgMovieItems = ViewBindings.findChildViewById(rootView, id);
      if (rgMovieItems == null) {
        break missingId;
      }

      id = R.id.rg_series_cats;
      RadioGroup rgSeriesCats = ViewBindings.findChildViewById(rootView, id);
      if (rgSeriesCats == null) {
        break missingId;
      }

      id = R.id.rg_series_items;
      RadioGroup rgSeriesItems = ViewBindings.findChildViewById(rootView, id);
      if (rgSeriesItems == null) {
        break missingId;
      }

      id = R.id.rg_tv_cats;
      RadioGroup rgTvCats = ViewBindings.findChildViewById(rootView, id);
      if (rgTvCats == null) {
        break missingId;
      }

      id = R.id.rg_tv_items;
      RadioGroup rgTvItems = ViewBindings.findChildViewById(rootView, id);
      if (rgTvItems == null) {
        break missingId;
      }

      // Passing this check means all 34 lookups succeeded.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast comes only after every lookup, so a root of another type that holds all 34 ids
      // fails here with a ClassCastException, not the missing-view error.
      return new ActivitySortSettingsBinding((LinearLayout) rootView, btnBack, rbMovieCatsAToZ,
          rbMovieCatsDefault, rbMovieCatsZToA, rbMovieItemsAToZ, rbMovieItemsDefault,
          rbMovieItemsRecentFirst, rbMovieItemsRecentLast, rbMovieItemsZToA, rbSeriesCatsAToZ,
          rbSeriesCatsDefault, rbSeriesCatsZToA, rbSeriesItemsAToZ, rbSeriesItemsDefault,
          rbSeriesItemsRecentFirst, rbSeriesItemsRecentLast, rbSeriesItemsZToA, rbTvCatsAToZ,
          rbTvCatsDefault, rbTvCatsZToA, rbTvItemsAToZ, rbTvItemsDefault, rbTvItemsNumAsc,
          rbTvItemsNumDesc, rbTvItemsRecentFirst, rbTvItemsRecentLast, rbTvItemsZToA, rgMovieCats,
          rgMovieItems, rgSeriesCats, rgSeriesItems, rgTvCats, rgTvItems, tvName);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate methods declare it, and
    // inflate callers receive it straight through.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
