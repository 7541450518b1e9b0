/*
 * Binds the multi_3 layout: it inflates the layout or takes an existing root, then finds four
 * ImageViews, four media3 PlayerViews and one TextView by id and keeps them with the
 * ConstraintLayout root. Both inflate overloads finish in bind, which alone calls the private
 * constructor, so an instance exists only once every lookup has returned a view. The root is
 * stored twice, in the private rootView_ behind getRoot and in the public rootView field.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * A view binding for the {@code multi_3.xml} layout file.
 */
public final class Multi3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivAddPlayer1;

  @NonNull
  public final ImageView ivAddPlayer2;

  @NonNull
  public final ImageView ivAddPlayer3;

  @NonNull
  public final ImageView ivAddPlayer4;

  /**
   * playerView1 to playerView4 come from player_view_1 to player_view_4; these ids put an
   * underscore before the digit, unlike iv_add_player1 to iv_add_player4.
   */
  @NonNull
  public final PlayerView playerView1;

  @NonNull
  public final PlayerView playerView2;

  @NonNull
  public final PlayerView playerView3;

  @NonNull
  public final PlayerView playerView4;

  /**
   * Same object as rootView_, because bind casts the one root view and passes it for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNote;

  private Multi3Binding(@NonNull ConstraintLayout rootView_, @NonNull ImageView ivAddPlayer1,
      @NonNull ImageView ivAddPlayer2, @NonNull ImageView ivAddPlayer3,
      @NonNull ImageView ivAddPlayer4, @NonNull PlayerView playerView1,
      @NonNull PlayerView playerView2, @NonNull PlayerView playerView3,
      @NonNull PlayerView playerView4, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvNote) {
    this.rootView_ = rootView_;
    this.ivAddPlayer1 = ivAddPlayer1;
    this.ivAddPlayer2 = ivAddPlayer2;
    this.ivAddPlayer3 = ivAddPlayer3;
    this.ivAddPlayer4 = ivAddPlayer4;
    this.playerView1 = playerView1;
    this.playerView2 = playerView2;
    this.playerView3 = playerView3;
    this.playerView4 = playerView4;
    this.rootView = rootView;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static Multi3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Multi3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only guides the LayoutParams the inflater builds; attaching happens in addView
    // below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.multi_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Multi3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in the order below and the first null breaks out of the block; for example, if
    // player_view_4 is absent, the root cast and the tv_note lookup are never reached and the
    // error names player_view_4.
    missingId: {
      id = R.id.iv_add_player1;
      ImageView ivAddPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPlayer1 == null) {
        break missingId;
      }

      id = R.id.iv_add_player2;
      ImageView ivAddPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPlayer2 == null) {
        break missingId;
      }

      id = R.id.iv_add_player3;
      ImageView ivAddPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPlayer3 == null) {
        break missingId;
      }

      id = R.id.iv_add_player4;
      ImageView ivAddPlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPlayer4 == null) {
        break missingId;
      }

      id = R.id.player_view_1;
      PlayerView playerView1 = ViewBindings.findChildViewById(rootView, id);
      if (playerView1 == null) {
        break missingId;
      }

      id = R.id.player_view_2;
      PlayerView playerView2 = ViewBindings.findChildViewById(rootView, id);
      if (playerView2 == null) {
        break missingId;
      }

      id = R.id.player_view_3;
      PlayerView playerView3 = ViewBindings.findChildViewById(rootView, id);
      if (playerView3 == null) {
        break missingId;
      }

      id = R.id.player_view_4;
      PlayerView playerView4 = ViewBindings.findChildViewById(rootView, id);
      if (playerView4 == null) {
        break missingId;
      }

      // The cast comes before the tv_note lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if tv_note is missing as well.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      return new Multi3Binding((ConstraintLayout) rootView, ivAddPlayer1, ivAddPlayer2, ivAddPlayer3,
          ivAddPlayer4, playerView1, playerView2, playerView3, playerView4, rootView2, tvNote);
    }
    // Reached only through a break, with id still holding the id that failed; getResourceName
    // gives its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
