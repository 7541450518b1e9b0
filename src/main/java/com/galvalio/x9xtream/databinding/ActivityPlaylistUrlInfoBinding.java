/*
 * Binds activity_playlist_url_info, whose ConstraintLayout root holds a toolbar and two text
 * views, all required. inflate builds the tree, and bind finds the three children by id, throwing
 * if any is missing; otherwise the private constructor stores them in final fields.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityPlaylistUrlInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout myToolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlaylistUrl;

  private ActivityPlaylistUrlInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout myToolbar, @NonNull TextView tvName, @NonNull TextView tvPlaylistUrl) {
    this.rootView = rootView;
    this.myToolbar = myToolbar;
    this.tvName = tvName;
    this.tvPlaylistUrl = tvPlaylistUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistUrlInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistUrlInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false leaves attaching to the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_playlist_url_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistUrlInfoBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookup order sets which id is reported. If both my_toolbar and tv_playlist_url are
    // absent, the message names my_toolbar, because the break comes at the first failure.
    missingId: {
      id = R.id.my_toolbar;
      LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_playlist_url;
      TextView tvPlaylistUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistUrl == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. A root that is not a ConstraintLayout
      // throws a ClassCastException here.
      return new ActivityPlaylistUrlInfoBinding((ConstraintLayout) rootView, myToolbar, tvName,
          tvPlaylistUrl);
    }
    // Turns the numeric id into a package:id/name string, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
