/*
 * Maps the activity_main layout's root ConstraintLayout and seven required children into one
 * holder. inflate creates the tree and delegates to bind, which finds each child by id under the
 * root, stops at the first absent one and throws with its resource name. ActivityMainNavBinding
 * also calls bind, passing the view it finds under includedLayout, so that view has to carry all
 * seven ids and be a ConstraintLayout.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btmNav;

  @NonNull
  public final ImageView btnNav;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MediaRouteButton mediaRouteBtn;

  @NonNull
  public final LinearLayout myToolbar;

  @NonNull
  public final TextView tvName;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull View btmNav,
      @NonNull ImageView btnNav, @NonNull ImageView btnSearch, @NonNull FrameLayout container,
      @NonNull MediaRouteButton mediaRouteBtn, @NonNull LinearLayout myToolbar,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btmNav = btmNav;
    this.btnNav = btnNav;
    this.btnSearch = btnSearch;
    this.container = container;
    this.mediaRouteBtn = mediaRouteBtn;
    this.myToolbar = myToolbar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand so that root is the layout's own top view, which
    // is what bind expects; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in field order, and id holds the one being searched, so the message
    // after the block names the first missing child. For example, when btm_nav, btn_nav and
    // btn_search exist but container does not, the message names container.
    missingId: {
      id = R.id.btm_nav;
      View btmNav = ViewBindings.findChildViewById(rootView, id);
      if (btmNav == null) {
        break missingId;
      }

      id = R.id.btn_nav;
      ImageView btnNav = ViewBindings.findChildViewById(rootView, id);
      if (btnNav == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.media_route_btn;
      MediaRouteButton mediaRouteBtn = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteBtn == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a layout whose top view has another type fails
      // with a ClassCastException only after all seven children were found.
      return new ActivityMainBinding((ConstraintLayout) rootView, btmNav, btnNav, btnSearch,
          container, mediaRouteBtn, myToolbar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
