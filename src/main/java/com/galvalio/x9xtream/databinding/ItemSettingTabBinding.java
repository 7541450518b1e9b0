/*
 * Binds item_setting_tab, a LinearLayout row with three ImageViews and a TextView label. Objects
 * are made only by bind, reached directly or through either inflate overload, and only once all
 * four children have been found, so the public fields need no null checks.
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
 * Typed handles to the views of R.layout.item_setting_tab.
 * Every view is looked up once in bind.
 */
public final class ItemSettingTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDrag;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so every instance comes from bind with non-null views.
   */
  private ItemSettingTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDrag,
      @NonNull ImageView ivDefault, @NonNull ImageView ivLogo, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnDrag = btnDrag;
    this.ivDefault = ivDefault;
    this.ivLogo = ivLogo;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached and gets no container layout
    // params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: addView below does the attaching, so the root is never
    // added twice. attachToParent true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.item_setting_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingTabBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control jumps past the return to the throw with id still set to
    // that view's ID. For example, if iv_default is missing after btn_drag was found, id is
    // R.id.iv_default, and iv_logo and tv_label are never checked.
    missingId: {
      id = R.id.btn_drag;
      ImageView btnDrag = ViewBindings.findChildViewById(rootView, id);
      if (btnDrag == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemSettingTabBinding((LinearLayout) rootView, btnDrag, ivDefault, ivLogo,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
