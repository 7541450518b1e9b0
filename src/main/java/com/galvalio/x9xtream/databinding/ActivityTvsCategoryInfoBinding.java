/*
 * Holds typed references to the views of the activity_tvs_category_info layout, so callers can
 * reach them without their own id lookups. Either inflate overload builds the layout and passes
 * its root to bind. bind can also be called on a view that is already inflated. It looks up each
 * child by id and then calls the private constructor. The lookups stop at the first required view
 * that is absent and raise an exception naming that id, so in a returned binding only btnSorting
 * can be null.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityTvsCategoryInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSearch;

  /**
   * Null when the inflated layout has no btn_sorting view; bind stores the lookup result without
   * checking it, so callers must test it before use.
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
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvEmptyExplain;

  @NonNull
  public final TextView tvName;

  private ActivityTvsCategoryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView btnBack, @NonNull ImageView btnSearch,
      @Nullable ImageView btnSorting, @NonNull LinearLayout conEmpty, @NonNull EditText etSearch,
      @NonNull ImageView ivEmptyLogo, @NonNull MediaRouteButton mediaRouteBtn,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout toolbar,
      @NonNull TextView tvEmptyExplain, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.btnSorting = btnSorting;
    this.conEmpty = conEmpty;
    this.etSearch = etSearch;
    this.ivEmptyLogo = ivEmptyLogo;
    this.mediaRouteBtn = mediaRouteBtn;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvEmptyExplain = tvEmptyExplain;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvsCategoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvsCategoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so the root gets LayoutParams that suit it, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_tvs_category_info, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvsCategoryInfoBinding bind(@NonNull View rootView) {
    // Each required lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block works as an early exit: any break skips the return and falls to the error
    // path with id still holding the view that was not found. For example, if et_search is absent,
    // the lookups from ad_container through con_empty succeed, id becomes R.id.et_search, and the
    // exception names that id.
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

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant.
      ImageView btnSorting = ViewBindings.findChildViewById(rootView, R.id.btn_sorting);

      // id is reassigned only for required lookups, so the btn_sorting lookup can never be what
      // the error reports.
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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Reached only when every required lookup succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivityTvsCategoryInfoBinding((ConstraintLayout) rootView, adContainer, btnBack,
          btnSearch, btnSorting, conEmpty, etSearch, ivEmptyLogo, mediaRouteBtn, recyclerView,
          toolbar, tvEmptyExplain, tvName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
