/*
 * Wraps the activity_vion_player_backup layout and binds no child views, so the binding holds only
 * its FrameLayout root. The inflate overloads build the layout and hand its root to bind, which
 * checks it for null and casts it.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvalio.x9xtream.R;

public final class ActivityVionPlayerBackupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityVionPlayerBackupBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVionPlayerBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVionPlayerBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vion_player_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVionPlayerBackupBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A null root raises NullPointerException with the message
    // rootView, and a root that is not a FrameLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityVionPlayerBackupBinding((FrameLayout) rootView);
  }
}
