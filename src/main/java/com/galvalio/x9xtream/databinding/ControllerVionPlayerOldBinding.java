/*
 * Binds the player controller layout to one typed field per view, so callers reach its buttons,
 * seek bar, text fields and containers without repeated ID lookups. Both inflate overloads inflate
 * the layout and pass its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind resolves 28 children by ID in a fixed order, then either builds the holder or throws an
 * exception naming the first ID it could not find. The root RelativeLayout is held twice:
 * privately as rootView for getRoot, and publicly as customController.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Every field is final and set once by the private constructor. Only bind calls that constructor,
 * and only after every lookup returned a view, so no field is null on a built instance.
 */
public final class ControllerVionPlayerOldBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is the same object as customController.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView btnAudioTrack;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnDisplaySetting;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnLock;

  @NonNull
  public final ImageView btnRefresh;

  @NonNull
  public final ImageView btnRewind;

  /**
   * Unlike the other btn fields this one is a LinearLayout, so code that treats it as an ImageView
   * would not compile.
   */
  @NonNull
  public final LinearLayout btnSettings;

  @NonNull
  public final ImageView btnSubtitleTrack;

  @NonNull
  public final ImageView btnToggle;

  @NonNull
  public final ConstraintLayout centerContainer;

  /**
   * Filled from the root view itself rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout customController;

  @NonNull
  public final LinearLayout epgNextContainer;

  @NonNull
  public final LinearLayout epgNowContainer;

  @NonNull
  public final ImageView ivResolution;

  @NonNull
  public final LinearLayout navController;

  @NonNull
  public final LinearLayout playerTimesContainer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEpgNextTime;

  @NonNull
  public final TextView tvEpgNextTitle;

  @NonNull
  public final TextView tvEpgNowTime;

  @NonNull
  public final TextView tvEpgNowTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvResName;

  /**
   * Arguments are matched by position only, and eleven of them are ImageViews and eight are
   * TextViews. Swapping two of the same type in the call from bind would still compile and wire
   * the wrong view to a field, so the parameter order must stay equal to the field order.
   */
  private ControllerVionPlayerOldBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView btnAudioTrack,
      @NonNull ImageView btnBack, @NonNull ImageView btnClose,
      @NonNull ImageView btnDisplaySetting, @NonNull ImageView btnForward,
      @NonNull ImageView btnLock, @NonNull ImageView btnRefresh, @NonNull ImageView btnRewind,
      @NonNull LinearLayout btnSettings, @NonNull ImageView btnSubtitleTrack,
      @NonNull ImageView btnToggle, @NonNull ConstraintLayout centerContainer,
      @NonNull RelativeLayout customController, @NonNull LinearLayout epgNextContainer,
      @NonNull LinearLayout epgNowContainer, @NonNull ImageView ivResolution,
      @NonNull LinearLayout navController, @NonNull LinearLayout playerTimesContainer,
      @NonNull SeekBar seekBar, @NonNull LinearLayout topContainer, @NonNull TextView tvDuration,
      @NonNull TextView tvEpgNextTime, @NonNull TextView tvEpgNextTitle,
      @NonNull TextView tvEpgNowTime, @NonNull TextView tvEpgNowTitle, @NonNull TextView tvName,
      @NonNull TextView tvPosition, @NonNull TextView tvResName) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnAudioTrack = btnAudioTrack;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnDisplaySetting = btnDisplaySetting;
    this.btnForward = btnForward;
    this.btnLock = btnLock;
    this.btnRefresh = btnRefresh;
    this.btnRewind = btnRewind;
    this.btnSettings = btnSettings;
    this.btnSubtitleTrack = btnSubtitleTrack;
    this.btnToggle = btnToggle;
    this.centerContainer = centerContainer;
    this.customController = customController;
    this.epgNextContainer = epgNextContainer;
    this.epgNowContainer = epgNowContainer;
    this.ivResolution = ivResolution;
    this.navController = navController;
    this.playerTimesContainer = playerTimesContainer;
    this.seekBar = seekBar;
    this.topContainer = topContainer;
    this.tvDuration = tvDuration;
    this.tvEpgNextTime = tvEpgNextTime;
    this.tvEpgNextTitle = tvEpgNextTitle;
    this.tvEpgNowTime = tvEpgNowTime;
    this.tvEpgNowTitle = tvEpgNowTitle;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvResName = tvResName;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the concrete root class
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own layout
   * width and height attributes are not applied until a caller adds it to a container.
   */
  @NonNull
  public static ControllerVionPlayerOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true requires a non-null parent, since parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ControllerVionPlayerOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params suited
    // to that parent while still returning the layout's root. With attachToRoot true the inflater
    // would return the parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.controller_vion_player_old, parent, false);
    if (attachToParent) {
      // Added after inflation, keeping the layout params set above.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout, since the casts for customController and for the
   * constructor call throw ClassCastException otherwise. A missing ID among the first thirteen
   * lookups is still reported first, because the first cast comes after them.
   */
  @NonNull
  public static ControllerVionPlayerOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is reassigned just before each lookup, so a break leaves it holding exactly the failing
    // ID. For example, if btn_back is absent, R.id.btn_back is reported and no later ID is
    // checked, even if several of them are missing too.
    missingId: {
      id = R.id.bottom_container;
      // findChildViewById is generic and its result type is taken from the local variable. A view
      // of another class under this ID therefore throws ClassCastException here instead of
      // breaking out.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btn_audio_track;
      ImageView btnAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioTrack == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_display_setting;
      ImageView btnDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplaySetting == null) {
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

      id = R.id.btn_refresh;
      ImageView btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btn_rewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_subtitle_track;
      ImageView btnSubtitleTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitleTrack == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      ImageView btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.center_container;
      ConstraintLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      // No lookup and no null check here: the root plays this role. The unchecked cast throws
      // ClassCastException for any root that is not a RelativeLayout.
      RelativeLayout customController = (RelativeLayout) rootView;

      id = R.id.epg_next_container;
      LinearLayout epgNextContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgNextContainer == null) {
        break missingId;
      }

      id = R.id.epg_now_container;
      LinearLayout epgNowContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgNowContainer == null) {
        break missingId;
      }

      id = R.id.iv_resolution;
      ImageView ivResolution = ViewBindings.findChildViewById(rootView, id);
      if (ivResolution == null) {
        break missingId;
      }

      id = R.id.nav_controller;
      LinearLayout navController = ViewBindings.findChildViewById(rootView, id);
      if (navController == null) {
        break missingId;
      }

      id = R.id.player_times_container;
      LinearLayout playerTimesContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerTimesContainer == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_epg_next_time;
      TextView tvEpgNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNextTime == null) {
        break missingId;
      }

      id = R.id.tv_epg_next_title;
      TextView tvEpgNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNextTitle == null) {
        break missingId;
      }

      id = R.id.tv_epg_now_time;
      TextView tvEpgNowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNowTime == null) {
        break missingId;
      }

      id = R.id.tv_epg_now_title;
      TextView tvEpgNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNowTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_res_name;
      TextView tvResName = ViewBindings.findChildViewById(rootView, id);
      if (tvResName == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view; the root is passed twice, as rootView and
      // as customController.
      return new ControllerVionPlayerOldBinding((RelativeLayout) rootView, bottomContainer,
          btnAudioTrack, btnBack, btnClose, btnDisplaySetting, btnForward, btnLock, btnRefresh,
          btnRewind, btnSettings, btnSubtitleTrack, btnToggle, centerContainer, customController,
          epgNextContainer, epgNowContainer, ivResolution, navController, playerTimesContainer,
          seekBar, topContainer, tvDuration, tvEpgNextTime, tvEpgNextTitle, tvEpgNowTime,
          tvEpgNowTitle, tvName, tvPosition, tvResName);
    }
    // getResourceName gives the full "package:type/name" form, for example
    // "com.galvalio.x9xtream:id/seek_bar", and the message carries it as is.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return true. Only the first missing ID appears in the
    // message, so once that view is added to the layout, the next call can report another missing
    // ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
