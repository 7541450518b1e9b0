/*
 * Binds the channels dialog layout to typed fields: a FrameLayout, a close ImageView and two
 * RecyclerViews, rvCats and rvChannels, under a LinearLayout root. The inflate overloads end in
 * bind, which checks the four IDs in order and throws naming the first one absent.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class DialogChannelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvCats;

  @NonNull
  public final RecyclerView rvChannels;

  /**
   * rvCats and rvChannels share a type and are matched by position. Swapping them in the call from
   * bind would still compile and wire each field to the other list.
   */
  private DialogChannelsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView btnClose, @NonNull RecyclerView rvCats,
      @NonNull RecyclerView rvChannels) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnClose = btnClose;
    this.rvCats = rvCats;
    this.rvChannels = rvChannels;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when requested, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_container;
      // The assignment infers FrameLayout, so a different view class under ad_container throws
      // ClassCastException rather than breaking out.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_close;
      // btn_close is an ID that other layouts also use. The search covers only views beneath this
      // root, so the match comes from this dialog.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_cats;
      RecyclerView rvCats = ViewBindings.findChildViewById(rootView, id);
      if (rvCats == null) {
        break missingId;
      }

      id = R.id.rv_channels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      return new DialogChannelsBinding((LinearLayout) rootView, adContainer, btnClose, rvCats,
          rvChannels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource in "package:id/name" form, for example
    // "com.galvalio.x9xtream:id/rv_cats".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
