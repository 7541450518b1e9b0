/*
 * Gives typed access to the activity_vion_player layout: a VLCVideoLayout, a
 * CircularProgressIndicator, a TextView, a LinearLayout and two included layouts. inflate builds
 * the layout and passes its root to bind. bind finds each view by id and turns each of the two
 * include roots into its own nested binding through that binding's bind. Only then does it
 * construct this object. A missing view stops the lookups and raises an exception naming its id.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galvalio.x9xtream.R;

import org.videolan.libvlc.util.VLCVideoLayout;

public final class ActivityVionPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout failedContainer;

  /**
   * Nested binding for the view with id included_controller; the views inside that included layout
   * are reached through its fields.
   */
  @NonNull
  public final ControllerVionPlayerBinding includedController;

  @NonNull
  public final ControllerVionLockedBinding includedControllerLocked;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final VLCVideoLayout videoLayout;

  private ActivityVionPlayerBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRetry,
      @NonNull LinearLayout failedContainer,
      @NonNull ControllerVionPlayerBinding includedController,
      @NonNull ControllerVionLockedBinding includedControllerLocked,
      @NonNull CircularProgressIndicator progressBar, @NonNull VLCVideoLayout videoLayout) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.failedContainer = failedContainer;
    this.includedController = includedController;
    this.includedControllerLocked = includedControllerLocked;
    this.progressBar = progressBar;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVionPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVionPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vion_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVionPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this block skips the constructor call; id then still holds the id whose
    // lookup failed, which the code after the block reports.
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.failed_container;
      LinearLayout failedContainer = ViewBindings.findChildViewById(rootView, id);
      if (failedContainer == null) {
        break missingId;
      }

      id = R.id.included_controller;
      // Found as a plain View because it is the root of an included layout; a null here is
      // reported under included_controller before any nested lookup runs.
      View includedController = ViewBindings.findChildViewById(rootView, id);
      if (includedController == null) {
        break missingId;
      }
      // Any lookups inside the included layout happen in ControllerVionPlayerBinding.bind, after
      // the include root itself is confirmed present.
      ControllerVionPlayerBinding binding_includedController = ControllerVionPlayerBinding.bind(includedController);

      id = R.id.included_controller_locked;
      View includedControllerLocked = ViewBindings.findChildViewById(rootView, id);
      if (includedControllerLocked == null) {
        break missingId;
      }
      // Same two steps for the second include: confirm its root, then build its nested binding
      // from it.
      ControllerVionLockedBinding binding_includedControllerLocked = ControllerVionLockedBinding.bind(includedControllerLocked);

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.video_layout;
      VLCVideoLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      return new ActivityVionPlayerBinding((FrameLayout) rootView, btnRetry, failedContainer,
          binding_includedController, binding_includedControllerLocked, progressBar, videoLayout);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
