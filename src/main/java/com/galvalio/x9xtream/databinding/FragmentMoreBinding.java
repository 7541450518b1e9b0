/*
 * Holds typed references to the views of the fragment_more layout. That layout has a ScrollView
 * root, many LinearLayout rows, several ImageViews and TextViews, one MaterialCardView and an
 * optional radio group. Callers get an instance through inflate, which inflates the layout and
 * hands its root to bind, or by calling bind on a view tree that is already inflated. bind finds
 * each child by id and requires every view except the three radio views. If any required view is
 * absent, it throws with that view's resource name. Once built, every field is final and points
 * into the single tree that getRoot exposes.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galvalio.x9xtream.R;

/**
 * Implementing ViewBinding lets generic code accept any binding and reach its root through
 * getRoot; the private constructor means instances come only from bind.
 */
public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the exact view bind received, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each LinearLayout field from here on is required, so bind throws if one is absent; none of
   * them is ever null once a binding exists.
   */
  @NonNull
  public final LinearLayout btnCatchup;

  @NonNull
  public final LinearLayout btnComment;

  @NonNull
  public final LinearLayout btnDownloader1;

  @NonNull
  public final LinearLayout btnDownloader2;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnEpgRefresh;

  /**
   * btnEpgRefreshIcon and btnForceRefreshIcon are separate ImageViews, each located by its own id
   * and each required by bind.
   */
  @NonNull
  public final ImageView btnEpgRefreshIcon;

  @NonNull
  public final LinearLayout btnExternalPlayers;

  @NonNull
  public final LinearLayout btnForceRefresh;

  @NonNull
  public final ImageView btnForceRefreshIcon;

  @NonNull
  public final LinearLayout btnGetPremium;

  @NonNull
  public final LinearLayout btnLanguage;

  @NonNull
  public final LinearLayout btnMultiscreen;

  @NonNull
  public final LinearLayout btnMyPlaylists;

  @NonNull
  public final LinearLayout btnParental;

  @NonNull
  public final LinearLayout btnPrivacy;

  @NonNull
  public final LinearLayout btnRadio;

  @NonNull
  public final LinearLayout btnSettings;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnSorting;

  @NonNull
  public final LinearLayout btnSpeed;

  @NonNull
  public final LinearLayout btnTabsSettings;

  @NonNull
  public final LinearLayout btnThemes;

  @NonNull
  public final LinearLayout btnWatchHistory;

  @NonNull
  public final MaterialCardView cardPlaylist;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This field and the next two are null when the inflated layout has no view with the matching
   * id, so callers must check them before use.
   */
  @Nullable
  public final RadioButton rbDetailed;

  @Nullable
  public final RadioButton rbEasy;

  @Nullable
  public final RadioGroup rgUi;

  /**
   * Every TextView field is required; sTvName and tvName are distinct views found under different
   * ids, as are sTvUsername and tvUsername.
   */
  @NonNull
  public final TextView sTvName;

  @NonNull
  public final TextView sTvUsername;

  @NonNull
  public final TextView tvAutoRefresh;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRefreshed;

  @NonNull
  public final TextView tvUsername;

  private FragmentMoreBinding(@NonNull ScrollView rootView, @NonNull LinearLayout btnCatchup,
      @NonNull LinearLayout btnComment, @NonNull LinearLayout btnDownloader1,
      @NonNull LinearLayout btnDownloader2, @NonNull LinearLayout btnEmail,
      @NonNull LinearLayout btnEpgRefresh, @NonNull ImageView btnEpgRefreshIcon,
      @NonNull LinearLayout btnExternalPlayers, @NonNull LinearLayout btnForceRefresh,
      @NonNull ImageView btnForceRefreshIcon, @NonNull LinearLayout btnGetPremium,
      @NonNull LinearLayout btnLanguage, @NonNull LinearLayout btnMultiscreen,
      @NonNull LinearLayout btnMyPlaylists, @NonNull LinearLayout btnParental,
      @NonNull LinearLayout btnPrivacy, @NonNull LinearLayout btnRadio,
      @NonNull LinearLayout btnSettings, @NonNull LinearLayout btnShare,
      @NonNull LinearLayout btnSorting, @NonNull LinearLayout btnSpeed,
      @NonNull LinearLayout btnTabsSettings, @NonNull LinearLayout btnThemes,
      @NonNull LinearLayout btnWatchHistory, @NonNull MaterialCardView cardPlaylist,
      @NonNull ImageView ivForward, @NonNull ImageView ivLogo, @Nullable RadioButton rbDetailed,
      @Nullable RadioButton rbEasy, @Nullable RadioGroup rgUi, @NonNull TextView sTvName,
      @NonNull TextView sTvUsername, @NonNull TextView tvAutoRefresh, @NonNull TextView tvName,
      @NonNull TextView tvRefreshed, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnCatchup = btnCatchup;
    this.btnComment = btnComment;
    this.btnDownloader1 = btnDownloader1;
    this.btnDownloader2 = btnDownloader2;
    this.btnEmail = btnEmail;
    this.btnEpgRefresh = btnEpgRefresh;
    this.btnEpgRefreshIcon = btnEpgRefreshIcon;
    this.btnExternalPlayers = btnExternalPlayers;
    this.btnForceRefresh = btnForceRefresh;
    this.btnForceRefreshIcon = btnForceRefreshIcon;
    this.btnGetPremium = btnGetPremium;
    this.btnLanguage = btnLanguage;
    this.btnMultiscreen = btnMultiscreen;
    this.btnMyPlaylists = btnMyPlaylists;
    this.btnParental = btnParental;
    this.btnPrivacy = btnPrivacy;
    this.btnRadio = btnRadio;
    this.btnSettings = btnSettings;
    this.btnShare = btnShare;
    this.btnSorting = btnSorting;
    this.btnSpeed = btnSpeed;
    this.btnTabsSettings = btnTabsSettings;
    this.btnThemes = btnThemes;
    this.btnWatchHistory = btnWatchHistory;
    this.cardPlaylist = cardPlaylist;
    this.ivForward = ivForward;
    this.ivLogo = ivLogo;
    this.rbDetailed = rbDetailed;
    this.rbEasy = rbEasy;
    this.rgUi = rgUi;
    this.sTvName = sTvName;
    this.sTvUsername = sTvUsername;
    this.tvAutoRefresh = tvAutoRefresh;
    this.tvName = tvName;
    this.tvRefreshed = tvRefreshed;
    this.tvUsername = tvUsername;
  }

  /**
   * Returns the ScrollView that bind cast from its argument, the top of the whole bound tree.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the new root gets no layout parameters from a container; use the
   * three-argument form when the container is known.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to build the root's layout parameters, adds the root to parent afterwards if
   * asked, then binds it.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflating with true would return
    // parent rather than the new root, and bind needs the new root.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up required views in a fixed order and stops at the first null one, so a layout missing
   * several of them reports only the earliest in this order. The root must be a ScrollView for the
   * final cast to succeed.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // id is reassigned before each required lookup so that, on a break, it still holds the id just
    // found missing; for example, if btn_comment is absent, id equals R.id.btn_comment when the
    // throw runs.
    int id;
    // A break leaves this block, skips the return and falls through to the exception below; the
    // return is the only normal way out.
    missingId: {
      id = R.id.btn_catchup;
      // findChildViewById returns null rather than throwing when no view beneath rootView has the
      // id, and each check below depends on that.
      LinearLayout btnCatchup = ViewBindings.findChildViewById(rootView, id);
      if (btnCatchup == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      LinearLayout btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btn_downloader1;
      LinearLayout btnDownloader1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloader1 == null) {
        break missingId;
      }

      id = R.id.btn_downloader2;
      LinearLayout btnDownloader2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloader2 == null) {
        break missingId;
      }

      id = R.id.btn_email;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_epg_refresh;
      LinearLayout btnEpgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnEpgRefresh == null) {
        break missingId;
      }

      id = R.id.btn_epg_refresh_icon;
      ImageView btnEpgRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnEpgRefreshIcon == null) {
        break missingId;
      }

      id = R.id.btn_external_players;
      LinearLayout btnExternalPlayers = ViewBindings.findChildViewById(rootView, id);
      if (btnExternalPlayers == null) {
        break missingId;
      }

      id = R.id.btn_force_refresh;
      LinearLayout btnForceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnForceRefresh == null) {
        break missingId;
      }

      id = R.id.btn_force_refresh_icon;
      ImageView btnForceRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnForceRefreshIcon == null) {
        break missingId;
      }

      id = R.id.btn_get_premium;
      LinearLayout btnGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPremium == null) {
        break missingId;
      }

      id = R.id.btn_language;
      LinearLayout btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btn_multiscreen;
      LinearLayout btnMultiscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiscreen == null) {
        break missingId;
      }

      id = R.id.btn_my_playlists;
      LinearLayout btnMyPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (btnMyPlaylists == null) {
        break missingId;
      }

      id = R.id.btn_parental;
      LinearLayout btnParental = ViewBindings.findChildViewById(rootView, id);
      if (btnParental == null) {
        break missingId;
      }

      id = R.id.btn_privacy;
      LinearLayout btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_radio;
      LinearLayout btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_sorting;
      LinearLayout btnSorting = ViewBindings.findChildViewById(rootView, id);
      if (btnSorting == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      LinearLayout btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.btn_tabs_settings;
      LinearLayout btnTabsSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnTabsSettings == null) {
        break missingId;
      }

      id = R.id.btn_themes;
      LinearLayout btnThemes = ViewBindings.findChildViewById(rootView, id);
      if (btnThemes == null) {
        break missingId;
      }

      id = R.id.btn_watch_history;
      LinearLayout btnWatchHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchHistory == null) {
        break missingId;
      }

      id = R.id.card_playlist;
      MaterialCardView cardPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (cardPlaylist == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // These views are optional and may be null.
      RadioButton rbDetailed = ViewBindings.findChildViewById(rootView, R.id.rb_detailed);

      RadioButton rbEasy = ViewBindings.findChildViewById(rootView, R.id.rb_easy);

      RadioGroup rgUi = ViewBindings.findChildViewById(rootView, R.id.rg_ui);

      // The optional lookups above do not touch id, so it is set again here before the next
      // required view.
      id = R.id.s_tv_name;
      TextView sTvName = ViewBindings.findChildViewById(rootView, id);
      if (sTvName == null) {
        break missingId;
      }

      id = R.id.s_tv_username;
      TextView sTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (sTvUsername == null) {
        break missingId;
      }

      id = R.id.tv_auto_refresh;
      TextView tvAutoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRefresh == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_refreshed;
      TextView tvRefreshed = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshed == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, because many share the
      // type LinearLayout and a swap would still compile. A root that is not a ScrollView raises
      // ClassCastException here, after all lookups have passed.
      return new FragmentMoreBinding((ScrollView) rootView, btnCatchup, btnComment, btnDownloader1,
          btnDownloader2, btnEmail, btnEpgRefresh, btnEpgRefreshIcon, btnExternalPlayers,
          btnForceRefresh, btnForceRefreshIcon, btnGetPremium, btnLanguage, btnMultiscreen,
          btnMyPlaylists, btnParental, btnPrivacy, btnRadio, btnSettings, btnShare, btnSorting,
          btnSpeed, btnTabsSettings, btnThemes, btnWatchHistory, cardPlaylist, ivForward, ivLogo,
          rbDetailed, rbEasy, rgUi, sTvName, sTvUsername, tvAutoRefresh, tvName, tvRefreshed,
          tvUsername);
    }
    // The full resource name, for example "com.galvalio.x9xtream:id/btn_catchup", shows in the log
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding whose required views
    // are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
