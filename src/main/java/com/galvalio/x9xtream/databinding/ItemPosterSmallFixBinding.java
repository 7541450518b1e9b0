/*
 * Wraps the item_poster_small_fix layout, which exposes iv_favorite, iv_logo and tv_name under a
 * LinearLayout root, matching the fields of the other poster bindings. The inflate overloads build
 * the tree and hand it to bind. bind checks the three children in that order and builds the
 * binding only when all are present.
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
 * Typed handles to the views of R.layout.item_poster_small_fix.
 * Every view is looked up once in bind.
 */
public final class ItemPosterSmallFixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvName;

  /**
   * The arguments come straight from bind's checked lookups, so the public fields are always
   * non-null.
   */
  private ItemPosterSmallFixBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFavorite,
      @NonNull ImageView ivLogo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.ivLogo = ivLogo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosterSmallFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosterSmallFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so that inflate returns the layout's own root rather than parent.
    // Attaching is done by the addView below, only when requested.
    View root = inflater.inflate(R.layout.item_poster_small_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosterSmallFixBinding bind(@NonNull View rootView) {
    int id;
    // id records which lookup is running, so a break reports the right view. With iv_favorite
    // present but iv_logo absent, the exception names iv_logo and tv_name is not searched.
    missingId: {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPosterSmallFixBinding((LinearLayout) rootView, ivFavorite, ivLogo, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
