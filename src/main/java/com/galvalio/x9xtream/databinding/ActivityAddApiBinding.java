/*
 * Wraps the activity_add_api layout, whose root is a ScrollView, in an object holding direct
 * references to two buttons, four EditText fields and an image. Callers either use an inflate
 * overload, which always ends in bind, or pass an already inflated view straight to bind. bind
 * resolves every child once, in a fixed order, and builds the immutable holder only if all of them
 * are present; otherwise it throws a NullPointerException naming the first missing view.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityAddApiBinding implements ViewBinding {
  /**
   * Kept private so callers reach it only through getRoot, which returns it with its concrete
   * ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnUrl;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etServer;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private ActivityAddApiBinding(@NonNull ScrollView rootView, @NonNull Button btnAdd,
      @NonNull Button btnUrl, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull EditText etServer, @NonNull EditText etUsername, @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnUrl = btnUrl;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etServer = etServer;
    this.etUsername = etUsername;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, but attachment is always false here and
    // is done below instead, because inflating with true would return the parent rather than the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_add_api, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddApiBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup jumps past the return to the throw below, with id still
    // holding the ID that was not found.
    missingId: {
      // id is set before each lookup so the error names the exact view that failed; for example,
      // if btn_add and btn_url are found but et_name is not, the block is left with id equal to
      // R.id.et_name.
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_url;
      Button btnUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnUrl == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_server;
      EditText etServer = ViewBindings.findChildViewById(rootView, id);
      if (etServer == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // Casts the root to ScrollView; a root of another type throws ClassCastException here
      // instead of returning a binding.
      return new ActivityAddApiBinding((ScrollView) rootView, btnAdd, btnUrl, etName, etPassword,
          etServer, etUsername, ivLogo);
    }
    // Turns the numeric ID into its package:type/entry resource name, ending in id/et_name in the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
