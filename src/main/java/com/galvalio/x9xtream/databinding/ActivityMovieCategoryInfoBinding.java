/*
 * Holds typed references to the views of the activity_movie_category_info layout so callers avoid
 * repeated id lookups. Both inflate methods build the view tree and pass it to bind, which
 * resolves each id. Only bind calls the private constructor, so an instance exists only after
 * every required view has been found. getRoot returns the same view bind received. Of the fields,
 * only btnSorting may be null.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.AutofitGridRecyclerView;
import com.galvalio.x9xtream.R;

public final class ActivityMovieCategoryInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSearch;

  /**
   * Null when the bound tree has no btn_sorting view, because bind looks it up without a check;
   * callers must test it before use.
   */
  @Nullable
  public final ImageView btnSorting;

  @NonNull
  public final LinearLayout conEmpty;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivEmptyLogo;

  @NonNull
  public final MediaRouteButton mediaRouteBtn;

  @NonNull
  public final AutofitGridRecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyExplain;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only way in, and the non-null views are already checked by then;
   * tvEmptyExplain and tvName share a type, so swapping them at the call site would compile and
   * bind the wrong text.
   */
  private ActivityMovieCategoryInfoBinding(@NonNull View rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnSearch, @Nullable ImageView btnSorting,
      @NonNull LinearLayout conEmpty, @NonNull EditText etSearch,
      @NonNull ImageView ivEmptyLogo, @NonNull MediaRouteButton mediaRouteBtn,
      @NonNull AutofitGridRecyclerView recyclerView, @NonNull TextView tvEmptyExplain,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.btnSorting = btnSorting;
    this.conEmpty = conEmpty;
    this.etSearch = etSearch;
    this.ivEmptyLogo = ivEmptyLogo;
    this.mediaRouteBtn = mediaRouteBtn;
    this.recyclerView = recyclerView;
    this.tvEmptyExplain = tvEmptyExplain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMovieCategoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieCategoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, but parent is still handed over so the inflater can build
    // the root's layout params from it; attaching is done by hand next.
    View view = inflater.inflate(R.layout.activity_movie_category_info, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityMovieCategoryInfoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Any failed check jumps past the return, with id still holding the id just searched. Checks
    // run in the listed order, so if both btn_back and tv_name are absent, the message names
    // btn_back.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // Optional: no null check follows, so a missing view leaves btnSorting null and id is simply
      // overwritten by the next lookup.
      id = R.id.btn_sorting;
      ImageView btnSorting = ViewBindings.findChildViewById(rootView, id);

      id = R.id.con_empty;
      LinearLayout conEmpty = ViewBindings.findChildViewById(rootView, id);
      if (conEmpty == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_empty_logo;
      ImageView ivEmptyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyLogo == null) {
        break missingId;
      }

      id = R.id.media_route_btn;
      MediaRouteButton mediaRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AutofitGridRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty_explain;
      TextView tvEmptyExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyExplain == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityMovieCategoryInfoBinding(rootView, btnBack, btnSearch, btnSorting,
          conEmpty, etSearch, ivEmptyLogo, mediaRouteBtn, recyclerView, tvEmptyExplain, tvName);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_name yields a
    // message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
