/*
 * Gives typed access to the single list view of an embedded sheet, produced by inflating the
 * layout or by binding an existing root. bind succeeds only when rv_cats exists below a
 * LinearLayout root.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.sheet_embed.
 * Every view is looked up once in bind.
 */
public final class SheetEmbedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCats;

  private SheetEmbedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCats) {
    this.rootView = rootView;
    this.rvCats = rvCats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEmbedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching; attachToParent true then adds the view and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_embed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEmbedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, any failure reports rv_cats; the id is kept in id because the message is
      // built after the labeled block, outside the lookup's scope.
      id = R.id.rv_cats;
      RecyclerView rvCats = ViewBindings.findChildViewById(rootView, id);
      if (rvCats == null) {
        break missingId;
      }

      return new SheetEmbedBinding((LinearLayout) rootView, rvCats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
