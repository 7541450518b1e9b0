/*
 * Binds the activity_person_info layout to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up fifteen required child views by id and passes them, with the root, to
 * the private constructor. The result holds only final references, so each view is found once and
 * callers read fields instead of searching the tree again. A layout that lacks any of these ids
 * makes bind throw, so a partly filled binding is never returned.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galvalio.x9xtream.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every public field is
 * non-null once construction succeeds.
 */
public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialCardView cardLogo;

  @NonNull
  public final TableLayout infoTable;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout myToolbar;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView sImages;

  @NonNull
  public final SliderView sliderView;

  @NonNull
  public final TextView tvAlsoKnownAs;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvKnownFor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlot;

  @NonNull
  public final TextView tvPob;

  /**
   * Private so that every instance comes from bind, after each required lookup has passed its null
   * check.
   */
  private ActivityPersonInfoBinding(@NonNull View rootView, @NonNull ImageView btnBack,
      @NonNull MaterialCardView cardLogo, @NonNull TableLayout infoTable, @NonNull ImageView ivLogo,
      @NonNull LinearLayout myToolbar, @NonNull RecyclerView rvImages, @NonNull TextView sImages,
      @NonNull SliderView sliderView, @NonNull TextView tvAlsoKnownAs, @NonNull TextView tvDob,
      @NonNull TextView tvGender, @NonNull TextView tvKnownFor, @NonNull TextView tvName,
      @NonNull TextView tvPlot, @NonNull TextView tvPob) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardLogo = cardLogo;
    this.infoTable = infoTable;
    this.ivLogo = ivLogo;
    this.myToolbar = myToolbar;
    this.rvImages = rvImages;
    this.sImages = sImages;
    this.sliderView = sliderView;
    this.tvAlsoKnownAs = tvAlsoKnownAs;
    this.tvDob = tvDob;
    this.tvGender = tvGender;
    this.tvKnownFor = tvKnownFor;
    this.tvName = tvName;
    this.tvPlot = tvPlot;
    this.tvPob = tvPob;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it while the add stays in the code below. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws even though the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the id
    // that was just tried. Reaching the return skips the throw. For example, if both tv_gender and
    // tv_plot are absent, id is R.id.tv_gender at the break, because it is checked first.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_logo;
      MaterialCardView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.info_table;
      TableLayout infoTable = ViewBindings.findChildViewById(rootView, id);
      if (infoTable == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.my_toolbar;
      LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.s_images;
      TextView sImages = ViewBindings.findChildViewById(rootView, id);
      if (sImages == null) {
        break missingId;
      }

      id = R.id.slider_view;
      SliderView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      id = R.id.tv_also_known_as;
      TextView tvAlsoKnownAs = ViewBindings.findChildViewById(rootView, id);
      if (tvAlsoKnownAs == null) {
        break missingId;
      }

      id = R.id.tv_dob;
      TextView tvDob = ViewBindings.findChildViewById(rootView, id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_known_for;
      TextView tvKnownFor = ViewBindings.findChildViewById(rootView, id);
      if (tvKnownFor == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_plot;
      TextView tvPlot = ViewBindings.findChildViewById(rootView, id);
      if (tvPlot == null) {
        break missingId;
      }

      id = R.id.tv_pob;
      TextView tvPob = ViewBindings.findChildViewById(rootView, id);
      if (tvPob == null) {
        break missingId;
      }

      // Arguments must keep the constructor's parameter order. Swapping two TextViews would still
      // compile but would bind the wrong views.
      return new ActivityPersonInfoBinding(rootView, btnBack, cardLogo, infoTable, ivLogo,
          myToolbar, rvImages, sImages, sliderView, tvAlsoKnownAs, tvDob, tvGender, tvKnownFor,
          tvName, tvPlot, tvPob);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_pob is reported as a name
    // ending in id/tv_pob.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a mismatched layout fail at bind time rather than later, at the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
