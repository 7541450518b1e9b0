/*
 * Binds the views of the activity_settings layout to typed final fields, so callers reach each one
 * without their own findViewById calls. Both inflate overloads end in bind, and callers may also
 * call bind with a root they inflated themselves. bind looks up each view by its R.id and stops at
 * the first required view that is absent, throwing with that view's resource name. Otherwise it
 * hands every found view to the private constructor. btnBack is the only view allowed to be
 * missing, so it is the only field that may hold null, and the root must be a ScrollView because
 * bind casts it to one.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Instances come only from bind, because the constructor is private. Implementing ViewBinding
 * makes getRoot the shared entry point for code that handles any binding type.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Typed ScrollView because bind casts the root to that class before constructing. It is private
   * and reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * First of seven ImageView fields whose suffixes (Epg, General, Home, Movies, Player, Series,
   * Tvs) match those of the btn and content LinearLayout fields. This class only stores the three
   * sets, so any link between them belongs to the layout or to the code using the binding.
   */
  @NonNull
  public final ImageView arrEpg;

  @NonNull
  public final ImageView arrGeneral;

  @NonNull
  public final ImageView arrHome;

  @NonNull
  public final ImageView arrMovies;

  @NonNull
  public final ImageView arrPlayer;

  @NonNull
  public final ImageView arrSeries;

  @NonNull
  public final ImageView arrTvs;

  @Nullable
  public final ImageView btnBack;

  /**
   * The btn fields are LinearLayout containers, not Button widgets, so listeners a caller sets
   * here are set on the container view.
   */
  @NonNull
  public final LinearLayout btnEpg;

  @NonNull
  public final LinearLayout btnGeneral;

  @NonNull
  public final LinearLayout btnHome;

  @NonNull
  public final LinearLayout btnMovies;

  @NonNull
  public final LinearLayout btnPlayer;

  @NonNull
  public final LinearLayout btnSeries;

  @NonNull
  public final LinearLayout btnTvs;

  /**
   * CheckBox fields are stored exactly as found. Their checked state is whatever inflation
   * produced until a caller changes it, and this class neither reads nor saves it.
   */
  @NonNull
  public final CheckBox cbAutoPlayNext;

  @NonNull
  public final CheckBox cbAutoRefresh;

  @NonNull
  public final CheckBox cbBrightness;

  @NonNull
  public final CheckBox cbDownloadSubtitles;

  @NonNull
  public final CheckBox cbHFavoriteMovies;

  @NonNull
  public final CheckBox cbHFavoriteSeries;

  @NonNull
  public final CheckBox cbHFavoriteTvs;

  @NonNull
  public final CheckBox cbMCast;

  @NonNull
  public final CheckBox cbMCrew;

  @NonNull
  public final CheckBox cbMRelated;

  @NonNull
  public final CheckBox cbMTitle;

  @NonNull
  public final CheckBox cbRedirectUrl;

  @NonNull
  public final CheckBox cbResumeM;

  @NonNull
  public final CheckBox cbResumeS;

  @NonNull
  public final CheckBox cbSCast;

  @NonNull
  public final CheckBox cbSCrew;

  @NonNull
  public final CheckBox cbSTitle;

  /**
   * Content containers for the same seven suffixes as the arr and btn fields. Like every field
   * except btnBack, each is guaranteed non-null once a binding exists.
   */
  @NonNull
  public final LinearLayout contentEpg;

  @NonNull
  public final LinearLayout contentGeneral;

  @NonNull
  public final LinearLayout contentHome;

  @NonNull
  public final LinearLayout contentMovies;

  @NonNull
  public final LinearLayout contentPlayer;

  @NonNull
  public final LinearLayout contentSeries;

  @NonNull
  public final LinearLayout contentTvs;

  /**
   * Holds the EditText itself, not its text. Callers read the current value through getText each
   * time, and nothing here caches it.
   */
  @NonNull
  public final EditText etUseragent;

  /**
   * Declared as a LinearLayout, so only LinearLayout and View methods are available through this
   * field.
   */
  @NonNull
  public final LinearLayout myToolbar;

  /**
   * Radio buttons are bound one by one and separately from the RadioGroup fields, and nothing in
   * this class ties a button to a group. A caller selecting an option uses either the button's
   * setChecked or the group's check with the button's id.
   */
  @NonNull
  public final RadioButton rbChromecastStreamDefault;

  @NonNull
  public final RadioButton rbChromecastStreamHls;

  @NonNull
  public final RadioButton rbChromecastStreamTs;

  @NonNull
  public final RadioButton rbMCats;

  @NonNull
  public final RadioButton rbMNested;

  @NonNull
  public final RadioButton rbSCats;

  @NonNull
  public final RadioButton rbSNested;

  @NonNull
  public final RadioButton rbStreamDefault;

  @NonNull
  public final RadioButton rbStreamHls;

  @NonNull
  public final RadioButton rbStreamTs;

  @NonNull
  public final RadioButton rbTCats;

  @NonNull
  public final RadioButton rbTNested;

  /**
   * RadioGroup fields are stored as found, with no selection set or listener attached by this
   * class.
   */
  @NonNull
  public final RadioGroup rgChromecastStream;

  @NonNull
  public final RadioGroup rgMNested;

  @NonNull
  public final RadioGroup rgSNested;

  @NonNull
  public final RadioGroup rgStream;

  @NonNull
  public final RadioGroup rgTNested;

  /**
   * This class sets no adapter, listener or selection on these Spinners; all of that is left to
   * callers.
   */
  @NonNull
  public final Spinner spinnerEpgLimit;

  @NonNull
  public final Spinner spinnerSubLang1;

  @NonNull
  public final Spinner spinnerSubLang2;

  @NonNull
  public final Spinner spinnerTimeshiftHours;

  @NonNull
  public final Spinner spinnerTimeshiftMinutes;

  /**
   * Called only from bind, after every required lookup has succeeded. The argument list is long
   * and many neighbours share a type, so two swapped arguments of the same class would compile and
   * bind views to the wrong fields. The order must match the call in bind exactly.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull ImageView arrEpg,
      @NonNull ImageView arrGeneral, @NonNull ImageView arrHome, @NonNull ImageView arrMovies,
      @NonNull ImageView arrPlayer, @NonNull ImageView arrSeries, @NonNull ImageView arrTvs,
      @Nullable ImageView btnBack, @NonNull LinearLayout btnEpg, @NonNull LinearLayout btnGeneral,
      @NonNull LinearLayout btnHome, @NonNull LinearLayout btnMovies,
      @NonNull LinearLayout btnPlayer, @NonNull LinearLayout btnSeries,
      @NonNull LinearLayout btnTvs, @NonNull CheckBox cbAutoPlayNext,
      @NonNull CheckBox cbAutoRefresh, @NonNull CheckBox cbBrightness,
      @NonNull CheckBox cbDownloadSubtitles, @NonNull CheckBox cbHFavoriteMovies,
      @NonNull CheckBox cbHFavoriteSeries, @NonNull CheckBox cbHFavoriteTvs,
      @NonNull CheckBox cbMCast, @NonNull CheckBox cbMCrew, @NonNull CheckBox cbMRelated,
      @NonNull CheckBox cbMTitle, @NonNull CheckBox cbRedirectUrl, @NonNull CheckBox cbResumeM,
      @NonNull CheckBox cbResumeS, @NonNull CheckBox cbSCast, @NonNull CheckBox cbSCrew,
      @NonNull CheckBox cbSTitle, @NonNull LinearLayout contentEpg,
      @NonNull LinearLayout contentGeneral, @NonNull LinearLayout contentHome,
      @NonNull LinearLayout contentMovies, @NonNull LinearLayout contentPlayer,
      @NonNull LinearLayout contentSeries, @NonNull LinearLayout contentTvs,
      @NonNull EditText etUseragent, @NonNull LinearLayout myToolbar,
      @NonNull RadioButton rbChromecastStreamDefault, @NonNull RadioButton rbChromecastStreamHls,
      @NonNull RadioButton rbChromecastStreamTs, @NonNull RadioButton rbMCats,
      @NonNull RadioButton rbMNested, @NonNull RadioButton rbSCats,
      @NonNull RadioButton rbSNested, @NonNull RadioButton rbStreamDefault,
      @NonNull RadioButton rbStreamHls, @NonNull RadioButton rbStreamTs,
      @NonNull RadioButton rbTCats, @NonNull RadioButton rbTNested,
      @NonNull RadioGroup rgChromecastStream, @NonNull RadioGroup rgMNested,
      @NonNull RadioGroup rgSNested, @NonNull RadioGroup rgStream, @NonNull RadioGroup rgTNested,
      @NonNull Spinner spinnerEpgLimit, @NonNull Spinner spinnerSubLang1,
      @NonNull Spinner spinnerSubLang2, @NonNull Spinner spinnerTimeshiftHours,
      @NonNull Spinner spinnerTimeshiftMinutes) {
    // Only reference copies follow. Building a binding changes nothing in the view hierarchy.
    this.rootView = rootView;
    this.arrEpg = arrEpg;
    this.arrGeneral = arrGeneral;
    this.arrHome = arrHome;
    this.arrMovies = arrMovies;
    this.arrPlayer = arrPlayer;
    this.arrSeries = arrSeries;
    this.arrTvs = arrTvs;
    // Stored as given, null included.
    this.btnBack = btnBack;
    this.btnEpg = btnEpg;
    this.btnGeneral = btnGeneral;
    this.btnHome = btnHome;
    this.btnMovies = btnMovies;
    this.btnPlayer = btnPlayer;
    this.btnSeries = btnSeries;
    this.btnTvs = btnTvs;
    this.cbAutoPlayNext = cbAutoPlayNext;
    this.cbAutoRefresh = cbAutoRefresh;
    this.cbBrightness = cbBrightness;
    this.cbDownloadSubtitles = cbDownloadSubtitles;
    this.cbHFavoriteMovies = cbHFavoriteMovies;
    this.cbHFavoriteSeries = cbHFavoriteSeries;
    this.cbHFavoriteTvs = cbHFavoriteTvs;
    this.cbMCast = cbMCast;
    this.cbMCrew = cbMCrew;
    this.cbMRelated = cbMRelated;
    this.cbMTitle = cbMTitle;
    this.cbRedirectUrl = cbRedirectUrl;
    this.cbResumeM = cbResumeM;
    this.cbResumeS = cbResumeS;
    this.cbSCast = cbSCast;
    this.cbSCrew = cbSCrew;
    this.cbSTitle = cbSTitle;
    this.contentEpg = contentEpg;
    this.contentGeneral = contentGeneral;
    this.contentHome = contentHome;
    this.contentMovies = contentMovies;
    this.contentPlayer = contentPlayer;
    this.contentSeries = contentSeries;
    this.contentTvs = contentTvs;
    this.etUseragent = etUseragent;
    this.myToolbar = myToolbar;
    this.rbChromecastStreamDefault = rbChromecastStreamDefault;
    this.rbChromecastStreamHls = rbChromecastStreamHls;
    this.rbChromecastStreamTs = rbChromecastStreamTs;
    this.rbMCats = rbMCats;
    this.rbMNested = rbMNested;
    this.rbSCats = rbSCats;
    this.rbSNested = rbSNested;
    this.rbStreamDefault = rbStreamDefault;
    this.rbStreamHls = rbStreamHls;
    this.rbStreamTs = rbStreamTs;
    this.rbTCats = rbTCats;
    this.rbTNested = rbTNested;
    this.rgChromecastStream = rgChromecastStream;
    this.rgMNested = rgMNested;
    this.rgSNested = rgSNested;
    this.rgStream = rgStream;
    this.rgTNested = rgTNested;
    this.spinnerEpgLimit = spinnerEpgLimit;
    this.spinnerSubLang1 = spinnerSubLang1;
    this.spinnerSubLang2 = spinnerSubLang2;
    this.spinnerTimeshiftHours = spinnerTimeshiftHours;
    this.spinnerTimeshiftMinutes = spinnerTimeshiftMinutes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root, with
    // attachToRoot fixed at false. With true, LayoutInflater returns the parent instead of the
    // inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view. A true
    // attachToParent needs a non-null parent, or the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in the parent before bind runs. If bind
    // then throws for a missing view, that root stays attached.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out of this block with its id set.
    int id;
    // A labelled block, not a loop: break jumps straight to the code after its closing brace. The
    // label may share its name with the String local declared later, because Java keeps labels in
    // their own namespace.
    missingId: {
      // Each step sets id before its lookup, so at a break, id names the view that was just found
      // missing. Example: arr_epg is found, arr_general is not, so the break happens with id equal
      // to R.id.arr_general and every later lookup is skipped. When several views are absent, the
      // one reported is the first in this sequence.
      id = R.id.arr_epg;
      // findChildViewById is generic, so the target type comes from this assignment. A view with
      // this id but of another class throws ClassCastException here instead of yielding null.
      ImageView arrEpg = ViewBindings.findChildViewById(rootView, id);
      if (arrEpg == null) {
        break missingId;
      }

      id = R.id.arr_general;
      ImageView arrGeneral = ViewBindings.findChildViewById(rootView, id);
      if (arrGeneral == null) {
        break missingId;
      }

      id = R.id.arr_home;
      ImageView arrHome = ViewBindings.findChildViewById(rootView, id);
      if (arrHome == null) {
        break missingId;
      }

      id = R.id.arr_movies;
      ImageView arrMovies = ViewBindings.findChildViewById(rootView, id);
      if (arrMovies == null) {
        break missingId;
      }

      id = R.id.arr_player;
      ImageView arrPlayer = ViewBindings.findChildViewById(rootView, id);
      if (arrPlayer == null) {
        break missingId;
      }

      id = R.id.arr_series;
      ImageView arrSeries = ViewBindings.findChildViewById(rootView, id);
      if (arrSeries == null) {
        break missingId;
      }

      id = R.id.arr_tvs;
      ImageView arrTvs = ViewBindings.findChildViewById(rootView, id);
      if (arrTvs == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      id = R.id.btn_back;
      // No null check, and id is overwritten at the next step before anything reads it. btn_back
      // therefore never appears in the error message, even when it is absent.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_epg;
      LinearLayout btnEpg = ViewBindings.findChildViewById(rootView, id);
      if (btnEpg == null) {
        break missingId;
      }

      id = R.id.btn_general;
      LinearLayout btnGeneral = ViewBindings.findChildViewById(rootView, id);
      if (btnGeneral == null) {
        break missingId;
      }

      id = R.id.btn_home;
      LinearLayout btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_movies;
      LinearLayout btnMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnMovies == null) {
        break missingId;
      }

      id = R.id.btn_player;
      LinearLayout btnPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayer == null) {
        break missingId;
      }

      id = R.id.btn_series;
      LinearLayout btnSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.btn_tvs;
      LinearLayout btnTvs = ViewBindings.findChildViewById(rootView, id);
      if (btnTvs == null) {
        break missingId;
      }

      id = R.id.cb_auto_play_next;
      CheckBox cbAutoPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoPlayNext == null) {
        break missingId;
      }

      id = R.id.cb_auto_refresh;
      CheckBox cbAutoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoRefresh == null) {
        break missingId;
      }

      id = R.id.cb_brightness;
      CheckBox cbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (cbBrightness == null) {
        break missingId;
      }

      id = R.id.cb_download_subtitles;
      CheckBox cbDownloadSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (cbDownloadSubtitles == null) {
        break missingId;
      }

      id = R.id.cb_h_favorite_movies;
      CheckBox cbHFavoriteMovies = ViewBindings.findChildViewById(rootView, id);
      if (cbHFavoriteMovies == null) {
        break missingId;
      }

      id = R.id.cb_h_favorite_series;
      CheckBox cbHFavoriteSeries = ViewBindings.findChildViewById(rootView, id);
      if (cbHFavoriteSeries == null) {
        break missingId;
      }

      id = R.id.cb_h_favorite_tvs;
      CheckBox cbHFavoriteTvs = ViewBindings.findChildViewById(rootView, id);
      if (cbHFavoriteTvs == null) {
        break missingId;
      }

      id = R.id.cb_m_cast;
      CheckBox cbMCast = ViewBindings.findChildViewById(rootView, id);
      if (cbMCast == null) {
        break missingId;
      }

      id = R.id.cb_m_crew;
      CheckBox cbMCrew = ViewBindings.findChildViewById(rootView, id);
      if (cbMCrew == null) {
        break missingId;
      }

      id = R.id.cb_m_related;
      CheckBox cbMRelated = ViewBindings.findChildViewById(rootView, id);
      if (cbMRelated == null) {
        break missingId;
      }

      id = R.id.cb_m_title;
      CheckBox cbMTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbMTitle == null) {
        break missingId;
      }

      id = R.id.cb_redirect_url;
      CheckBox cbRedirectUrl = ViewBindings.findChildViewById(rootView, id);
      if (cbRedirectUrl == null) {
        break missingId;
      }

      id = R.id.cb_resume_m;
      CheckBox cbResumeM = ViewBindings.findChildViewById(rootView, id);
      if (cbResumeM == null) {
        break missingId;
      }

      id = R.id.cb_resume_s;
      CheckBox cbResumeS = ViewBindings.findChildViewById(rootView, id);
      if (cbResumeS == null) {
        break missingId;
      }

      id = R.id.cb_s_cast;
      CheckBox cbSCast = ViewBindings.findChildViewById(rootView, id);
      if (cbSCast == null) {
        break missingId;
      }

      id = R.id.cb_s_crew;
      CheckBox cbSCrew = ViewBindings.findChildViewById(rootView, id);
      if (cbSCrew == null) {
        break missingId;
      }

      id = R.id.cb_s_title;
      CheckBox cbSTitle = ViewBindings.findChildViewById(rootView, id);
      if (cbSTitle == null) {
        break missingId;
      }

      id = R.id.content_epg;
      LinearLayout contentEpg = ViewBindings.findChildViewById(rootView, id);
      if (contentEpg == null) {
        break missingId;
      }

      id = R.id.content_general;
      LinearLayout contentGeneral = ViewBindings.findChildViewById(rootView, id);
      if (contentGeneral == null) {
        break missingId;
      }

      id = R.id.content_home;
      LinearLayout contentHome = ViewBindings.findChildViewById(rootView, id);
      if (contentHome == null) {
        break missingId;
      }

      id = R.id.content_movies;
      LinearLayout contentMovies = ViewBindings.findChildViewById(rootView, id);
      if (contentMovies == null) {
        break missingId;
      }

      id = R.id.content_player;
      LinearLayout contentPlayer = ViewBindings.findChildViewById(rootView, id);
      if (contentPlayer == null) {
        break missingId;
      }

      id = R.id.content_series;
      LinearLayout contentSeries = ViewBindings.findChildViewById(rootView, id);
      if (contentSeries == null) {
        break missingId;
      }

      id = R.id.content_tvs;
      LinearLayout contentTvs = ViewBindings.findChildViewById(rootView, id);
      if (contentTvs == null) {
        break missingId;
      }

      // A view with this id that is not an EditText fails the implicit cast here. Matching the id
      // alone is not enough.
      id = R.id.et_useragent;
      EditText etUseragent = ViewBindings.findChildViewById(rootView, id);
      if (etUseragent == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rb_chromecast_stream_default;
      RadioButton rbChromecastStreamDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbChromecastStreamDefault == null) {
        break missingId;
      }

      id = R.id.rb_chromecast_stream_hls;
      RadioButton rbChromecastStreamHls = ViewBindings.findChildViewById(rootView, id);
      if (rbChromecastStreamHls == null) {
        break missingId;
      }

      id = R.id.rb_chromecast_stream_ts;
      RadioButton rbChromecastStreamTs = ViewBindings.findChildViewById(rootView, id);
      if (rbChromecastStreamTs == null) {
        break missingId;
      }

      id = R.id.rb_m_cats;
      RadioButton rbMCats = ViewBindings.findChildViewById(rootView, id);
      if (rbMCats == null) {
        break missingId;
      }

      id = R.id.rb_m_nested;
      RadioButton rbMNested = ViewBindings.findChildViewById(rootView, id);
      if (rbMNested == null) {
        break missingId;
      }

      id = R.id.rb_s_cats;
      RadioButton rbSCats = ViewBindings.findChildViewById(rootView, id);
      if (rbSCats == null) {
        break missingId;
      }

      id = R.id.rb_s_nested;
      RadioButton rbSNested = ViewBindings.findChildViewById(rootView, id);
      if (rbSNested == null) {
        break missingId;
      }

      id = R.id.rb_stream_default;
      RadioButton rbStreamDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbStreamDefault == null) {
        break missingId;
      }

      id = R.id.rb_stream_hls;
      RadioButton rbStreamHls = ViewBindings.findChildViewById(rootView, id);
      if (rbStreamHls == null) {
        break missingId;
      }

      id = R.id.rb_stream_ts;
      RadioButton rbStreamTs = ViewBindings.findChildViewById(rootView, id);
      if (rbStreamTs == null) {
        break missingId;
      }

      id = R.id.rb_t_cats;
      RadioButton rbTCats = ViewBindings.findChildViewById(rootView, id);
      if (rbTCats == null) {
        break missingId;
      }

      id = R.id.rb_t_nested;
      RadioButton rbTNested = ViewBindings.findChildViewById(rootView, id);
      if (rbTNested == null) {
        break missingId;
      }

      // Groups are looked up after their buttons, but each lookup is independent of the others, so
      // this order affects only which missing id gets reported.
      id = R.id.rg_chromecast_stream;
      RadioGroup rgChromecastStream = ViewBindings.findChildViewById(rootView, id);
      if (rgChromecastStream == null) {
        break missingId;
      }

      id = R.id.rg_m_nested;
      RadioGroup rgMNested = ViewBindings.findChildViewById(rootView, id);
      if (rgMNested == null) {
        break missingId;
      }

      id = R.id.rg_s_nested;
      RadioGroup rgSNested = ViewBindings.findChildViewById(rootView, id);
      if (rgSNested == null) {
        break missingId;
      }

      id = R.id.rg_stream;
      RadioGroup rgStream = ViewBindings.findChildViewById(rootView, id);
      if (rgStream == null) {
        break missingId;
      }

      id = R.id.rg_t_nested;
      RadioGroup rgTNested = ViewBindings.findChildViewById(rootView, id);
      if (rgTNested == null) {
        break missingId;
      }

      id = R.id.spinner_epg_limit;
      Spinner spinnerEpgLimit = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEpgLimit == null) {
        break missingId;
      }

      id = R.id.spinner_sub_lang1;
      Spinner spinnerSubLang1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubLang1 == null) {
        break missingId;
      }

      id = R.id.spinner_sub_lang2;
      Spinner spinnerSubLang2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubLang2 == null) {
        break missingId;
      }

      id = R.id.spinner_timeshift_hours;
      Spinner spinnerTimeshiftHours = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimeshiftHours == null) {
        break missingId;
      }

      // Last required lookup. Once it passes, the id value is no longer read.
      id = R.id.spinner_timeshift_minutes;
      Spinner spinnerTimeshiftMinutes = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimeshiftMinutes == null) {
        break missingId;
      }

      // Reached only when every required lookup returned a view. btnBack may still be null here,
      // and the ScrollView cast is the last check that can fail.
      return new ActivitySettingsBinding((ScrollView) rootView, arrEpg, arrGeneral, arrHome,
          arrMovies, arrPlayer, arrSeries, arrTvs, btnBack, btnEpg, btnGeneral, btnHome, btnMovies,
          btnPlayer, btnSeries, btnTvs, cbAutoPlayNext, cbAutoRefresh, cbBrightness,
          cbDownloadSubtitles, cbHFavoriteMovies, cbHFavoriteSeries, cbHFavoriteTvs, cbMCast,
          cbMCrew, cbMRelated, cbMTitle, cbRedirectUrl, cbResumeM, cbResumeS, cbSCast, cbSCrew,
          cbSTitle, contentEpg, contentGeneral, contentHome, contentMovies, contentPlayer,
          contentSeries, contentTvs, etUseragent, myToolbar, rbChromecastStreamDefault,
          rbChromecastStreamHls, rbChromecastStreamTs, rbMCats, rbMNested, rbSCats, rbSNested,
          rbStreamDefault, rbStreamHls, rbStreamTs, rbTCats, rbTNested, rgChromecastStream,
          rgMNested, rgSNested, rgStream, rgTNested, spinnerEpgLimit, spinnerSubLang1,
          spinnerSubLang2, spinnerTimeshiftHours, spinnerTimeshiftMinutes);
    }
    // Turns the numeric id into its full resource name, in the form "package:id/entry", for
    // example "com.galvalio.x9xtream:id/arr_epg". id always comes from R.id, so the name lookup has
    // an entry to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // For the arr_general trace above, the message reads "Missing required view with ID:
    // com.galvalio.x9xtream:id/arr_general". No binding is created on this path, so callers never
    // receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
