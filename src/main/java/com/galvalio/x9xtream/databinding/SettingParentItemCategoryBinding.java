/*
 * Gives typed access to a category row's lock icon and name label, created either by inflating the
 * layout or from an existing view via bind. Creation is all or nothing: bind returns a binding
 * only when both children exist below the root, and the root must be a LinearLayout or the cast in
 * bind fails.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.setting_parent_item_category.
 * Every view is looked up once in bind.
 */
public final class SettingParentItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLocked;

  @NonNull
  public final TextView tvName;

  private SettingParentItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLocked, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLocked = ivLocked;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingParentItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingParentItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_parent_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingParentItemCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_locked;
      // findChildViewById searches the root's descendants and not the root itself, so an id placed
      // on the root is never found here.
      ImageView ivLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivLocked == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SettingParentItemCategoryBinding((LinearLayout) rootView, ivLocked, tvName);
    }
    // Reached only through a break; id is the first of iv_locked and tv_name that was not found,
    // for example tv_name when only the icon exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
