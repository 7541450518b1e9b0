/*
 * Binds the activity_radio_list layout: a LinearLayout root with a nested LinearLayout, an
 * EditText, a ProgressBar, a FrameLayout, a RecyclerView and a TextView. Callers obtain it from an
 * inflate overload or by passing a view to bind. bind checks all six children in declaration order
 * and builds an immutable holder only if every one is present; otherwise it throws naming the
 * first that is missing.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.activity_radio_list.
 * Every view is looked up once in bind.
 */
public final class ActivityRadioListBinding implements ViewBinding {
  /**
   * Private and exposed as LinearLayout through getRoot; it is the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested under the root and distinct from rootView, since bind searches only
   * below the root.
   */
  @NonNull
  public final LinearLayout conEmpty;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FrameLayout miniPlayerContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  private ActivityRadioListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout conEmpty,
      @NonNull EditText etSearch, @NonNull ProgressBar loading,
      @NonNull FrameLayout miniPlayerContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.conEmpty = conEmpty;
    this.etSearch = etSearch;
    this.loading = loading;
    this.miniPlayerContainer = miniPlayerContainer;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRadioListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRadioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so the layout root is returned; attaching below then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_radio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRadioListBinding bind(@NonNull View rootView) {
    int id;
    // Break target: a failed lookup exits here with id recording which view was absent.
    missingId: {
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

      // Example: if con_empty and et_search resolve but loading does not, id equals R.id.loading
      // at the break, and mini_player_container, recycler_view and tv_name are never searched.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mini_player_container;
      FrameLayout miniPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerContainer == null) {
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

      // Root cast to LinearLayout; another root type throws ClassCastException here.
      return new ActivityRadioListBinding((LinearLayout) rootView, conEmpty, etSearch, loading,
          miniPlayerContainer, recyclerView, tvName);
    }
    // The message takes the resource name of id rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
