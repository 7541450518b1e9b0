/*
 * Binds one item_playlist row, a LinearLayout root holding an ImageView and three TextViews, among
 * them both s_tv_username and tv_username. Rows are built by the inflate overloads or bound from
 * an existing tree with bind. All four children are resolved before the binding exists.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.item_playlist.
 * Every view is looked up once in bind.
 */
public final class ItemPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Bound from the s_tv_username ID, which differs from tv_username below, so the two fields hold
   * separate views.
   */
  @NonNull
  public final TextView sTvUsername;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUsername;

  private ItemPlaylistBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView sTvUsername, @NonNull TextView tvName, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.sTvUsername = sTvUsername;
    this.tvName = tvName;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. Passing a parent with attachToParent false
    // gives a detached row whose layout attributes are resolved against that parent.
    View root = inflater.inflate(R.layout.item_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the shared error path with id left at that child's ID. If
    // iv_logo is found but s_tv_username is not, the message names s_tv_username and tv_name is
    // never searched.
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.s_tv_username;
      TextView sTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (sTvUsername == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      return new ItemPlaylistBinding((LinearLayout) rootView, ivLogo, sTvUsername, tvName,
          tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
