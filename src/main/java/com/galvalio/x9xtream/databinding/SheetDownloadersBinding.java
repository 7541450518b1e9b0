/*
 * Binds a sheet with two buttons and a name label, created by inflating its layout or from an
 * existing root. bind looks up btn_downloader1, btn_downloader2 and tv_name in that order; all
 * three must be under the root and the root must be a LinearLayout, else no binding is made.
 */
package com.galvalio.x9xtream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvalio.x9xtream.R;

/**
 * Instances are made only by bind, so every field is non-null and points into the same view tree
 * as getRoot.
 */
public final class SheetDownloadersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownloader1;

  @NonNull
  public final Button btnDownloader2;

  @NonNull
  public final TextView tvName;

  private SheetDownloadersBinding(@NonNull LinearLayout rootView, @NonNull Button btnDownloader1,
      @NonNull Button btnDownloader2, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDownloader1 = btnDownloader1;
    this.btnDownloader2 = btnDownloader2;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDownloadersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDownloadersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; passing attachToParent true adds the root with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_downloaders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDownloadersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_downloader1;
      Button btnDownloader1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloader1 == null) {
        break missingId;
      }

      id = R.id.btn_downloader2;
      Button btnDownloader2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloader2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SheetDownloadersBinding((LinearLayout) rootView, btnDownloader1, btnDownloader2,
          tvName);
    }
    // getResourceName turns the failed id into its full resource name for the message, for example
    // the name of tv_name when both buttons were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
