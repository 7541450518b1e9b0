/*
 * Finds the title and two action buttons of a more-options sheet once and keeps them as fields.
 * Creation goes through inflate, which always leaves attaching to an explicit addView, then
 * through bind, which checks btn_favorite, btn_recent_watch and tv_title in that order. Any
 * missing view aborts with a NullPointerException naming the first one missing.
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
 * Typed handles to the views of R.layout.sheet_item_more.
 * Every view is looked up once in bind.
 */
public final class SheetItemMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFavorite;

  @NonNull
  public final Button btnRecentWatch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so every instance comes from bind with all views already found.
   */
  private SheetItemMoreBinding(@NonNull LinearLayout rootView, @NonNull Button btnFavorite,
      @NonNull Button btnRecentWatch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.btnRecentWatch = btnRecentWatch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false sizes the root from its layout attributes without adding it;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetItemMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_favorite;
      Button btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_recent_watch;
      Button btnRecentWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnRecentWatch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException after all lookups succeeded.
      return new SheetItemMoreBinding((LinearLayout) rootView, btnFavorite, btnRecentWatch,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
