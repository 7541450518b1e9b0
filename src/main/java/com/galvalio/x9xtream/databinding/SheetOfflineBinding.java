/*
 * Gives typed access to the single button of the offline sheet, built by inflating the layout or
 * from an existing root. bind accepts the root only if btn_see_downloads is among its descendants
 * and the root is a LinearLayout.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.sheet_offline.
 * Every view is looked up once in bind.
 */
public final class SheetOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSeeDownloads;

  private SheetOfflineBinding(@NonNull LinearLayout rootView, @NonNull Button btnSeeDownloads) {
    this.rootView = rootView;
    this.btnSeeDownloads = btnSeeDownloads;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView instead of by the inflater, so with true the parent
    // must not be null.
    View root = inflater.inflate(R.layout.sheet_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetOfflineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_see_downloads;
      // The search covers the root's children and their subtrees, not the root itself, and a miss
      // reports btn_see_downloads by resource name.
      Button btnSeeDownloads = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeDownloads == null) {
        break missingId;
      }

      return new SheetOfflineBinding((LinearLayout) rootView, btnSeeDownloads);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
