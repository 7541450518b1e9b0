/*
 * Exposes typed fields for the activity_youtube_player layout: a YouTubePlayerView, a
 * CircularProgressIndicator, an ImageView, a FrameLayout and a nested binding for an included
 * layout. inflate builds the layout and passes its root to bind. bind resolves the views by id and
 * wraps the include root in YoutubeCustomControllerBinding. It returns the binding only if nothing
 * is missing, and otherwise raises an exception naming the missing id.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galvalio.x9xtream.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityYoutubePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnUnlock;

  @NonNull
  public final FrameLayout clickSink;

  /**
   * Nested binding built from the include root with id included; the views inside that layout are
   * reached through it.
   */
  @NonNull
  public final YoutubeCustomControllerBinding included;

  @NonNull
  public final CircularProgressIndicator pbBuffering;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private ActivityYoutubePlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnUnlock,
      @NonNull FrameLayout clickSink, @NonNull YoutubeCustomControllerBinding included,
      @NonNull CircularProgressIndicator pbBuffering,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.clickSink = clickSink;
    this.included = included;
    this.pbBuffering = pbBuffering;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root; attaching, when
    // asked, is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubePlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break skips the constructor; id then names the view whose lookup returned null.
    missingId: {
      id = R.id.btn_unlock;
      ImageView btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.click_sink;
      FrameLayout clickSink = ViewBindings.findChildViewById(rootView, id);
      if (clickSink == null) {
        break missingId;
      }

      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested bind runs only after the include root was found, and it is passed that root,
      // not this layout's root.
      YoutubeCustomControllerBinding binding_included = YoutubeCustomControllerBinding.bind(included);

      id = R.id.pb_buffering;
      CircularProgressIndicator pbBuffering = ViewBindings.findChildViewById(rootView, id);
      if (pbBuffering == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout.
      return new ActivityYoutubePlayerBinding((FrameLayout) rootView, btnUnlock, clickSink,
          binding_included, pbBuffering, youtubePlayerView);
    }
    // The message carries the resource name of the id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
