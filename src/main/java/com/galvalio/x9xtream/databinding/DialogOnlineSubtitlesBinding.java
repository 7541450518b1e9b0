/*
 * Binds the dialog_online_subtitles layout: a LinearLayout root with two ImageViews, an EditText,
 * a ProgressBar, a RecyclerView and a Spinner. Callers reach it through an inflate overload or by
 * binding an existing view, and each path ends in bind. bind checks the six children in order and
 * either returns a holder whose fields are all non-null and fixed, or throws a
 * NullPointerException naming the first missing view.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Typed handles to the views of R.layout.dialog_online_subtitles.
 * Every view is looked up once in bind.
 */
public final class DialogOnlineSubtitlesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final EditText etQuery;

  @NonNull
  public final ProgressBar pbRefreshing;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as Spinner; a view of an unrelated class under the spinner ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final Spinner spinner;

  /**
   * Callable only from bind, after all six lookups succeeded.
   */
  private DialogOnlineSubtitlesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnSearch, @NonNull EditText etQuery, @NonNull ProgressBar pbRefreshing,
      @NonNull RecyclerView recyclerView, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSearch = btnSearch;
    this.etQuery = etQuery;
    this.pbRefreshing = pbRefreshing;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnlineSubtitlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnlineSubtitlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the dialog's root; the explicit addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_online_subtitles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnlineSubtitlesBinding bind(@NonNull View rootView) {
    int id;
    // Every check below breaks to the throw on null, leaving id at the ID just searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_query;
      EditText etQuery = ViewBindings.findChildViewById(rootView, id);
      if (etQuery == null) {
        break missingId;
      }

      // Example: if btn_close, btn_search and et_query resolve but pb_refreshing does not, id is
      // R.id.pb_refreshing at the break, and recycler_view and spinner are never searched.
      id = R.id.pb_refreshing;
      ProgressBar pbRefreshing = ViewBindings.findChildViewById(rootView, id);
      if (pbRefreshing == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogOnlineSubtitlesBinding((LinearLayout) rootView, btnClose, btnSearch, etQuery,
          pbRefreshing, recyclerView, spinner);
    }
    // The failing ID is reported by resource name, not as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
