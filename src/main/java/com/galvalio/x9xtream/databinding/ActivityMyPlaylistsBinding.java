/*
 * Binds the activity_my_playlists layout, whose root must be a ConstraintLayout, to typed fields
 * for its toolbar, add label, two images and list. Both inflate methods hand the tree to bind,
 * which resolves each id in order and throws on the first one missing. All five fields are
 * required, so every one is non-null once an instance exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityMyPlaylistsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout myToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private: bind is the only caller. imageView2 and imageView3 share a type, so swapping them
   * here would compile yet bind the wrong images.
   */
  private ActivityMyPlaylistsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAdd,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout myToolbar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.myToolbar = myToolbar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching; parent is passed only so layout params can be
    // derived, and attaching happens next by hand, which needs a non-null parent.
    View view = inflater.inflate(R.layout.activity_my_playlists, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityMyPlaylistsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // A failed check breaks out with id naming the view just searched; the first missing id in
    // listed order is the one reported.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a missing view is reported before a root
      // of the wrong type would fail with ClassCastException.
      return new ActivityMyPlaylistsBinding((ConstraintLayout) rootView, btnAdd, imageView2,
          imageView3, myToolbar, recyclerView);
    }
    // getResourceName yields the package:type/entry form, for example a name ending in id/btn_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
