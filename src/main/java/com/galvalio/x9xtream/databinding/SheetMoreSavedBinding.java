/*
 * Binds a sheet of five controls for a saved item: delete, pause, play and resume buttons plus a
 * name label. bind resolves them in that order below the root and returns a binding only when all
 * five are present and the root is a LinearLayout; otherwise nothing is returned and the first
 * missing id is reported.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * All public fields are final and set once in the private constructor, so they keep pointing at
 * the views of the tree that was bound.
 */
public final class SheetMoreSavedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnPause;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final Button btnResume;

  @NonNull
  public final TextView tvName;

  private SheetMoreSavedBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnPause, @NonNull Button btnPlay, @NonNull Button btnResume,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.btnResume = btnResume;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMoreSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMoreSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; addView below attaches it when asked, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_more_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMoreSavedBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the constructor and the later lookups; for example, if btn_play
    // is absent, btn_resume and tv_name are never searched and the message names btn_play.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      Button btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_resume;
      Button btnResume = ViewBindings.findChildViewById(rootView, id);
      if (btnResume == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SheetMoreSavedBinding((LinearLayout) rootView, btnDelete, btnPause, btnPlay,
          btnResume, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
