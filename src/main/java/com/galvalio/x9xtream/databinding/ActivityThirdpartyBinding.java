/*
 * Binds the third-party layout: a FrameLayout root whose single required child, the LinearLayout
 * conPremium, must be present or bind throws a NullPointerException naming its id. The inflate
 * methods create the view and defer to bind, so all three entry points share that check.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityThirdpartyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Its lookup is the only one in bind, so it is the only id the error can name.
   */
  @NonNull
  public final LinearLayout conPremium;

  private ActivityThirdpartyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout conPremium) {
    this.rootView = rootView;
    this.conPremium = conPremium;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdpartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdpartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_thirdparty, parent, false);
    // Attaching after inflation keeps root pointing at the FrameLayout rather than at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdpartyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.con_premium;
      LinearLayout conPremium = ViewBindings.findChildViewById(rootView, id);
      if (conPremium == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root of the wrong type with con_premium present
      // fails with a ClassCastException instead.
      return new ActivityThirdpartyBinding((FrameLayout) rootView, conPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
