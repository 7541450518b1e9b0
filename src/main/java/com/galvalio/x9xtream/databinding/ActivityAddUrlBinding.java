/*
 * Binds the activity_add_url layout, a LinearLayout root holding a control typed as TextView, two
 * EditText fields and an ImageView. Both inflate overloads funnel into bind, which checks that all
 * four children exist before building the immutable holder.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.activity_add_url.
 * Every view is looked up once in bind.
 */
public final class ActivityAddUrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as a TextView, so the view with ID btn_add may be a Button or any other TextView
   * subclass.
   */
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etUrl;

  @NonNull
  public final ImageView ivLogo;

  private ActivityAddUrlBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull EditText etName, @NonNull EditText etUrl, @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etName = etName;
    this.etUrl = etUrl;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the layout root rather than the parent is returned and
    // handed to bind; attachment happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddUrlBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id naming that view; the lookups after it are skipped.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // Example: if btn_add and et_name resolve but et_url does not, control leaves the block here
      // with id set to R.id.et_url and the message names et_url.
      id = R.id.et_url;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new ActivityAddUrlBinding((LinearLayout) rootView, btnAdd, etName, etUrl, ivLogo);
    }
    // getResourceName yields a readable package:id/entry name for the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
