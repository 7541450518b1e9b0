/*
 * Binds the activity_series_category_info layout, a LinearLayout root with three ImageViews, a
 * nested LinearLayout, an EditText, a MediaRouteButton, a RecyclerView and a TextView. All inflate
 * paths funnel into bind, which requires seven of the eight children and throws a
 * NullPointerException naming the first absent one. The btn_sorting image is looked up but may be
 * null, so code reading btnSorting has to check it, while the other fields can be used directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.activity_series_category_info.
 * Every view is looked up once in bind.
 */
public final class ActivitySeriesCategoryInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSearch;

  /**
   * The only field that may be null: bind stores whatever the lookup returns, including null when
   * the inflated hierarchy has no btn_sorting view.
   */
  @Nullable
  public final ImageView btnSorting;

  @NonNull
  public final LinearLayout conEmpty;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final MediaRouteButton mediaRouteBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  /**
   * Accepts a null btnSorting; every other argument has been checked by bind.
   */
  private ActivitySeriesCategoryInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnSearch, @Nullable ImageView btnSorting,
      @NonNull LinearLayout conEmpty, @NonNull EditText etSearch,
      @NonNull MediaRouteButton mediaRouteBtn, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.btnSorting = btnSorting;
    this.conEmpty = conEmpty;
    this.etSearch = etSearch;
    this.mediaRouteBtn = mediaRouteBtn;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesCategoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesCategoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; attachment follows separately and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_series_category_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesCategoryInfoBinding bind(@NonNull View rootView) {
    int id;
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

      // No null check follows, so a missing btn_sorting never ends the block; id is overwritten by
      // the next assignment, so the error message can never name btn_sorting.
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

      // Example: if btn_sorting and media_route_btn are both absent, the block continues past the
      // first and breaks here, with id equal to R.id.media_route_btn.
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // btnSorting is passed through as found, possibly null; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new ActivitySeriesCategoryInfoBinding((LinearLayout) rootView, btnBack, btnSearch,
          btnSorting, conEmpty, etSearch, mediaRouteBtn, recyclerView, tvName);
    }
    // Names the failing view by its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
