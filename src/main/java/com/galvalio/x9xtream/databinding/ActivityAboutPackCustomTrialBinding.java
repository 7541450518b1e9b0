/*
 * Binds the trial about-pack layout, which has a back button, a start-trial button and three
 * LinearLayout sections. inflate builds the tree and then calls bind, which checks the children
 * one by one in a fixed order and stops at the first missing one. A binding therefore exists only
 * when all five are present, and the exception names the first gap.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.activity_about_pack_custom_trial.
 * Every view is looked up once in bind.
 */
public final class ActivityAboutPackCustomTrialBinding implements ViewBinding {
  /**
   * The top LinearLayout of the layout, handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnStartTrial;

  /**
   * This and the next two sections are LinearLayouts, so findChildViewById must return that type
   * or the assignment fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout conOnTrial;

  @NonNull
  public final LinearLayout conSteps;

  @NonNull
  public final LinearLayout conTrialFished;

  private ActivityAboutPackCustomTrialBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnStartTrial, @NonNull LinearLayout conOnTrial,
      @NonNull LinearLayout conSteps, @NonNull LinearLayout conTrialFished) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStartTrial = btnStartTrial;
    this.conOnTrial = conOnTrial;
    this.conSteps = conSteps;
    this.conTrialFished = conTrialFished;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutPackCustomTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached tree whose root ignores its own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutPackCustomTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params from the
    // parent.
    View root = inflater.inflate(R.layout.activity_about_pack_custom_trial, parent, false);
    if (attachToParent) {
      // attachToParent true requires a parent; with null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutPackCustomTrialBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first id not found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_start_trial;
      Button btnStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrial == null) {
        break missingId;
      }

      id = R.id.con_on_trial;
      LinearLayout conOnTrial = ViewBindings.findChildViewById(rootView, id);
      if (conOnTrial == null) {
        break missingId;
      }

      id = R.id.con_steps;
      LinearLayout conSteps = ViewBindings.findChildViewById(rootView, id);
      if (conSteps == null) {
        break missingId;
      }

      id = R.id.con_trial_fished;
      LinearLayout conTrialFished = ViewBindings.findChildViewById(rootView, id);
      if (conTrialFished == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root itself is cast to LinearLayout.
      return new ActivityAboutPackCustomTrialBinding((LinearLayout) rootView, btnBack,
          btnStartTrial, conOnTrial, conSteps, conTrialFished);
    }
    // Turns the int id into a readable name such as com.galvalio.x9xtream:id/con_steps for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
