/*
 * Binds the item_catchup_program layout: a RelativeLayout root holding an ImageView, btnDownload,
 * and two TextViews, tvName and tvTime, all required. bind checks them in that order and throws
 * with the resource name of the first one missing. The root is reachable twice, through getRoot
 * and through the public field rootView, and both refer to the same object.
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

import com.galvalio.x9xtream.R;

public final class ItemCatchupProgramBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore separates it from the public rootView field below,
   * which holds the same instance.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView btnDownload;

  /**
   * Set from the cast in bind rather than from an id lookup, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemCatchupProgramBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView btnDownload,
      @NonNull RelativeLayout rootView, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView_ = rootView_;
    this.btnDownload = btnDownload;
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemCatchupProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatchupProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_catchup_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatchupProgramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_download;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // The cast runs between lookups. If the root is not a RelativeLayout, ClassCastException is
      // thrown after btn_download is found but before tv_name is checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemCatchupProgramBinding((RelativeLayout) rootView, btnDownload, root, tvName,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
