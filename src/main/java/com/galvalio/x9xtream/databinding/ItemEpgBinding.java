/*
 * Wraps one item_epg row with four TextViews: tv_des, tv_name, tv_time_start and tv_time_stop. The
 * inflate overloads produce the view tree and pass it to bind. bind resolves each child in that
 * order and builds the binding only when all four exist. The first missing child ends binding with
 * a NullPointerException that names it.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.item_epg.
 * Every view is looked up once in bind.
 */
public final class ItemEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTimeStop;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is non-null.
   */
  private ItemEpgBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDes,
      @NonNull TextView tvName, @NonNull TextView tvTimeStart, @NonNull TextView tvTimeStop) {
    this.rootView = rootView;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvTimeStart = tvTimeStart;
    this.tvTimeStop = tvTimeStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call. The checks run one after another, so
    // a missing tv_des is reported even if the other three are absent too.
    missingId: {
      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.tv_time_stop;
      TextView tvTimeStop = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStop == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type makes this line
      // throw ClassCastException rather than the missing-view error.
      return new ItemEpgBinding((LinearLayout) rootView, tvDes, tvName, tvTimeStart, tvTimeStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
