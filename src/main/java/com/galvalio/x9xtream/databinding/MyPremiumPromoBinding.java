/*
 * Binds the my_premium_promo layout: a FrameLayout root holding a close-banner ImageView. inflate
 * creates the view tree and passes it to bind, which looks up the close button and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class MyPremiumPromoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView btnCloseBanner;

  @NonNull
  public final FrameLayout rootView;

  /**
   * root and rootView receive the same FrameLayout, taken from the single view that bind was
   * given.
   */
  private MyPremiumPromoBinding(@NonNull FrameLayout root, @NonNull ImageView btnCloseBanner,
      @NonNull FrameLayout rootView) {
    this.root = root;
    this.btnCloseBanner = btnCloseBanner;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyPremiumPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPremiumPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater size the root from the parent's
    // layout params; addView attaches it afterwards, so attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.my_premium_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPremiumPromoBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.btn_close_banner;
      ImageView btnCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseBanner == null) {
        break missingId;
      }

      // Cast, not looked up, because the child search never matches the root view itself.
      FrameLayout rootView2 = (FrameLayout) rootView;

      return new MyPremiumPromoBinding((FrameLayout) rootView, btnCloseBanner, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
