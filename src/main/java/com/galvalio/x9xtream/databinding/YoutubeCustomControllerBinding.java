/*
 * Binds a player control overlay whose root is a RelativeLayout holding back, forward, lock,
 * rewind and toggle icons, a seek bar and three text labels. Both inflate overloads end in bind,
 * which finds nine children in a fixed order and refuses to build a binding if any is missing. The
 * root itself is exposed twice, as getRoot and as customController, so the two always refer to the
 * same view.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.youtube_custom_controller.
 * Every view is looked up once in bind.
 */
public final class YoutubeCustomControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnLock;

  @NonNull
  public final ImageView btnRewind;

  @NonNull
  public final ImageView btnToggle;

  /**
   * Not looked up by id: bind assigns the root, so changes made through this field act on the
   * whole overlay.
   */
  @NonNull
  public final RelativeLayout customController;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvRes;

  private YoutubeCustomControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnForward, @NonNull ImageView btnLock,
      @NonNull ImageView btnRewind, @NonNull ImageView btnToggle,
      @NonNull RelativeLayout customController, @NonNull SeekBar seekBar,
      @NonNull TextView tvDuration, @NonNull TextView tvPosition, @NonNull TextView tvRes) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnForward = btnForward;
    this.btnLock = btnLock;
    this.btnRewind = btnRewind;
    this.btnToggle = btnToggle;
    this.customController = customController;
    this.seekBar = seekBar;
    this.tvDuration = tvDuration;
    this.tvPosition = tvPosition;
    this.tvRes = tvRes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeCustomControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeCustomControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.youtube_custom_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeCustomControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups fixes which id the error names; for example, with both seek_bar
      // and tv_res absent, the break happens at seek_bar and tv_res is never searched.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      ImageView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_rewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      // The root is cast here, between the button and seek bar lookups, so a root that is not a
      // RelativeLayout throws ClassCastException even when every later view exists, while a
      // missing button is reported before the cast is reached.
      RelativeLayout customController = (RelativeLayout) rootView;

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_res;
      TextView tvRes = ViewBindings.findChildViewById(rootView, id);
      if (tvRes == null) {
        break missingId;
      }

      return new YoutubeCustomControllerBinding((RelativeLayout) rootView, btnBack, btnForward,
          btnLock, btnRewind, btnToggle, customController, seekBar, tvDuration, tvPosition, tvRes);
    }
    // id holds the id whose lookup failed, since every successful lookup is followed by another
    // assignment or by the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
