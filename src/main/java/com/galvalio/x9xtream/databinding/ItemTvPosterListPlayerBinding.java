/*
 * Binds the item_tv_poster_list_player layout to typed fields: it either inflates that layout or
 * takes an existing root view, then finds five child views by id and keeps them with the
 * LinearLayout root. Both inflate overloads finish in bind, and the constructor is private, so
 * every instance passes through bind's lookups, which either return a binding whose fields are all
 * non-null or throw.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvalio.x9xtream.R;

public final class ItemTvPosterListPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgramName;

  private ItemTvPosterListPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFavorite, @NonNull ShapeableImageView ivLogo,
      @NonNull ProgressBar pbProgress, @NonNull TextView tvName,
      @NonNull TextView tvProgramName) {
    this.rootView = rootView;
    this.ivFavorite = ivFavorite;
    this.ivLogo = ivLogo;
    this.pbProgress = pbProgress;
    this.tvName = tvName;
    this.tvProgramName = tvProgramName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTvPosterListPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTvPosterListPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // without adding the view; addView below does the attaching, so attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_tv_poster_list_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTvPosterListPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and the first null breaks out of this block; for example, if
    // iv_logo is absent, pb_progress and the later ids are never searched and the error names
    // iv_logo.
    missingId: {
      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemTvPosterListPlayerBinding((LinearLayout) rootView, ivFavorite, ivLogo,
          pbProgress, tvName, tvProgramName);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
