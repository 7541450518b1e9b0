/*
 * Binds the dialog_epg layout, a LinearLayout root with an ImageView, a nested LinearLayout and a
 * RecyclerView. The inflate overloads and bind share one path: bind confirms all three children
 * exist before building an immutable holder, and otherwise throws a NullPointerException naming
 * the first missing one.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.dialog_epg.
 * Every view is looked up once in bind.
 */
public final class DialogEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Found below the root, so it is never the root itself even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout emptyListMessageContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogEpgBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout emptyListMessageContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.emptyListMessageContainer = emptyListMessageContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent; attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the layout root is returned and bound; with a true flag the
    // parent is added to after inflation and must be non-null.
    View root = inflater.inflate(R.layout.dialog_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpgBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id naming that view.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Example: if btn_close exists but empty_list_message_container does not, the break fires
      // with id equal to R.id.empty_list_message_container and recycler_view is skipped.
      id = R.id.empty_list_message_container;
      LinearLayout emptyListMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyListMessageContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; another root type throws ClassCastException.
      return new DialogEpgBinding((LinearLayout) rootView, btnClose, emptyListMessageContainer,
          recyclerView);
    }
    // Formats the message from the failing ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
