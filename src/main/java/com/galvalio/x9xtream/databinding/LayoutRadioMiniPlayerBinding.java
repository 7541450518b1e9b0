/*
 * Binds the layout_radio_mini_player layout: it inflates the layout or takes an existing root,
 * finds two ImageViews, a ShapeableImageView and a TextView by id, and keeps them with the
 * RelativeLayout root. Both inflate overloads finish in bind, the only caller of the private
 * constructor, so each instance holds views that bind has already checked for null.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvalio.x9xtream.R;

public final class LayoutRadioMiniPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnToggle;

  @NonNull
  public final ShapeableImageView ivLogo;

  /**
   * Holds the same object as rootView_, since bind passes one cast root for both parameters;
   * getRoot returns rootView_.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvSongName;

  private LayoutRadioMiniPlayerBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView btnClose, @NonNull ImageView btnToggle,
      @NonNull ShapeableImageView ivLogo, @NonNull RelativeLayout rootView,
      @NonNull TextView tvSongName) {
    this.rootView_ = rootView_;
    this.btnClose = btnClose;
    this.btnToggle = btnToggle;
    this.ivLogo = ivLogo;
    this.rootView = rootView;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutRadioMiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioMiniPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; addView does the attaching, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_radio_mini_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioMiniPlayerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Stops at the first missing id in this order; if btn_toggle is absent, the error names
    // btn_toggle, and iv_logo and tv_song_name are never looked up.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // This cast runs before tv_song_name is looked up, so a root that is not a RelativeLayout
      // throws ClassCastException even when tv_song_name is also missing.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.tv_song_name;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      return new LayoutRadioMiniPlayerBinding((RelativeLayout) rootView, btnClose, btnToggle,
          ivLogo, rootView2, tvSongName);
    }
    // getResourceName yields a name of the form package:id/entry, so the message identifies the
    // missing view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
