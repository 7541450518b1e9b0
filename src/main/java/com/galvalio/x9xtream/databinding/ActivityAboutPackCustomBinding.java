/*
 * Binds the custom about-pack layout to three typed views. bind looks up each child in turn and
 * throws if any is absent, so callers that get a binding can use every field without null checks.
 * The inflate overloads differ only in whether a parent takes part.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.activity_about_pack_custom.
 * Every view is looked up once in bind.
 */
public final class ActivityAboutPackCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final TextView tvDeviceId;

  private ActivityAboutPackCustomBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnRefresh, @NonNull TextView tvDeviceId) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRefresh = btnRefresh;
    this.tvDeviceId = tvDeviceId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The whole layout, ready to pass to setContentView or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityAboutPackCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, as for an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutPackCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; whether the view is attached is decided on the
    // next line.
    View root = inflater.inflate(R.layout.activity_about_pack_custom, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutPackCustomBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out to the error path below, with id still holding the view that
    // failed.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      // This is reached only when all three lookups found a view; the cast expects the layout's
      // root to be a LinearLayout.
      return new ActivityAboutPackCustomBinding((LinearLayout) rootView, btnBack, btnRefresh,
          tvDeviceId);
    }
    // The error names the missing view by its resource name, for example
    // com.galvalio.x9xtream:id/btn_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
