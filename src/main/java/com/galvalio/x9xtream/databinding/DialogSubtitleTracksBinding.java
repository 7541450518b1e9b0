/*
 * Wraps the inflated dialog_subtitle_tracks view tree so callers reach its close icon, its two
 * text buttons and its list without calling findViewById again. Both inflate overloads build the
 * tree and pass it to bind. Callers that already hold a tree call bind directly. bind resolves all
 * four children and throws as soon as one is absent. The object only stores references, so it
 * stays usable as long as those views exist.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.dialog_subtitle_tracks.
 * Every view is looked up once in bind.
 */
public final class DialogSubtitleTracksBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout. bind casts the root to that type, so a layout whose
   * top view is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnOnlineSubtitles;

  @NonNull
  public final TextView btnSelectSubtitle;

  @NonNull
  public final RecyclerView rvAudios;

  private DialogSubtitleTracksBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnOnlineSubtitles, @NonNull TextView btnSelectSubtitle,
      @NonNull RecyclerView rvAudios) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOnlineSubtitles = btnOnlineSubtitles;
    this.btnSelectSubtitle = btnSelectSubtitle;
    this.rvAudios = rvAudios;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubtitleTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubtitleTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be resolved against it.
    // Attaching is done by hand below, so both flag values take the same inflate path and bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_subtitle_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubtitleTracksBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path. id always holds the
    // last ID tried, so the message names the first missing view. For example, if btn_close is
    // found but btn_online_subtitles is not, btn_online_subtitles is reported and the remaining
    // lookups never run.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_online_subtitles;
      TextView btnOnlineSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (btnOnlineSubtitles == null) {
        break missingId;
      }

      id = R.id.btn_select_subtitle;
      TextView btnSelectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSubtitle == null) {
        break missingId;
      }

      id = R.id.rv_audios;
      RecyclerView rvAudios = ViewBindings.findChildViewById(rootView, id);
      if (rvAudios == null) {
        break missingId;
      }

      return new DialogSubtitleTracksBinding((LinearLayout) rootView, btnClose, btnOnlineSubtitles,
          btnSelectSubtitle, rvAudios);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
