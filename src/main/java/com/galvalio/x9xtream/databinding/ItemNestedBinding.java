/*
 * Wraps one item_nested row, a LinearLayout holding a btn_more TextView, a RecyclerView and two
 * TextViews for tv_count and tv_name. Inflation always goes through bind, which resolves the four
 * children in order before building the binding. The inner RecyclerView is therefore available as
 * soon as the object exists.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.item_nested.
 * Every view is looked up once in bind.
 */
public final class ItemNestedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMore;

  /**
   * A list nested inside the row. This field gives direct access, so the list can be set up
   * without another lookup.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private ItemNestedBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMore,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNestedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the row is created detached and its root
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_nested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNestedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemNestedBinding((LinearLayout) rootView, btnMore, recyclerView, tvCount, tvName);
    }
    // Reached only through a break. At that point id holds the first of btn_more, recycler_view,
    // tv_count and tv_name, in that order, that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
