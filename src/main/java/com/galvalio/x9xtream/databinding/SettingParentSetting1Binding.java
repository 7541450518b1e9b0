/*
 * Binds a form with one email field and a confirm button: inflate creates the view tree, and bind
 * resolves the two children in the order btn_positive, then et_email. A binding exists only if
 * both are found under a LinearLayout root; a missing one ends bind with a NullPointerException
 * naming its resource id.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.setting_parent_setting1.
 * Every view is looked up once in bind.
 */
public final class SettingParentSetting1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final EditText etEmail;

  private SettingParentSetting1Binding(@NonNull LinearLayout rootView, @NonNull Button btnPositive,
      @NonNull EditText etEmail) {
    this.rootView = rootView;
    this.btnPositive = btnPositive;
    this.etEmail = etEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingParentSetting1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingParentSetting1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the root is added with addView instead, so
    // the single-argument inflate returns a detached view and a true flag requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.setting_parent_setting1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingParentSetting1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups sets which id is reported when several are missing: with
      // neither view present, btn_positive is named.
      id = R.id.btn_positive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      return new SettingParentSetting1Binding((LinearLayout) rootView, btnPositive, etEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
