/*
 * Binds the activity_main_nav layout, whose top view is a DrawerLayout wrapping an included
 * activity_main tree. bind requires only the includedLayout child, which it hands to
 * ActivityMainBinding.bind so that the inner views are reachable through includedLayout. fMore and
 * navigationView are looked up without checks and may be null.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.galvalio.x9xtream.R;

public final class ActivityMainNavBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @Nullable
  public final FragmentContainerView fMore;

  @NonNull
  public final ActivityMainBinding includedLayout;

  @Nullable
  public final NavigationView navigationView;

  private ActivityMainNavBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @Nullable FragmentContainerView fMore,
      @NonNull ActivityMainBinding includedLayout, @Nullable NavigationView navigationView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.fMore = fMore;
    this.includedLayout = includedLayout;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same detached-inflate-then-add pattern as the other holders, so bind sees the DrawerLayout
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_main_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as drawerLayout, so a root of another type throws
      // ClassCastException before any child is searched.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Optional: only present in some layout variants
      FragmentContainerView fMore = ViewBindings.findChildViewById(rootView, R.id.f_more);

      id = R.id.includedLayout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Missing views inside the included tree surface as ActivityMainBinding's own exception,
      // which names the inner id rather than includedLayout.
      ActivityMainBinding binding_includedLayout = ActivityMainBinding.bind(includedLayout);

      // Optional: only present in some layout variants
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, R.id.navigationView);

      return new ActivityMainNavBinding((DrawerLayout) rootView, drawerLayout, fMore,
          binding_includedLayout, navigationView);
    }
    // Only the includedLayout lookup assigns id, so this path can report nothing else; the
    // optional lookups never break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
