/*
 * Binds the controls dialog layout to typed fields. These are close and reset buttons, three
 * SeekBars (brightness, speed and volume by ID) each with a progress TextView, a speed container
 * and two further TextViews. Both inflate overloads end in bind, which looks up eleven children in
 * a fixed order and either builds the holder or throws naming the first ID it could not find. The
 * root must be a LinearLayout, which getRoot returns.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class DialogControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnReset;

  /**
   * Bound from s_tv_speed, a separate view from tvProgressSpeed, although both carry speed in
   * their IDs.
   */
  @NonNull
  public final TextView sTvSpeed;

  @NonNull
  public final SeekBar seekbarBrightness;

  @NonNull
  public final SeekBar seekbarSpeed;

  @NonNull
  public final SeekBar seekbarVolume;

  @NonNull
  public final LinearLayout speedContainer;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvProgressBrightness;

  @NonNull
  public final TextView tvProgressSpeed;

  @NonNull
  public final TextView tvProgressVolume;

  /**
   * Three SeekBars and five TextViews are passed by position, so the order here must match the
   * call in bind. Swapping two of one type would still compile and wire a field to the wrong view.
   */
  private DialogControlsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnReset, @NonNull TextView sTvSpeed, @NonNull SeekBar seekbarBrightness,
      @NonNull SeekBar seekbarSpeed, @NonNull SeekBar seekbarVolume,
      @NonNull LinearLayout speedContainer, @NonNull TextView tv,
      @NonNull TextView tvProgressBrightness, @NonNull TextView tvProgressSpeed,
      @NonNull TextView tvProgressVolume) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReset = btnReset;
    this.sTvSpeed = sTvSpeed;
    this.seekbarBrightness = seekbarBrightness;
    this.seekbarSpeed = seekbarSpeed;
    this.seekbarVolume = seekbarVolume;
    this.speedContainer = speedContainer;
    this.tv = tv;
    this.tvProgressBrightness = tvProgressBrightness;
    this.tvProgressSpeed = tvProgressSpeed;
    this.tvProgressVolume = tvProgressVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root reaches bind; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_controls, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogControlsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // If btn_reset is found but s_tv_speed is not, id still holds R.id.s_tv_speed at the break,
    // and the three SeekBar lookups are never reached.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.s_tv_speed;
      TextView sTvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sTvSpeed == null) {
        break missingId;
      }

      id = R.id.seekbar_brightness;
      // The SeekBars are looked up in brightness, speed, volume order. When more than one is
      // missing, the brightness ID is the one reported.
      SeekBar seekbarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBrightness == null) {
        break missingId;
      }

      id = R.id.seekbar_speed;
      SeekBar seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSpeed == null) {
        break missingId;
      }

      id = R.id.seekbar_volume;
      SeekBar seekbarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekbarVolume == null) {
        break missingId;
      }

      id = R.id.speed_container;
      LinearLayout speedContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedContainer == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_progress_brightness;
      TextView tvProgressBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressBrightness == null) {
        break missingId;
      }

      id = R.id.tv_progress_speed;
      TextView tvProgressSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressSpeed == null) {
        break missingId;
      }

      id = R.id.tv_progress_volume;
      TextView tvProgressVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressVolume == null) {
        break missingId;
      }

      // Runs only after all eleven lookups found a view; the cast requires a LinearLayout root.
      return new DialogControlsBinding((LinearLayout) rootView, btnClose, btnReset, sTvSpeed,
          seekbarBrightness, seekbarSpeed, seekbarVolume, speedContainer, tv, tvProgressBrightness,
          tvProgressSpeed, tvProgressVolume);
    }
    // The message names the resource in "package:id/name" form, for example
    // "com.galvalio.x9xtream:id/seekbar_speed".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID reaches the message, and throwing here keeps bind from ever
    // returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
