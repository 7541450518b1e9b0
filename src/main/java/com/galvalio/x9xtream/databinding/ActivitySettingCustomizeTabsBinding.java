/*
 * Holds typed references to the views of the activity_setting_customize_tabs layout. inflate
 * creates the tree and passes its root to bind. bind finds each child by ID and throws, naming the
 * first required one that is missing; otherwise it builds the binding. The root itself must be a
 * ConstraintLayout because bind casts it, and notesContainer is the only child allowed to be
 * absent.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galvalio.x9xtream.R;

public final class ActivitySettingCustomizeTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final LinearLayout myToolbar;

  /**
   * May be null: bind does not require a notes_container view.
   */
  @Nullable
  public final LinearLayout notesContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final AppCompatSpinner spinnerLabelMode;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private ActivitySettingCustomizeTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull MaterialCardView materialCardView, @NonNull LinearLayout myToolbar,
      @Nullable LinearLayout notesContainer, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatSpinner spinner, @NonNull AppCompatSpinner spinnerLabelMode,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.materialCardView = materialCardView;
    this.myToolbar = myToolbar;
    this.notesContainer = notesContainer;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.spinnerLabelMode = spinnerLabelMode;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * Typed as ConstraintLayout, matching the cast bind applies to the root, so callers can use
   * constraint-layout methods on it directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingCustomizeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingCustomizeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. A true attachToParent adds the root by hand afterwards and
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting_customize_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with all required fields set or throws; nothing partial is returned.
   */
  @NonNull
  public static ActivitySettingCustomizeTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      // Looked up without setting id, so its absence is neither reported nor fatal.
      LinearLayout notesContainer = ViewBindings.findChildViewById(rootView, R.id.notes_container);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_label_mode;
      AppCompatSpinner spinnerLabelMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLabelMode == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The cast happens only after every required child was found, so a root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new ActivitySettingCustomizeTabsBinding((ConstraintLayout) rootView, imageView2,
          imageView3, materialCardView, myToolbar, notesContainer, recyclerView, spinner,
          spinnerLabelMode, textView3, textView4);
    }
    // Reached only through a break. id then holds the first failed lookup, checked in the order
    // imageView2, imageView3, materialCardView, my_toolbar, recycler_view, spinner,
    // spinner_label_mode, textView3, textView4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
