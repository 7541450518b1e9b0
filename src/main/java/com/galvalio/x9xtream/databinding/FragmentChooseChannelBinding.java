/*
 * Binds fragment_choose_channel, a FrameLayout root that holds a loading ProgressBar and two
 * RecyclerViews, rv_cats and rv_channels. Both inflate overloads finish in bind, so a tree is only
 * wrapped once all three children are found. If any child is missing, a NullPointerException names
 * it instead.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.fragment_choose_channel.
 * Every view is looked up once in bind.
 */
public final class FragmentChooseChannelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvCats;

  @NonNull
  public final RecyclerView rvChannels;

  private FragmentChooseChannelBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvCats,
      @NonNull RecyclerView rvChannels) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.rvCats = rvCats;
    this.rvChannels = rvChannels;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_channel, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // The one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseChannelBinding bind(@NonNull View rootView) {
    // Lookups run in the fixed order pb_loading, rv_cats, rv_channels, and id is overwritten
    // before each one. If pb_loading and rv_cats resolve but rv_channels does not, id still holds
    // rv_channels when control breaks out, so that is the name reported.
    int id;
    missingId: {
      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_cats;
      RecyclerView rvCats = ViewBindings.findChildViewById(rootView, id);
      if (rvCats == null) {
        break missingId;
      }

      id = R.id.rv_channels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      return new FragmentChooseChannelBinding((FrameLayout) rootView, pbLoading, rvCats,
          rvChannels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
