/*
 * Binds one item_episode row, a LinearLayout root holding two ImageViews, a ProgressBar and three
 * TextViews. Callers create a row with one of the inflate overloads or wrap an existing tree with
 * bind. Either way the six children are resolved once, checked for presence and stored in public
 * final fields, so later updates use the fields instead of searching the tree. A child missing
 * from the layout stops binding with a NullPointerException that carries its resource name.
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

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.item_episode.
 * Every view is looked up once in bind.
 */
public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReleaseDate;

  /**
   * Receives views already checked in bind, so each field is set exactly once and is never null
   * afterwards.
   */
  private ItemEpisodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDownload,
      @NonNull ImageView ivLogo, @NonNull ProgressBar pbProgress, @NonNull TextView tvDuration,
      @NonNull TextView tvName, @NonNull TextView tvReleaseDate) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.ivLogo = ivLogo;
    this.pbProgress = pbProgress;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvReleaseDate = tvReleaseDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent for layout parameters but not attached. The optional
    // addView below is the only attachment step, so the row is never added twice.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups share one id variable, which is set to each child's ID just before its
    // lookup. When a check fails and control leaves the block, id names the failing child. For
    // example, if btn_download, iv_logo and pb_progress are present but tv_duration is not, the
    // exception reports tv_duration.
    missingId: {
      id = R.id.btn_download;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_release_date;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      return new ItemEpisodeBinding((LinearLayout) rootView, btnDownload, ivLogo, pbProgress,
          tvDuration, tvName, tvReleaseDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
