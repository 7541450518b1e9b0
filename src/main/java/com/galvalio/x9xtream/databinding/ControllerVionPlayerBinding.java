/*
 * Gives typed access to the views of the controller_vion_player layout. inflate builds the tree,
 * and bind resolves thirty-four children by id in the order of the field declarations. bind then
 * hands them, plus the root passed twice (as rootView and as customController), to the private
 * constructor, so every public field is non-null once an instance exists. When a child is missing,
 * bind stops at the first absent id and throws a NullPointerException carrying that id's full
 * resource name, and later ids are never checked. Nothing here sets listeners or changes view
 * state.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.galvalio.x9xtream.R;

public final class ControllerVionPlayerBinding implements ViewBinding {
  /**
   * The same object as customController, returned by getRoot.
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
  public final ImageView btnDisplaySetting;

  @NonNull
  public final ImageView btnEpg;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnList;

  @NonNull
  public final ImageView btnLock;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPip;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final ImageView btnRewind;

  /**
   * Unlike the other btn fields, this is a LinearLayout. The layout element must be a LinearLayout
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnSettings;

  @NonNull
  public final ImageView btnSubtitleTrack;

  @NonNull
  public final ImageView btnToggle;

  /**
   * Typed as the androidx ConstraintLayout, so the layout element must use that class for the cast
   * in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout centerContainer;

  @NonNull
  public final TextClock clock;

  /**
   * Aliases rootView. bind assigns the root itself here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout customController;

  @NonNull
  public final LinearLayout epgNextContainer;

  @NonNull
  public final LinearLayout epgNowContainer;

  /**
   * Declared as the Material ShapeableImageView, so a plain ImageView in the layout under iv_logo
   * would fail the cast in bind.
   */
  @NonNull
  public final ShapeableImageView ivLogo;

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
  public final TextView tvBattery;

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
   * Private, so bind is the only path to an instance. Every argument has passed a null check
   * there.
   */
  private ControllerVionPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ImageView btnAudioTrack,
      @NonNull ImageView btnBack, @NonNull ImageView btnDisplaySetting, @NonNull ImageView btnEpg,
      @NonNull ImageView btnForward, @NonNull ImageView btnList, @NonNull ImageView btnLock,
      @NonNull ImageView btnNext, @NonNull ImageView btnPip, @NonNull ImageView btnPrev,
      @NonNull ImageView btnRewind, @NonNull LinearLayout btnSettings,
      @NonNull ImageView btnSubtitleTrack, @NonNull ImageView btnToggle,
      @NonNull ConstraintLayout centerContainer, @NonNull TextClock clock,
      @NonNull RelativeLayout customController, @NonNull LinearLayout epgNextContainer,
      @NonNull LinearLayout epgNowContainer, @NonNull ShapeableImageView ivLogo,
      @NonNull ImageView ivResolution, @NonNull LinearLayout navController,
      @NonNull LinearLayout playerTimesContainer, @NonNull SeekBar seekBar,
      @NonNull LinearLayout topContainer, @NonNull TextView tvBattery, @NonNull TextView tvDuration,
      @NonNull TextView tvEpgNextTime, @NonNull TextView tvEpgNextTitle,
      @NonNull TextView tvEpgNowTime, @NonNull TextView tvEpgNowTitle, @NonNull TextView tvName,
      @NonNull TextView tvPosition, @NonNull TextView tvResName) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.btnAudioTrack = btnAudioTrack;
    this.btnBack = btnBack;
    this.btnDisplaySetting = btnDisplaySetting;
    this.btnEpg = btnEpg;
    this.btnForward = btnForward;
    this.btnList = btnList;
    this.btnLock = btnLock;
    this.btnNext = btnNext;
    this.btnPip = btnPip;
    this.btnPrev = btnPrev;
    this.btnRewind = btnRewind;
    this.btnSettings = btnSettings;
    this.btnSubtitleTrack = btnSubtitleTrack;
    this.btnToggle = btnToggle;
    this.centerContainer = centerContainer;
    this.clock = clock;
    this.customController = customController;
    this.epgNextContainer = epgNextContainer;
    this.epgNowContainer = epgNowContainer;
    this.ivLogo = ivLogo;
    this.ivResolution = ivResolution;
    this.navController = navController;
    this.playerTimesContainer = playerTimesContainer;
    this.seekBar = seekBar;
    this.topContainer = topContainer;
    this.tvBattery = tvBattery;
    this.tvDuration = tvDuration;
    this.tvEpgNextTime = tvEpgNextTime;
    this.tvEpgNextTitle = tvEpgNextTitle;
    this.tvEpgNowTime = tvEpgNowTime;
    this.tvEpgNowTitle = tvEpgNowTitle;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvResName = tvResName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerVionPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerVionPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root rather than the parent. The parent,
    // when given, supplies layout params, and attaching is done by addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.controller_vion_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerVionPlayerBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. Each break leaves it at the id whose view was null, and
    // the code after the labeled block turns that id into a resource name.
    int id;
    missingId: {
      // R.id values are shared across all layouts in the app, so this is the same id that
      // ControllerVionLockedBinding looks up in its own layout.
      id = R.id.bottom_container;
      // findChildViewById is generic over the view type. A layout element of another class still
      // yields a non-null view, but the assignment then throws ClassCastException rather than
      // reaching the missing-id path.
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

      id = R.id.btn_display_setting;
      ImageView btnDisplaySetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplaySetting == null) {
        break missingId;
      }

      id = R.id.btn_epg;
      ImageView btnEpg = ViewBindings.findChildViewById(rootView, id);
      if (btnEpg == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_list;
      ImageView btnList = ViewBindings.findChildViewById(rootView, id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      ImageView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_pip;
      ImageView btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btn_rewind;
      ImageView btnRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnRewind == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      // Looked up as a LinearLayout even though its neighbours are ImageViews. Changing the
      // element type in the layout requires changing both this line and the field.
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

      id = R.id.clock;
      // Typed as TextClock, so a plain TextView under this id would throw ClassCastException here.
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      // The child search skips the root, so the root is cast directly. A non-RelativeLayout root
      // fails here with ClassCastException, after the earlier lookups have already succeeded.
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

      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_resolution;
      ImageView ivResolution = ViewBindings.findChildViewById(rootView, id);
      if (ivResolution == null) {
        break missingId;
      }

      // Shares its id with the locked controller layout. Each binding searches only its own
      // inflated tree, so the two lookups never see each other's views.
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
      // The SeekBar is bound only as a view reference. Its range and progress are left as the
      // layout defines them.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.top_container;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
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

      // The first argument and customController are the same root object. Every other argument has
      // cleared its null check above.
      return new ControllerVionPlayerBinding((RelativeLayout) rootView, bottomContainer,
          btnAudioTrack, btnBack, btnDisplaySetting, btnEpg, btnForward, btnList, btnLock, btnNext,
          btnPip, btnPrev, btnRewind, btnSettings, btnSubtitleTrack, btnToggle, centerContainer,
          clock, customController, epgNextContainer, epgNowContainer, ivLogo, ivResolution,
          navController, playerTimesContainer, seekBar, topContainer, tvBattery, tvDuration,
          tvEpgNextTime, tvEpgNextTitle, tvEpgNowTime, tvEpgNowTitle, tvName, tvPosition,
          tvResName);
    }
    // Reached only through a break. The full resource name, e.g.
    // com.galvalio.x9xtream:id/tv_res_name, identifies which id in the layout has to be restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
